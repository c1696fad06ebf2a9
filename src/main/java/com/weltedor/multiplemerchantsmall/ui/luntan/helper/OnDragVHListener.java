/*
 * Callbacks a drag-enabled item's view holder receives when it is picked up and when the drag
 * ends.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.helper;

public interface OnDragVHListener {

    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * 拖拽结束后回调
     */
    void onItemFinish();
}
