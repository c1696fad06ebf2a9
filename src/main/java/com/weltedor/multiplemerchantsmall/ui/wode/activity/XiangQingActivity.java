/*
 * Shows a vertical RecyclerView driven by DetailsAdapter. initView looks up the list, and
 * initLogic depends on that lookup having run. initLogic attaches a LinearLayoutManager and an
 * adapter loaded with five identical "ss" strings, so the list shows five rows.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.DetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class XiangQingActivity extends BaseActivity {


    private RecyclerView rv_goods_list;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiangqing);
    }

    @Override
    protected void initView() {
        rv_goods_list = (RecyclerView) findViewById(R.id.rv_goods_list);
    }

    @Override
    protected void initLogic() {
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));

        DetailsAdapter adpater = new DetailsAdapter(this);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("ss");
        }
        // setNewData runs before setAdapter, so the adapter already holds the five entries when it
        // is attached.
        adpater.setNewData(list);
        rv_goods_list.setAdapter(adpater);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
