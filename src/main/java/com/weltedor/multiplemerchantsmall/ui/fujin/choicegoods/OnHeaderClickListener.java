package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

import android.view.View;

/**
 * Listener upon clicks on header view of sticky headers.
 */
public interface OnHeaderClickListener {
    /**
     * headerId is the value getHeaderId returned for the clicked header's section.
     */
    void onHeaderClick(View header, long headerId);
}
