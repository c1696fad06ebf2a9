/*
 * Callback reporting that an item moved from one list position to another.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.helper;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
