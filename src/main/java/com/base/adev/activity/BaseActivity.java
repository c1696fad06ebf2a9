/*
 * Gives every screen the same setup order, so views looked up in initView already exist because
 * initContentView ran first. It also adds shared toast and activity-start helpers. context is set
 * to the activity itself before any hook runs, so every hook can use it.
 */
package com.base.adev.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.base.adev.utils.ToastUtils;

/**
 * 页面基类：onCreate 依次调用 initContentView、getBundleExtras(有参数时)、initView、initLogic
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // This must come first, because the later hooks look up views in the layout set here.
        initContentView(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no intent extras, getBundleExtras is skipped entirely, so a subclass cannot rely on
        // it being called.
        if (extras != null) {
            getBundleExtras(extras);
        }
        initView();
        initLogic();
    }

    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();

    protected abstract void getBundleExtras(Bundle extras);

    protected void showShortToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    protected void showShortToast(int resId) {
        ToastUtils.showShortToast(this, resId);
    }

    protected void showLongToast(String msg) {
        ToastUtils.showLongToast(this, msg);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * The intent names the target class directly. A null bundle starts the target with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
