/*
 * Lays out a list row as a FrameLayout whose first child is the content and whose remaining
 * children sit past its right edge, so scrolling the row left uncovers them. The static touch
 * listener, added to a RecyclerView, picks the row under each touch down and takes over the
 * gesture once horizontal travel passes the touch slop. It then follows the finger, keeping the
 * scroll between 0 and the menu width, and on release jumps fully open or closed at the half-width
 * mark.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单的列表项：第一个子View是内容，其余是藏在右侧的菜单，左滑露出
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 右侧菜单的宽度 */
    int menuWidth() {
        // Sums the laid-out widths of every child after the first; this is zero before the first
        // layout or when there are no menu children.
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getWidth();
        return w;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places every child, menus included; the loop then moves each menu past
        // the right edge in turn. For example, with a 720px row and menus of 150px and 100px, they
        // land at 720–870 and 870–970.
        super.onLayout(changed, left, top, right, bottom);
        int x = right - left;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    /** 交给RecyclerView：横向拖动列表项时滑开或收起菜单 */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Minimum horizontal travel, in pixels, before a move counts as a swipe.
         */
        private final int touchSlop;
        /**
         * Row chosen on the latest touch down; null when the touch missed a SwipeItemLayout, which
         * turns the rest of the gesture into a no-op.
         */
        private SwipeItemLayout item;
        private float downX;
        /**
         * Row scroll at touch down, so a drag on an already open row continues from where it is.
         */
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // findChildViewUnder returns direct children of the RecyclerView, so the row must
                // be the item's root view to be found.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                downX = e.getX();
                startScroll = item == null ? 0 : item.getScrollX();
                dragging = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE && item != null && Math.abs(e.getX() - downX) > touchSlop) {
                dragging = true;
            }
            // Once this is true, RecyclerView sends the rest of the gesture to onTouchEvent
            // instead of scrolling the list; vertical motion alone never sets it.
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (item == null) return;
            // Moving the finger left increases the scroll: start 0, down at 300 and now at 180
            // gives 120, clamped into 0..menuWidth.
            int x = (int) Math.max(0, Math.min(item.menuWidth(), startScroll + downX - e.getX()));
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                item.scrollTo(x, 0);
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                // Jumps without animation; with a 200px menu, 120 opens to 200 while exactly 100
                // closes to 0, because the test is strictly greater.
                item.scrollTo(x > item.menuWidth() / 2 ? item.menuWidth() : 0, 0);
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
