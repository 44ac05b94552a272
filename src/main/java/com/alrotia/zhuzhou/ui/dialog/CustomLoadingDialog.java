/*
 * Builds a loading dialog that shows a hint over layout_loading_dialog, using the selectorDialog
 * style. Callers set the hint on the Builder, either as a String or as a string resource, and then
 * call create. create returns the dialog without showing it.
 */
package com.alrotia.zhuzhou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;

public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context);
    }

    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String hint;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Hint message from String
         */
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Set the Hint message from resource
         */
        public Builder setHint(int hint) {
            // The resource id is turned into text right away with the Builder's context. A later
            // setHint call of either kind replaces this text.
            this.hint = context.getResources().getString(hint);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomLoadingDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is built fresh on every create call, so one Builder can produce several
            // independent dialogs that share the same hint.
            CustomLoadingDialog dialog = new CustomLoadingDialog(context, R.style.selectorDialog);
            View layout = inflater.inflate(R.layout.layout_loading_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // set the dialog text
            ((TextView) layout.findViewById(R.id.tv_loading)).setText(hint);
            // A touch outside the dialog does not dismiss it. The back key can still cancel it,
            // because cancelability is left at its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
