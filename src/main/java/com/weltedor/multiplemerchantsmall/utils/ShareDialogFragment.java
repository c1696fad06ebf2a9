/*
 * Shows a dialog with four share buttons plus cancel, and forwards the chosen button to a
 * listener. Every button, cancel included, dismisses the dialog first. The listener then gets
 * exactly one of its four methods, or nothing for cancel or when no listener is set.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 分享平台选择(QQ、微信、QQ空间、朋友圈)
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * May be set at any time before a tap; it is a plain field, so a fragment recreated by the
     * system starts without one.
     */
    private DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void show(FragmentManager manager) {
        // Shows the dialog under a fixed fragment tag.
        show(manager, "ShareDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All five buttons route their clicks to this fragment's onClick.
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        view.findViewById(R.id.tv_share_weixinquan).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Because dismissal comes before the null check, cancel and a missing listener both just
        // close the dialog.
        dismiss();
        if (dialogClickListener == null) {
            return;
        }
        // Cancel's id matches no case, so it only dismisses.
        switch (v.getId()) {
            case R.id.tv_share_qq:
                dialogClickListener.QQ();
                break;
            case R.id.tv_share_weixin:
                dialogClickListener.WeiXin();
                break;
            case R.id.tv_share_qzone:
                dialogClickListener.QQZone();
                break;
            case R.id.tv_share_weixinquan:
                dialogClickListener.WeiXinQuan();
                break;
        }
    }

    /**
     * One method per share button, each called after the dialog has been dismissed.
     */
    public interface DialogClickListener {
        void QQ();

        void WeiXin();

        void QQZone();

        void WeiXinQuan();
    }
}
