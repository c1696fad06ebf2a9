package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.os.Bundle;

import com.base.adev.activity.BaseActivity;

/**
 * 提交订单 —— PLACEHOLDER so the cart screens that start it compile; the checkout area writes the real
 * screen (from TiJiaoDingDanActivity_ViewBinding) and replaces this file.
 */
public class TiJiaoDingDanActivity extends BaseActivity {
    @Override
    protected void initContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }
}
