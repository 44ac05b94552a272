/*
 * Shows a dialog for editing one piece of user information, prefilled with its current value, and
 * hands the checked, trimmed text back to the host activity. newInstance stores the title,
 * position and content in the arguments. onCreateDialog reads them and builds the view and the
 * submit handler, and onStart sets the window width. Position 2 switches the field to number input
 * and adds a mobile number check before submit.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.util.ToastUtil;
import com.alrotia.zhuzhou.util.UserManager;

public class UserInfoDialogFragment extends DialogFragment {

    private TextView tvUserInfoTitle, tvUserInfoSubmit;
    private EditText edtUserInfoComment;
    private String title, content;
    /**
     * Passed unchanged to submitInfo; the value 2 is the only one that changes the input type and
     * the validation.
     */
    private int position;


    public static UserInfoDialogFragment newInstance(String title, int position, String content) {
        UserInfoDialogFragment dialogFragment = new UserInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        args.putString("content", content);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString("title");
        // getInt returns 0 when no position was stored, and 0 takes the non-phone path.
        position = getArguments().getInt("position");
        content = getArguments().getString("content");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.user_info_dialog_fragment, null);

        tvUserInfoTitle = (TextView) view.findViewById(R.id.tv_user_info_title);
        edtUserInfoComment = (EditText) view.findViewById(R.id.edt_user_info_comment);
        tvUserInfoSubmit = (TextView) view.findViewById(R.id.tv_user_info_submit);
        if (position == 2) {
            edtUserInfoComment.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        edtUserInfoComment.setText(content);
        // Moves the cursor to the end of the prefilled text; a null content leaves the field empty
        // with the cursor at 0.
        edtUserInfoComment.setSelection(edtUserInfoComment.getText().toString().length());

        tvUserInfoTitle.setText(title);
        tvUserInfoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order login, empty, then phone format, and only the first one
                // that fails shows its toast; the format check applies only when position is 2.
                if (!UserManager.getInstance(getActivity()).getLoginStatus()) {
                    ToastUtil.showToast(getActivity(), "账号未登录，请登录后重试！", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(edtUserInfoComment.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), "输入的内容不能为空", Toast.LENGTH_SHORT);
                } else if (position == 2 && !CommonConstants.isMobileNO(edtUserInfoComment.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), "手机号码输入格式不正确！", Toast.LENGTH_SHORT);
                } else {
                    // The host activity must implement SubmitOnClickListener for this cast to
                    // work; the same trimmed text that passed the checks is sent, and then the
                    // dialog closes.
                    SubmitOnClickListener listener = (SubmitOnClickListener) getActivity();
                    listener.submitInfo(edtUserInfoComment.getText().toString().trim(), position);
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
        getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is the value from CommonConstants.getWindowWidth minus CommonConstants.dip2px for
        // 36, which leaves a margin at both sides of the centred dialog; height wraps the content.
        getDialog().getWindow().setLayout(CommonConstants.getWindowWidth(getActivity()) - CommonConstants.dip2px(getActivity(), 36), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface SubmitOnClickListener {
        /**
         * position receives the position that was given to newInstance.
         */
        void submitInfo(String content, int position);
    }


}
