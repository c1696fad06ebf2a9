/*
 * Shows items in pages of 4 rows by 5 columns on a horizontal grid. When a PagingAdapter is set,
 * its list is reordered in place and padded to whole pages, and this is done again on each
 * onChanged. Scroll offset becomes a page index for the PageIndicator, and the adapter routes
 * clicks back to the OnItemClickListener.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页网格：每页 ROWS 行 COLUMNS 列，横向翻页。
 * 适配器的数据补足整页（getEmpty）后按页内逐行的顺序重排，翻页时通知指示器。
 */
public class PageGridView extends RecyclerView {
    private static final int ROWS = 4;
    private static final int COLUMNS = 5;
    private PageIndicator mIndicator;
    private OnItemClickListener mListener;
    private int mPages;
    private int mCurrent;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With HORIZONTAL orientation the span count is the row count, so positions fill each
        // column from top to bottom before moving right; arrange depends on that order.
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int width = getWidth();
                if (width > 0) {
                    // Integer division: with a width of 1080 and an offset of 1500 the page is 1,
                    // and it only becomes 2 once the offset reaches 2160.
                    selectPage(computeHorizontalScrollOffset() / width);
                }
            }
        });
    }

    /**
     * Can be called before or after setAdapter, because it builds the dots from the stored mPages
     * and mCurrent.
     */
    public void setPageIndicator(PageIndicator indicator) {
        mIndicator = indicator;
        if (mIndicator != null) {
            mIndicator.InitIndicatorItems(mPages);
            mIndicator.onPageSelected(mCurrent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof PagingAdapter) {
            final PagingAdapter pagingAdapter = (PagingAdapter) adapter;
            pagingAdapter.mGridView = this;
            // Only the whole-data onChanged callback triggers a rearrangement; item-range
            // notifications leave the list as it is.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    arrange(pagingAdapter);
                }
            });
            arrange(pagingAdapter);
        }
    }

    private void selectPage(int page) {
        if (page != mCurrent && mIndicator != null) {
            mIndicator.onPageUnSelected(mCurrent);
            mIndicator.onPageSelected(page);
        }
        // mCurrent is updated even with no indicator, so an indicator attached later highlights
        // the right page.
        mCurrent = page;
    }

    /** 补足整页并把每页的数据从逐行顺序排成横向网格逐列填充的顺序 */
    @SuppressWarnings("unchecked")
    private void arrange(PagingAdapter adapter) {
        List data = adapter.getData();
        // After a pass, data holds the same elements as mArranged, so a later onChanged with
        // unchanged contents returns here instead of reordering an already arranged list.
        if (data == null || data.equals(adapter.mArranged)) {
            return;
        }
        int pageSize = ROWS * COLUMNS;
        List source = new ArrayList(data);
        // Ceiling division: 23 items give (23 + 19) / 20 = 2 pages, and 0 items give 0 pages and
        // an empty result.
        mPages = (source.size() + pageSize - 1) / pageSize;
        List arranged = new ArrayList();
        for (int i = 0; i < mPages * pageSize; i++) {
            int page = i / pageSize;
            int inPage = i % pageSize;
            int row = inPage % ROWS;
            int column = inPage / ROWS;
            // Maps a column-filled position back to row order. i = 1 is row 1, column 0 on page 0,
            // so it shows source item 5, the first item of the second row. i = 21 gives index 25,
            // which is past the end with 23 items and so becomes getEmpty().
            int index = page * pageSize + row * COLUMNS + column;
            arranged.add(index < source.size() ? source.get(index) : adapter.getEmpty());
        }
        // The adapter's own list is replaced in place, so getData must return a mutable list, and
        // later reads of it see the padded, reordered order.
        data.clear();
        data.addAll(arranged);
        adapter.mArranged = arranged;
        // A new arrangement restarts at page 0 and rebuilds the dots for the new page count.
        mCurrent = 0;
        if (mIndicator != null) {
            mIndicator.InitIndicatorItems(mPages);
            mIndicator.onPageSelected(0);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PageGridView pageGridView, int position);
    }

    public interface PageIndicator {
        void InitIndicatorItems(int itemsNumber);

        void onPageSelected(int pageIndex);

        void onPageUnSelected(int pageIndex);
    }

    public abstract static class PagingAdapter<VH extends ViewHolder> extends Adapter<VH> {
        /**
         * Set by setAdapter; if it stays null, clicks are ignored.
         */
        PageGridView mGridView;
        List mArranged;

        public abstract List getData();

        public abstract Object getEmpty();

        @Override
        public void onViewAttachedToWindow(final VH holder) {
            super.onViewAttachedToWindow(holder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time, so the position is current; it
                    // indexes the arranged list and may land on a padding item.
                    int position = holder.getAdapterPosition();
                    if (mGridView != null && mGridView.mListener != null && position != NO_POSITION) {
                        mGridView.mListener.onItemClick(mGridView, position);
                    }
                }
            });
        }
    }
}
