/*
 * Creates a loading dialog through a small builder. The builder stores the message and
 * cancelability; create inflates the layout, fills in the message and applies the settings to a
 * new dialog.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 加载中对话框：new LoadingDialog.Builder(ctx).setMessage(..).setCancelable(..).create()
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Defaults to true; the same flag controls both the back key and touches outside the
         * dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_loading_msg);
            // With no message set, the layout's own text stays.
            if (message != null) {
                tvMessage.setText(message);
            }
            // Each create call builds a fresh view and dialog; the dialog is not shown here.
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
