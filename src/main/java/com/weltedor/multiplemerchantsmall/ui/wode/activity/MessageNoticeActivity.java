/*
 * Tabbed screen for customer-service and notice messages. It binds the tab bar and pager from its
 * layout. initLogic then hands one KFMessageFragment and one TZMessageFragment, each with its tab
 * title, to the base class's addFragment.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.KFMessageFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.TZMessageFragment;

/**
 * 消息通知：客服消息、通知消息
 */
public class MessageNoticeActivity extends BaseTabLayActivity {

    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_notice);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        // The fragments are handed over in this order, customer service first.
        addFragment(new KFMessageFragment(), "客服消息");
        addFragment(new TZMessageFragment(), "通知消息");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
