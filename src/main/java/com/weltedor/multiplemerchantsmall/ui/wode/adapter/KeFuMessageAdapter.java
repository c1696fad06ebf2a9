/*
 * Adapter for the customer-service list that puts one agent name per row from a list of
 * kefulistBean.DataBean and hands row taps to an optional listener. Callers build it with a
 * Context, call setNewData to swap in the rows, and call setOnSlidListener to receive taps.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.kefulistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服消息列表
 */
public class KeFuMessageAdapter extends RecyclerView.Adapter<KeFuMessageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setNewData is called.
     */
    private List<kefulistBean.DataBean> list = new ArrayList<>();
    /**
     * Stays null until setOnSlidListener is called, so the click handler checks it before each
     * use.
     */
    private onSlidingViewClickListener onSvcl;

    public interface onSlidingViewClickListener {
        void onItemClick(View v, int pos);

        void onDeleteBtnCilck(View view, int pos);
    }

    public KeFuMessageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list as it is and redraws every row. A null list would make getItemCount
     * throw.
     */
    public void setNewData(List<kefulistBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnSlidListener(onSlidingViewClickListener onSlidingViewClickListener) {
        onSvcl = onSlidingViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kefulist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_kefu_name.setText(list.get(position).getKefuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSvcl != null) {
                    // Reads the holder's current adapter position at click time, so the reported
                    // index stays right after rows move. It is -1 (NO_POSITION) while the row is
                    // being removed.
                    onSvcl.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_kefu_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_kefu_name = (TextView) itemView.findViewById(R.id.tv_kefu_name);
        }
    }
}
