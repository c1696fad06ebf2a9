/*
 * Lists the member's coupons from the order data passed in the "dataBean" extra and returns the
 * one chosen. onCreate parses the order's total goods price once. Each time a row's child view is
 * tapped, that total is compared with the coupon's minimum spend. If the total falls short, a
 * toast names the minimum; otherwise the coupon's id, name, minimum, amount and type go back with
 * result code 274. All setup happens in onCreate, and the BaseActivity hooks are left empty.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.CommitOrderPreferAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GetCommitOrderBean;

public class CommitOrderPreferListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_youhuiquan2)
    RecyclerView rvYouhuiquan2;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private CommitOrderPreferAdapter adapter;
    GetCommitOrderBean.DataBean dataBean;
    /**
     * Order total compared as a double against each coupon's minimum spend.
     */
    Double all = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order_prefer_list);
        ButterKnife.bind(this);
        // The launching intent must carry a GetCommitOrderBean.DataBean under "dataBean"; the
        // lines below use it directly.
        dataBean = (GetCommitOrderBean.DataBean) getIntent().getSerializableExtra("dataBean");
        rvYouhuiquan2.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommitOrderPreferAdapter(this);
        rvYouhuiquan2.setAdapter(adapter);
        adapter.setNewData(dataBean.getMemberPrefers());
        // Parsed once here, so every later check uses the total the order had when this screen
        // opened.
        all = Double.valueOf(dataBean.getAllGoodsTotalPrice());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with a total of 80.0 and a minimum of "100", 80 < 100, so a toast shows
                // 总金额没满100 and the screen stays open. With a minimum of "50", the coupon is
                // returned; a total equal to the minimum also passes, since the test is strictly
                // less-than.
                if (all < Double.valueOf(dataBean.getMemberPrefers().get(position).getLeastConsume())){
                    showShortToast("总金额没满"+dataBean.getMemberPrefers().get(position).getLeastConsume());
                }else {
                    Intent intent_payPrefer = new Intent();
                    intent_payPrefer.putExtra("perferId", dataBean.getMemberPrefers().get(position).getPreferId());
                    intent_payPrefer.putExtra("perferName", dataBean.getMemberPrefers().get(position).getPreferName());
                    intent_payPrefer.putExtra("perferLeast", dataBean.getMemberPrefers().get(position).getLeastConsume());
                    intent_payPrefer.putExtra("perferMoney", dataBean.getMemberPrefers().get(position).getPreferMoney());
                    intent_payPrefer.putExtra("perferType", dataBean.getMemberPrefers().get(position).getPreferType());
                    // Result code 274 carries the five coupon extras back, then the screen closes.
                    setResult(274, intent_payPrefer);
                    finish();
                }
            }
        });
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {

    }


    @Override
    protected void initView() {

    }


    @Override
    protected void initLogic() {

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes without setting a result, so no coupon is chosen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:

                break;
        }
    }
}
