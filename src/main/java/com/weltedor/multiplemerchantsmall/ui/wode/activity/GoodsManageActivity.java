/*
 * Hosts the shop's goods management as four tabbed fragments: all, on sale, not yet listed and
 * taken down. initLogic registers the fragments with their titles through the base tab activity.
 * initContentView attaches a tab listener that posts each newly selected position as a
 * ShopGoodsEvent to any EventBus subscribers.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShopGoodsEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.GoodsAllFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.GoodsSJFragment1;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.GoodsWSJFragment2;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.GoodsXJFragment3;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品管理
 */
public class GoodsManageActivity extends BaseTabLayActivity {


    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_goodsmanage);
        ButterKnife.bind(this);

        // Only a change of tab posts an event; leaving a tab or tapping the current tab again does
        // nothing.
        tlBaseTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position travels as a string, so selecting the third tab posts "2".
                EventBus.getDefault().post(new ShopGoodsEvent(tab.getPosition()+""));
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

    @Override
    protected void initLogic() {
        // Each fragment is created and registered with its tab title, in the order all, on sale,
        // not listed, taken down.
        allFragment = new GoodsAllFragment();
        addFragment(allFragment,"全部");
        sjFragment = new GoodsSJFragment1();
        addFragment(sjFragment,"上架中");
        wsjFragment = new GoodsWSJFragment2();
        addFragment(wsjFragment,"未上架");
        xjFragment = new GoodsXJFragment3();
        addFragment(xjFragment,"已下架");

    }


    private GoodsAllFragment allFragment;
    private GoodsSJFragment1 sjFragment;
    private GoodsWSJFragment2 wsjFragment;
    private GoodsXJFragment3 xjFragment;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
