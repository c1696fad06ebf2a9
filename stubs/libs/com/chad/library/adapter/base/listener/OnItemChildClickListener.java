// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls; not the library.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** A touch listener for a RecyclerView: a tap that ends on a row's child view added with addOnClickListener. */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Reacts to any finger lift, even at the end of a drag, unlike the library's
        // SimpleClickListener, which passes events to a gesture detector and fires only on a
        // single tap.
        if (e.getActionMasked() != MotionEvent.ACTION_UP || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View view = ((BaseViewHolder) holder).getView(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            rv.offsetDescendantRectToMyCoords(view, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), view, holder.getLayoutPosition());
                break;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
