/*
 * Sets up a list screen. initView wires a swipe-refresh layout and a RecyclerView to one
 * BaseQuickAdapter, and hands rendering of each row to the subclass's MyHolder. The adapter starts
 * with an empty list and uses the row layout that initItemLayout stored through setLayoutResId.
 * setListType and setRefreshEnable touch the views and adapter created in initView, so they must
 * be called after it.
 */
package com.base.adev.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;

/**
 * 列表页面基类，布局里需有 srl_base_refresh(SwipeRefreshLayout) 与 rv_base_list(RecyclerView)；
 * 子类在 initItemLayout 里 setLayoutResId，在 MyHolder 里绑定每一行
 */
public abstract class BaseRecyclerActivity extends BaseActivity {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mSwipeMenuRecyclerView;
    protected BaseQuickAdapter mAdapter;
    private int layoutResId;

    @Override
    protected void initView() {
        // This runs before the adapter is built because the adapter constructor reads layoutResId.
        // If the subclass never calls setLayoutResId, the value stays 0.
        initItemLayout();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_base_refresh);
        mSwipeMenuRecyclerView = (RecyclerView) findViewById(R.id.rv_base_list);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are typed as Object, so MyHolder has to cast each item to its own row type.
        mAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(layoutResId, new ArrayList<Object>()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                MyHolder(helper, item);
            }
        };
        mSwipeMenuRecyclerView.setAdapter(mAdapter);
    }

    protected void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * @param type 0 线性列表，其他为两列网格
     */
    protected void setListType(int type, boolean isRefresh, boolean isLoadMore, SwipeRefreshLayout.OnRefreshListener listener) {
        // Any type other than 0, for example 1, gives a two-column grid. Either way, this replaces
        // the linear manager set in initView.
        mSwipeMenuRecyclerView.setLayoutManager(type == 0 ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        setRefreshEnable(isRefresh, listener);
        mAdapter.setEnableLoadMore(isLoadMore);
    }

    protected void setRefreshEnable(boolean enable, SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setEnabled(enable);
        // The listener is installed whatever enable is, so callers pass the one they want even
        // when refresh is off.
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    protected abstract void initItemLayout();

    protected abstract void MyHolder(BaseViewHolder helper, Object item);
}
