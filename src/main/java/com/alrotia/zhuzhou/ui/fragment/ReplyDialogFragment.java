/*
 * Shows a reply box as a dialog pinned to the bottom of the screen, checks the input on submit and
 * hands the trimmed text to the host activity. newInstance stores the hint in the arguments,
 * onCreateDialog builds the view and the submit handler, and onStart places and sizes the window
 * once the dialog exists. The host activity has to implement SubmitReplyOnClickListener, because
 * the submit handler casts getActivity() to it.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.util.ToastUtil;
import com.alrotia.zhuzhou.util.UserManager;

public class ReplyDialogFragment extends DialogFragment {

    private EditText edtCommentReply;
    private TextView tvSubmitReply;

    /**
     * Create the fragment through this factory: onCreateDialog reads the "hint" argument, and a
     * fragment built with the plain constructor has no arguments to read.
     */
    public static ReplyDialogFragment newInstance(String title) {
        ReplyDialogFragment dialogFragment = new ReplyDialogFragment();
        Bundle args = new Bundle();
        args.putString("hint", title);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.pop_reply, null);

        edtCommentReply = (EditText) view.findViewById(R.id.edt_comment_reply);
        edtCommentReply.setHint(getArguments().getString("hint"));

        tvSubmitReply = (TextView) view.findViewById(R.id.tv_submit_reply);
        tvSubmitReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before content, so a logged-out user sees the login toast even
                // when the box is empty; input made only of whitespace counts as empty after trim.
                if (!UserManager.getInstance(getActivity()).getLoginStatus()) {
                    ToastUtil.showToast(getActivity(), "账号未登录，请登录后重试！", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(edtCommentReply.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), "评论内容不能为空！", Toast.LENGTH_SHORT);
                } else {
                    SubmitReplyOnClickListener listener = (SubmitReplyOnClickListener) getActivity();
                    listener.replyInfo(edtCommentReply.getText().toString().trim());
                    // The dialog closes only after the activity has received the text; a failed
                    // check leaves it open so the text can still be edited.
                    dismiss();
                }
            }
        });


        // Set the layout for the dialog
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is the full display width in pixels from the metrics read above, while height
        // keeps whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.AnimBottom);
    }

    public interface SubmitReplyOnClickListener {
        void replyInfo(String content);
    }


}
