/*
 * Wraps any view in a dialog styled by ActionSheetDialogStyle, pinned to the bottom of the screen
 * at full width.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 从底部弹出、铺满宽度的对话框，内容为传入的 View(如支付密码键盘)
 */
public class DialogWidget extends Dialog {

    public DialogWidget(Activity activity, View view) {
        super(activity, R.style.ActionSheetDialogStyle);
        setContentView(view);
        // The window is adjusted after setContentView; its width fills the screen and its height
        // follows the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
