/*
 * Shows the shop's boost management screen as a tabbed pager and lets the user go back or start
 * adding a new boost. initLogic reads the shop id from the launching intent and registers three
 * list fragments with the base tab activity, titled all, in progress and ended. The shop id is
 * kept in a field because it is only used later, when the add button forwards it to
 * AddZhuLiActivity. Views are bound in initContentView, so the pager and buttons exist before
 * initLogic and the click handler run.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.ZhuLiManageAllFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.ZhuLiManageEndFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.ZhuLiManageHDFragment;

//助力管理
public class ZhuLiManageActivity extends BaseTabLayActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    private ZhuLiManageAllFragment allFragment;
    private ZhuLiManageHDFragment hdFragment;
    private ZhuLiManageEndFragment endFragment;
    private String shopId;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhuli_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        vpBasePager.setCurrentItem(3);
        // May be null if the launching intent carried no "shopId" extra; that null is then
        // forwarded as-is by the add button.
        shopId = getIntent().getStringExtra("shopId");
        allFragment = new ZhuLiManageAllFragment();
        // The fragments are added in this order, so the tab order follows it: all, then in
        // progress, then ended.
        addFragment(allFragment, "全部");
        hdFragment = new ZhuLiManageHDFragment();
        addFragment(hdFragment, "活动中");
        endFragment = new ZhuLiManageEndFragment();
        addFragment(endFragment, "已结束");
    }

    /**
     * One handler serves both bound views: the back icon closes the screen, and the add text opens
     * AddZhuLiActivity with the same shop id this screen received.
     */
    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddZhuLiActivity.class).putExtra("shopId", shopId));
                break;
        }
    }
}
