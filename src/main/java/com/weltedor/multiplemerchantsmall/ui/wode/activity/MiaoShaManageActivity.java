/*
 * Shows four tabs. Each tab is a MisoShaAllFragment that gets a "type" argument of "0", "4", "5"
 * or "6", and there are also a back button and an add button. The add button opens
 * AddTuanGouActivity with type "1" and forwards the shopId extra this activity was started with.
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
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.MisoShaAllFragment;

public class MiaoShaManageActivity extends BaseTabLayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.tv_add)
    TextView tvAdd;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_miaoshamanage);

    }

    @Override
    protected void initLogic() {
        // Each fragment gets its own Bundle with a single "type" string, so the four tabs differ
        // only in that argument.
        MisoShaAllFragment allFragment = new MisoShaAllFragment();
        Bundle b = new Bundle();
        b.putString("type", "0");
        allFragment.setArguments(b);
        addFragment(allFragment, "全部");
        MisoShaAllFragment allFragment2 = new MisoShaAllFragment();
        Bundle b2 = new Bundle();
        b2.putString("type", "4");
        allFragment2.setArguments(b2);
        addFragment(allFragment2, "未开始");
        MisoShaAllFragment allFragment3 = new MisoShaAllFragment();
        Bundle b3 = new Bundle();
        b3.putString("type", "5");
        allFragment3.setArguments(b3);
        addFragment(allFragment3, "活动中");
        MisoShaAllFragment allFragment4 = new MisoShaAllFragment();
        Bundle b4 = new Bundle();
        b4.putString("type", "6");
        allFragment4.setArguments(b4);
        addFragment(allFragment4, "已到期");
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clicks on iv_back and tv_add reach onViewClicked only after this binding runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // If the starting intent has no shopId, getStringExtra returns null, and that null
                // is what gets forwarded.
                startActivity(new Intent(this,AddTuanGouActivity.class).putExtra("type","1").putExtra("shopId",getIntent().getStringExtra("shopId")));
                break;
        }
    }


}
