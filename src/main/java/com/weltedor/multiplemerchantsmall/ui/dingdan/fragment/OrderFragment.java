/*
 * Builds a six-tab order list screen. initContentView inflates the layout and binds it with
 * ButterKnife. initView looks up the tab strip and the pager. initLogic then creates one
 * OrderNewFragment page per status, puts them in the pager through MyPagerAdapter and links the
 * tabs to the pages. Selecting a tab posts a "refresh" PayEvent on the default EventBus. initLogic
 * needs the view fields set by initView, so it must run after it.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.MyPagerAdapter;
import com.weltedor.multiplemerchantsmall.utils.TabLayoutUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseFragment {


    /**
     * Holds the ButterKnife binding made in initContentView against the inflated view.
     */
    Unbinder unbinder;
    private View view;
    private TabLayout tl_base_tab;
    private ViewPager vp_base_pager;

    public OrderFragment() {
    }

    /**
     * When the bundle is null, no arguments are set and the fragment keeps its default arguments.
     */
    public static OrderFragment newInstance(Bundle bundle) {
        OrderFragment orderActivity_gs = new OrderFragment();
        if (bundle != null) {
            orderActivity_gs.setArguments(bundle);
        }
        return orderActivity_gs;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_myorder, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        tl_base_tab = view.findViewById(R.id.tl_base_tab);
        vp_base_pager = view.findViewById(R.id.vp_base_pager);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        // Each string becomes the "type" argument of one page, so page i pairs with tab i below.
        // Every page gets the same "type2" value of "1".
        String[] strs = {"0", "1", "2", "3", "4","5"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", strs[i]);
            bundle.putString("type2", "1");
            OrderNewFragment orderNewFragment = new OrderNewFragment();
            orderNewFragment.setArguments(bundle);
            fragments.add(orderNewFragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp_base_pager.setAdapter(myPagerAdapter);
        // With six pages, the farthest page is five positions away, so a limit of 6 keeps every
        // created page alive rather than recreating it on swipe.
        vp_base_pager.setOffscreenPageLimit(6);
        myPagerAdapter.setFragments(fragments);
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.addTab(tl_base_tab.newTab());
        tl_base_tab.setupWithViewPager(vp_base_pager);
        // Labels are set after setupWithViewPager, so they replace any adapter titles. getTabAt
        // must find six tabs here, or it returns null.
        tl_base_tab.getTabAt(0).setText("全部");
        tl_base_tab.getTabAt(1).setText("待付款");
        tl_base_tab.getTabAt(2).setText("待配送");
        tl_base_tab.getTabAt(3).setText("待确认");
        tl_base_tab.getTabAt(4).setText("待评价");
        tl_base_tab.getTabAt(5).setText("已完成");
        TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
        tabLayoutUtil.reflex(tl_base_tab);

        // Every selection posts a refresh, including the first change away from tab 0. Reselecting
        // the current tab posts nothing.
        tl_base_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
}
