/*
 * Builds an iOS-style confirm dialog. builder inflates the layout, caches its title, message and
 * two buttons, and wraps the view in a themed Dialog. Each setter then writes to those cached
 * views and returns this so calls can be chained before show.
 */
package com.base.adev.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;

/**
 * iOS 风格的确认框：builder() 后设置标题、内容、按钮，再 show()
 */
public class IosAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Call this before any setter, show or dismiss, because those use fields that stay null until
     * here. Calling it again creates a new Dialog and new views.
     */
    public IosAlertDialog builder() {
        // The view is inflated with no parent; setContentView on the Dialog is what attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.tv_ios_title);
        txtMsg = (TextView) view.findViewById(R.id.tv_ios_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_ios_neg);
        btnPos = (Button) view.findViewById(R.id.btn_ios_pos);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The listener only receives the click and the dialog stays open, so the listener must call
     * dismiss itself if needed.
     */
    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
