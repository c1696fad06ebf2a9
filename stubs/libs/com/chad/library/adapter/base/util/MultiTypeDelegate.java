// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls; not the library.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/** Chooses a view type per item and a layout per view type. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
