/*
 * Adds space above the first item of each header group and draws that group's header into it,
 * while the header for the topmost visible child stays pinned at the top. Header views come from
 * StickyHeadersAdapter and are created, bound, measured and laid out once per header id, then
 * cached. getItemOffsets reserves the height, and drawHeaders paints in onDraw or onDrawOver
 * depending on DrawOrder. drawHeaders also records the pinned header that the listenHeaderClicks
 * touch listener checks.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 在每组第一个商品上方留出分类标题，并把当前组的标题吸附在列表顶部
 */
public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView.Adapter adapter;
    private final DrawOrder drawOrder;
    /**
     * Cache keyed by header id with no removal, so each header is bound once, with whichever
     * position first asked for its id.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    private View stickyHeader;
    /**
     * Header id of the pinned header from the last draw, passed to the listener when that header
     * is clicked.
     */
    private long stickyHeaderId = RecyclerView.NO_ID;

    public StickyHeadersItemDecoration(StickyHeadersAdapter headersAdapter, RecyclerView.Adapter adapter, DrawOrder drawOrder) {
        this.headersAdapter = headersAdapter;
        this.adapter = adapter;
        this.drawOrder = drawOrder;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; any later position starts one when its header id
        // differs from the previous position's.
        return position == 0 || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = headersAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = headersAdapter.onCreateViewHolder(parent);
            headersAdapter.onBindViewHolder(holder, position);
            View v = holder.itemView;
            // Measuring needs layout params, so a view inflated without them gets full width and
            // wrap-content height.
            if (v.getLayoutParams() == null) {
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Width is fixed to the list's width and height is left free, so the header takes its
            // natural height. It is laid out at the origin because drawing moves the canvas
            // instead.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(width, height);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children with no current adapter position, or one beyond the item count, get no offset.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && isFirstOfGroup(position)) {
            // Pushes the item down by the header height, leaving the gap that drawHeaders paints
            // into.
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawOrder == DrawOrder.UnderItems) drawHeaders(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawOrder == DrawOrder.OverItems) drawHeaders(c, parent);
    }

    private void drawHeaders(Canvas c, RecyclerView parent) {
        // Cleared on each pass, so when no child is drawn, a click finds no pinned header.
        stickyHeader = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) continue;
            // The topmost child always draws a header, even in mid-group, which is what pins it;
            // other children draw one only when they start a group.
            if (i != 0 && !isFirstOfGroup(position)) continue;
            View header = header(parent, position);
            // Places the header just above its item; for example, an item at top 300 with a 40px
            // header draws it from 260.
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // 当前组的标题吸顶，下一组标题到来时被顶上去
                top = Math.max(0, top);
                // For a top child at top 20 with a 40px header, top is -20 and is raised to 0. If
                // the next item starts a new group and this child's bottom is 30, min(0, 30-40)
                // gives -10, so the header slides up with it.
                if (position + 1 < adapter.getItemCount() && isFirstOfGroup(position + 1)) {
                    top = Math.min(top, child.getBottom() - header.getHeight());
                }
                stickyHeader = header;
                stickyHeaderId = headersAdapter.getHeaderId(position);
            }
            // Save and restore keep the translation from carrying over to the next header or to
            // other drawing.
            c.save();
            c.translate(0, top);
            header.draw(c);
            c.restore();
        }
    }

    void listenHeaderClicks(RecyclerView recyclerView, final OnHeaderClickListener listener) {
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The hit test checks only whether the release lies within the header's height
                // from the top of the list, not the offset it was drawn at.
                if (e.getAction() == MotionEvent.ACTION_UP && stickyHeader != null && e.getY() < stickyHeader.getHeight()) {
                    listener.onHeaderClick(stickyHeader, stickyHeaderId);
                    // Returning true lets the RecyclerView intercept the gesture, so the item
                    // beneath does not also handle the tap.
                    return true;
                }
                return false;
            }
        });
    }
}
