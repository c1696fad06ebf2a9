/*
 * A plain LinearLayout with the standard constructors and no added behavior; its nested
 * OnItemClick interface reports a single int position to whoever implements it.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 搜索提示标签组；OnItemClick 回调被点中的序号（图片列表等也用它回调删除的序号）
 */
public class SearchTipsGroupView extends LinearLayout {

    public SearchTipsGroupView(Context context) {
        super(context);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
