/*
 * Splits fragment setup across two lifecycle callbacks. onCreateView passes any arguments to
 * getBundleExtras and builds the view through initContentView. onViewCreated then hands that view
 * to initView before initLogic runs. The host activity and the root view are cached on fields for
 * the subclass and for the toast and activity-start helpers.
 */
package com.base.adev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.utils.ToastUtils;

/**
 * 碎片基类：onCreateView 调用 getBundleExtras(有参数时)、initContentView，onViewCreated 调用 initView、initLogic
 */
public abstract class BaseFragment extends Fragment {
    protected Activity context;
    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached before any hook runs, so getBundleExtras and later code can already use the host
        // activity.
        context = getActivity();
        // With no arguments set, getBundleExtras is not called at all.
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        // The returned view is kept on the field and also given back to the framework, which
        // passes the same view to onViewCreated.
        view = initContentView(inflater, container, savedInstanceState);
        return view;
    }

    /** 子类在 onCreateView 之后才绑定控件，所以 initView、initLogic 在这里调用 */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned the view, so initView works on the completed
        // layout.
        initView(view);
        initLogic();
    }

    protected abstract View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void initLogic();

    protected abstract void getBundleExtras(Bundle extras);

    protected void showShortToast(String msg) {
        ToastUtils.showShortToast(context, msg);
    }

    protected void showShortToast(int resId) {
        ToastUtils.showShortToast(context, resId);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // The intent is built from the cached activity, so this only works after onCreateView has
        // set context.
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
