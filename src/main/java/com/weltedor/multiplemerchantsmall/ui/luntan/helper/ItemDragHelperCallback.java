/*
 * Supports drag-only reordering for an ItemTouchHelper. Grids allow dragging in four directions
 * and other layouts only up and down, and swiping is off. onMove refuses moves between items of
 * different view types and hands the two adapter positions to the adapter when it implements
 * OnItemMoveListener. View holders that implement OnDragVHListener are told when a drag starts and
 * when their view is cleared. Long-press start is off, so the drag must be started explicitly, for
 * example with ItemTouchHelper.startDrag.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 频道拖拽：只在同类条目间移动，移动交给适配器（OnItemMoveListener）
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The second argument 0 gives no swipe directions.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同Type之间不可移动
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter performs the actual data move. If it does not implement the listener, the
        // items are not reordered.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move happened, so the drag goes on from the new
        // position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        // super still runs so ItemTouchHelper keeps its own selection handling.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the drag has ended and settled, which pairs with onItemSelected
        // above.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 长按拖拽由适配器在编辑模式下发起
        return false;
    }

    /**
     * With swiping off, onSwiped is never reached.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
