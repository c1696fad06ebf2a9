/*
 * Shows a settings screen with a cache-size readout, a cache-clearing action and a link to message
 * settings. initView fills the size label from CacheUtils. Tapping the cache row builds a bottom
 * confirmation dialog. Its confirm button clears the cache, writes the recomputed size back into
 * the same label and dismisses the dialog, so the label and the dialog field are state shared
 * between initView and the dialog's listeners.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.CacheUtils;

public class TongYongActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_messageset)
    RelativeLayout rlMessageset;
    @BindView(R.id.rl_huancun)
    RelativeLayout rlHuancun;
    private Dialog dialog;
    private View v;
    /**
     * Holds the cache-size label, found in initView; the confirm listener also writes to it, so it
     * has to be assigned before the cache dialog can be opened.
     */
    private TextView tv_huancun;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tongyong);
    }

    @Override
    protected void initView() {
        tv_huancun = (TextView) findViewById(R.id.tv_huancun);
        try {
            // If computing the size throws, the exception is only printed and the label keeps the
            // text from the layout.
            tv_huancun.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @OnClick handler below only receives clicks once this bind call has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_huancun, R.id.rl_messageset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_huancun:
                initWindow();

                break;
            case R.id.rl_messageset:
                startActivity(new Intent(this, MessageSetActivity.class));
                break;
        }
    }

    private void initWindow() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        v = View.inflate(this, R.layout.item_tongyong_huancun, null);
        dialog.setContentView(v);
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        // With bottom gravity, y lifts the dialog 25 pixels above the bottom edge.
        lp.y = 25;
        w.setAttributes(lp);
        dialog.show();

        Button btn_queding = (Button) v.findViewById(R.id.btn_queding);
        Button btn_quxiao = (Button) v.findViewById(R.id.btn_quxiao);
        btn_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.clearAllCache(TongYongActivity.this);
                try {
                    tv_huancun.setText(CacheUtils.getTotalCacheSize(TongYongActivity.this));
                    // The toast appends the size measured again after clearing, so it reports what
                    // is left rather than what was removed.
                    ToastUtils.showShortToast(TongYongActivity.this, "清除缓存" + CacheUtils.getTotalCacheSize(TongYongActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
