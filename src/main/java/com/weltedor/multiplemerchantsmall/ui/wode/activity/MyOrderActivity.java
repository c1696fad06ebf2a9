/*
 * Shows the user's orders in six tabs, each an OrderNewFragment given a title and a state code
 * from "0" to "5". The ViewPager and TabLayout are linked so swiping and tapping stay in step. The
 * tab opened first comes from the "tabnum" intent extra. Every tab selection posts a PayEvent with
 * "refresh" on EventBus for subscribers to reload.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.TabFragmentAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderAllFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderJSFragment3;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderPJFragment4;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderPSFragment2;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderQRFragment1;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.OrderWCFragment5;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends BaseTabLayActivity {

    private ViewPager viewPager;
    private OrderAllFragment allorderFragment;
    private OrderQRFragment1 fragment1;
    private OrderPSFragment2 fragment2;
    private OrderJSFragment3 fragment3;
    private OrderPJFragment4 fragment4;
    private OrderWCFragment5 fragment5;
    TabLayout tab;
    TabFragmentAdapter tabFragmentAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder);
    }

    @Override
    protected void initLogic() {
        ImageView iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        iv_fanhui.setVisibility(View.VISIBLE);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // tl_base_tab and vp_base_pager are looked up directly; mTabLayout, used further down,
        // comes from BaseTabLayActivity.
        tab = (TabLayout) findViewById(R.id.tl_base_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_base_pager);
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // The order of these calls fixes the index used by "tabnum": index 0 is "全部" with code
        // "0", and index 3 is "待确认" with code "3".
        tabFragmentAdapter.addTab(new OrderNewFragment(), "全部", "0");
        tabFragmentAdapter.addTab(new OrderNewFragment(), "待付款", "1");
        tabFragmentAdapter.addTab(new OrderNewFragment(), "待配送", "2");
        tabFragmentAdapter.addTab(new OrderNewFragment(), "待确认", "3");
        tabFragmentAdapter.addTab(new OrderNewFragment(), "待评价", "4");
        tabFragmentAdapter.addTab(new OrderNewFragment(), "已完成", "5");
        viewPager.setAdapter(tabFragmentAdapter);
        viewPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after
        // setAdapter.
        tab.setupWithViewPager(viewPager);

        // tabnum defaults to 0 (the first tab) and must be in 0..5, because getTabAt returns null
        // for any other index and select() on it would throw. For example, tabnum 4 opens "待评价".
        int tabnum = getIntent().getIntExtra("tabnum", 0);
        viewPager.setCurrentItem(tabnum);
        mTabLayout.getTabAt(tabnum).select();

        //监听切换
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new PayEvent("refresh"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Matches the given label against six fixed names. Each branch only tests the matching
     * fragment field for null and takes no further action, and an unmatched label leaves the
     * switch without effect. Passing null throws, since a switch on a String calls hashCode.
     */
    public void refreshOrderList(String state) {
        switch (state) {
            case "全部":
                if (allorderFragment != null) {
                }
                break;
            case "待确认":
                if (fragment1 != null) {
                }
                break;
            case "待配送":
                if (fragment2 != null) {
                }
                break;
            case "待接收":
                if (fragment3 != null) {
                }
                break;
            case "待评价":
                if (fragment4 != null) {
                }
                break;
            case "完成":
                if (fragment5 != null) {
                }
                break;
        }


    }

}
