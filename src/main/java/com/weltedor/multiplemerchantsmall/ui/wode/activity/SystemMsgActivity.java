/*
 * Hosts message tabs in a TabLayout and ViewPager. A customer-service conversation tab and a
 * notice tab are always added, plus a shop-notice tab when a shopId extra is present. Fragments
 * are added with their titles through the base class's addFragment, and each of the first two gets
 * a type argument. A type extra of "1" opens the screen on the second tab.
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
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.ConversationFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.SysMessageFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.TZMessageFragment;

public class SystemMsgActivity extends BaseTabLayActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    int page = 1;
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate expects the layout from initContentView to be in place by
        // now.
        ButterKnife.bind(this);

        // Any other value, or no extra at all, leaves type empty, so this method does not select a
        // tab.
        if (getIntent().getStringExtra("type") != null &&("1").equals(getIntent().getStringExtra("type"))) {
            type = "1";
        }

        ConversationFragment sysMsgragment1 = new ConversationFragment();
        Bundle b = new Bundle();
        b.putString("type", "1");
        sysMsgragment1.setArguments(b);
        addFragment(sysMsgragment1, "客服消息");

        SysMessageFragment sysMsgragment2 = new SysMessageFragment();
        Bundle b2 = new Bundle();
        b2.putString("type", "2");
        sysMsgragment2.setArguments(b2);
        addFragment(sysMsgragment2, "通知消息");
        // The third tab is added only when the caller passes shopId; the value itself is not read
        // here.
        if (getIntent().getStringExtra("shopId") != null) {
            addFragment(new TZMessageFragment(), "店铺通知");
        }

        if (type.equals("1")) {
            // Index 1 is the notice tab, the second fragment added; both the pager and the tab
            // strip are moved to it.
            vpBasePager.setCurrentItem(1);
            tlBaseTab.getTabAt(1).select();
        }
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_system_msg);
    }


    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
