/*
 * Displays a payment-success screen. Both the back icon and the finish text close it, and it reads
 * no extras and makes no network calls.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.os.Bundle;
import android.view.View;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;

/**
 * 支付成功（广告位申请付款后）
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void initView() {
        // One shared listener makes both controls behave the same.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(back);
        findViewById(R.id.tv_finish).setOnClickListener(back);
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }
}
