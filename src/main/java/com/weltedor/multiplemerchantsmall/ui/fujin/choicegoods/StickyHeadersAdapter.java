package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter providing sticky headers related methods.
 */
public interface StickyHeadersAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Creates a new header ViewHolder.
     */
    HeaderViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     */
    void onBindViewHolder(HeaderViewHolder holder, int position);
}
