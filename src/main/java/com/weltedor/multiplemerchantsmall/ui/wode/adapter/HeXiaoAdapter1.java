/*
 * Each outer row hosts its own RecyclerView with a vertical LinearLayoutManager and a new
 * HeXiaoAdapter2 holding two string entries. Because of this, every bind builds a new inner
 * adapter. The outer row's string item is not read.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

public class HeXiaoAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public HeXiaoAdapter1(Context mContext) {
        super(R.layout.item_hexiao1, null);
        this.mContext = mContext;


    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView rv_item_hexiao = helper.getView(R.id.rv_item_hexiao);
        // Set on every bind, so a recycled row gets a fresh layout manager along with its fresh
        // inner adapter.
        rv_item_hexiao.setLayoutManager(new LinearLayoutManager(mContext));
        HeXiaoAdapter2 adapter2 = new HeXiaoAdapter2(mContext);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            data.add("ss");
        }
        adapter2.setNewData(data);
        rv_item_hexiao.setAdapter(adapter2);


    }
}
