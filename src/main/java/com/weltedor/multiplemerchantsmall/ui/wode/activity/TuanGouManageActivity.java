/*
 * Builds a three-tab pager of TuanGouAllFragment instances that differ only in their "type"
 * argument, and offers an add button that opens AddTuanGouActivity. Tabs are registered in
 * initLogic through the base class's addFragment, in the order they should appear. The add button
 * forwards the shopId this activity was launched with.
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
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.TuanGouAllFragment;

public class TuanGouManageActivity extends BaseTabLayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tuangoumanage);
    }

    @Override
    protected void initLogic() {
//    加载数据
        TuanGouAllFragment allFragment1 = new TuanGouAllFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "0");
        allFragment1.setArguments(bundle1);
        addFragment(allFragment1, "全部");
        TuanGouAllFragment allFragment2 = new TuanGouAllFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        allFragment2.setArguments(bundle2);
        addFragment(allFragment2, "活动中");
        TuanGouAllFragment allFragment3 = new TuanGouAllFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        allFragment3.setArguments(bundle3);
        addFragment(allFragment3, "已到期");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_add, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // shopId is copied unchanged from this activity's own launch intent, so it is null
                // here if the caller supplied none; "type" is always "2" from this screen.
                startActivity(new Intent(this, AddTuanGouActivity.class).putExtra("type", "2").putExtra("shopId", getIntent().getStringExtra("shopId")));
                break;
        }
    }

}
