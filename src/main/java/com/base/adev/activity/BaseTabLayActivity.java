/*
 * Binds a TabLayout to a ViewPager fed by a fragment-state adapter. Subclasses call addFragment
 * after initView to append pages, and the tabs take their labels from the adapter's page titles.
 */
package com.base.adev.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.weltedor.multiplemerchantsmall.R;

/**
 * TabLayout + ViewPager 页面基类，布局里需有 tl_base_tab 与 vp_base_pager
 */
public abstract class BaseTabLayActivity extends BaseActivity {
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected BaseFragmentStatePagerAdapter mAdapter;

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tl_base_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_base_pager);
        mAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the pager adapter, so pages added later appear
        // once the adapter is notified.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected void addFragment(Fragment fragment, String title) {
        mAdapter.addFragment(fragment, title);
        // Without this notification, neither the pager nor the tabs would pick up the new page.
        mAdapter.notifyDataSetChanged();
    }
}
