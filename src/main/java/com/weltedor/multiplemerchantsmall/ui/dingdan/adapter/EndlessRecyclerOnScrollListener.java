/*
 * Asks for the next page once a RecyclerView comes to rest with its last item fully on screen
 * after a forward scroll. onScrolled records the direction of the latest movement, and
 * onScrollStateChanged reads it when scrolling stops.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉到最后一项停下时调用 onLoadNextPage 加载下一页
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {
    private boolean upward;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        upward = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager or
        // a subclass of it.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 20 items, this fires only when index 19 is fully visible and the last
        // movement had dy above 0.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && upward
                && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }
}
