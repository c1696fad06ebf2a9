/*
 * Backs the left-hand list of top-level categories, one TextView per entry showing its name. The
 * row whose position equals selectItem gets the selected state; at first that is row 0.
 * setSelectItem only stores the index, so the caller must trigger a redraw for the highlight to
 * move.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OneTwoClassListBean;

import java.util.List;

/**
 * 分类页左侧一级分类菜单
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<OneTwoClassListBean.DataBean> list;
    /**
     * Index of the highlighted row. A value outside 0..getCount()-1 highlights no row.
     */
    private int selectItem = 0;

    public MenuAdapter(Context context, List<OneTwoClassListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.item_name);
        tvName.setText(list.get(position).getCatName());
        // Set on every bind, both true and false, because a recycled view keeps the selected state
        // of the row it last showed.
        tvName.setSelected(position == selectItem);
        return convertView;
    }
}
