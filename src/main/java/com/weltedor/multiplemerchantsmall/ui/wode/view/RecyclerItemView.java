/*
 * Turns a horizontal scroll view into a list row whose single child holds the content, with a
 * delete button as that child's last child. Dragging scrolls natively. On release, changeScrollx
 * snaps the row either fully open, at a scroll equal to the button width, or back to zero,
 * depending on whether half the button is showing. The listener hears every touch down and move,
 * and each snap open.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑删除的列表项：左侧内容占满一屏，向左滑出右侧的删除按钮
 */
public class RecyclerItemView extends HorizontalScrollView {

    /**
     * Callbacks for the row's owner; onDownOrMove fires on every down and every move event, so it
     * runs many times during one drag.
     */
    public interface onSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(RecyclerItemView recycler);
    }

    private onSlidingButtonListener mListener;
    /**
     * Set when a release snaps the row open and cleared by closeMenu; only closeMenu reads it.
     */
    private boolean isOpen = false;

    public RecyclerItemView(Context context) {
        this(context, null);
    }

    public RecyclerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(onSlidingButtonListener listener) {
        mListener = listener;
    }

    /** 右侧按钮的宽度 */
    private int menuWidth() {
        // Assumes the one direct child is a ViewGroup; with fewer than two grandchildren there is
        // no button and the width is 0, so any release counts as open (0 >= 0).
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1).getWidth() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) mListener.onDownOrMove(this);
                break;
            // Returning true without calling super keeps HorizontalScrollView from flinging after
            // release, so the snap below is the only motion.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 松手时按滑出的距离打开或关闭菜单 */
    public void changeScrollx() {
        // The threshold is half the button: with a 200px button, releasing at scroll 120 snaps
        // open to 200, and releasing at 80 snaps closed.
        if (getScrollX() >= menuWidth() / 2) {
            smoothScrollTo(menuWidth(), 0);
            isOpen = true;
            if (mListener != null) mListener.onMenuIsOpen(this);
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        // Skips the scroll when the row is already closed and at rest.
        if (!isOpen && getScrollX() == 0) return;
        smoothScrollTo(0, 0);
        isOpen = false;
    }
}
