/*
 * Backs a ListView with one row per top-level category. Each row shows the category name and a
 * fresh set of sub-category TextViews, inflated from item_home_subcat into the row's ll_subcats
 * container on every bind. A tap on a sub-entry reports the row position and the sub-entry index
 * to the OnItemClickListener2 given to setOnItemClickListener. The caller can then resolve the
 * tapped entry as list.get(row).getSubCats().get(index). The list is kept by reference, so the
 * caller's changes show once BaseAdapter redraws.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OneTwoClassListBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.util.List;

/**
 * 分类页右侧：每个一级分类一行，列出其二级分类；点二级分类回调 (一级序号, 二级序号)
 */
public class HomeAdapter extends BaseAdapter {
    private Context context;
    private List<OneTwoClassListBean.DataBean> list;
    /**
     * May stay null; in that case taps on sub-entries do nothing.
     */
    private OnItemClickListener2 onItemClickListener;

    public HomeAdapter(Context context, List<OneTwoClassListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is passed in; otherwise the
            // recycled row is rebound.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        }
        OneTwoClassListBean.DataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.blank)).setText(item.getCatName());
        LinearLayout llSubCats = convertView.findViewById(R.id.ll_subcats);
        // A recycled row still holds the previous category's sub-views, so they are removed before
        // rebuilding; otherwise sub-entries would pile up across scrolls.
        llSubCats.removeAllViews();
        // A null sub-list leaves the row with only its title and an empty container.
        if (item.getSubCats() != null) {
            for (int i = 0; i < item.getSubCats().size(); i++) {
                // The loop index is copied into a final local so each anonymous listener keeps its
                // own value, e.g. the third sub-entry always reports 2.
                final int position2 = i;
                TextView tvSub = (TextView) LayoutInflater.from(context).inflate(R.layout.item_home_subcat, llSubCats, false);
                tvSub.setText(item.getSubCats().get(i).getCatName());
                tvSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set after the rows
                        // were bound still receives taps.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position, position2);
                        }
                    }
                });
                llSubCats.addView(tvSub);
            }
        }
        return convertView;
    }
}
