/*
 * Shows a non-cancelable two-button alert as soon as the constructor runs, so constructing the
 * object displays it. Negative only dismisses; positive, labeled with the confirm text, calls the
 * caller's listener and then dismisses.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.view.View;

import com.base.adev.view.IosAlertDialog;


public class DialogUitl {
    IosAlertDialog iosAlertDialog1;
    public  DialogUitl(Context context, String title, final String confirm, String msg, final setOnDialogClickListener onDialogClick){
        iosAlertDialog1 = new IosAlertDialog(context).builder();
        // Back press cannot close it; a button must be tapped.
        iosAlertDialog1.setCancelable(false);
        iosAlertDialog1.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosAlertDialog1.dismiss();
            }
        });

        iosAlertDialog1.setPositiveButton(confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    // Listener gets the clicked button view before the dialog closes.
                    onDialogClick.onClick(v);
                    iosAlertDialog1.dismiss();


            }
        });
        iosAlertDialog1.setTitle(title);
        iosAlertDialog1.setMsg(msg);
        iosAlertDialog1.show();

    }

    public interface setOnDialogClickListener {
        void onClick(View view);
    }
}
