/*
 * Shows a two-tab pager holding a LiuYanFragment and a TouSuFragment, with a back image that
 * closes the activity. initContentView inflates the layout and binds the views, and initLogic
 * creates both fragments and registers each with its tab title through addFragment.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.adev.activity.BaseTabLayActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.LiuYanFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.TouSuFragment;

public class LiuYanActivity extends BaseTabLayActivity {

    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;

    private LiuYanFragment liuyan;
    private TouSuFragment tousu;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_liuyan);
        // Binding has to come after setContentView, because ButterKnife looks up tlBaseTab and
        // vpBasePager by id in the layout that is already inflated.
        ButterKnife.bind(this);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        // The fragments are kept in fields, and each one is created once per call to initLogic.
        liuyan = new LiuYanFragment();
        addFragment(liuyan,"留言");
        tousu = new TouSuFragment();
        addFragment(tousu,"投诉");
    }
}
