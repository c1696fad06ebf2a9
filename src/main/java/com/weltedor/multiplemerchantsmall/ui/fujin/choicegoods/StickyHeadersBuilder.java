/*
 * Gathers what a StickyHeadersItemDecoration needs through chained setters and creates it in
 * build. The draw order is always OverItems, since no setter changes it.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

import android.support.v7.widget.RecyclerView;

/**
 * 组装吸顶分类标题的 ItemDecoration
 */
public class StickyHeadersBuilder {
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private StickyHeadersAdapter headersAdapter;
    private OnHeaderClickListener headerClickListener;
    private DrawOrder drawOrder = DrawOrder.OverItems;

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setStickyHeadersAdapter(StickyHeadersAdapter headersAdapter) {
        this.headersAdapter = headersAdapter;
        return this;
    }

    public StickyHeadersBuilder setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
        return this;
    }

    /**
     * Set both adapters before calling this, because the decoration calls them while laying out
     * and drawing.
     */
    public StickyHeadersItemDecoration build() {
        StickyHeadersItemDecoration decoration = new StickyHeadersItemDecoration(headersAdapter, adapter, drawOrder);
        // The header click listener is attached only when both it and the RecyclerView were given;
        // otherwise header clicks are not handled.
        if (headerClickListener != null && recyclerView != null) {
            decoration.listenHeaderClicks(recyclerView, headerClickListener);
        }
        return decoration;
    }
}
