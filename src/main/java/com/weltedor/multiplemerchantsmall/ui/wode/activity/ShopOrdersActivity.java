/*
 * Shows a shop's orders as five ShopOrderFragment tabs in a ViewPager linked to a TabLayout. The
 * tabs share one fragment class and differ only by title and by a string argument, "0" to "4",
 * given to addTab. The back image closes the activity.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.TabFragmentAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.ShopOrderFragment;

public class ShopOrdersActivity extends BaseTabLayActivity {
    ImageView backimg;
    TabLayout tab;
    ViewPager viewPager;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_orders);
    }

    /**
     * Views are looked up here, not in initView, so this method relies on the content view from
     * initContentView already being set.
     */
    @Override
    protected void initLogic() {
        backimg = (ImageView) findViewById(R.id.backimg);
        tab = (TabLayout) findViewById(R.id.tl_base_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_base_pager);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        tabFragmentAdapter.addTab(new ShopOrderFragment(), "全部", "0");
        tabFragmentAdapter.addTab(new ShopOrderFragment(), "待确认", "1");
        tabFragmentAdapter.addTab(new ShopOrderFragment(), "待配送", "2");
        tabFragmentAdapter.addTab(new ShopOrderFragment(), "待接收", "3");
        tabFragmentAdapter.addTab(new ShopOrderFragment(), "已完成", "4");
        // The adapter is set before setupWithViewPager, so the TabLayout builds its five tabs from
        // the adapter's page titles.
        viewPager.setAdapter(tabFragmentAdapter);
        viewPager.setCurrentItem(0);
        tab.setupWithViewPager(viewPager);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Keeps BaseTabLayActivity's own view setup; all views this class uses are found in
        // initLogic instead.
        super.initView();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
