/*
 * Shows shop notification messages and binds only the message text and send time of each entry
 * into the shared item_sys_msg2 row layout. Data arrives through setList rather than the
 * constructor. Taps go to onItemClick of the optional onSlidingViewClickListener, with the row's
 * current position.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TZMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺通知消息列表
 */
public class TZMessageAdapter extends RecyclerView.Adapter<TZMessageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so the adapter can be attached before data arrives; getItemCount
     * then returns 0.
     */
    private List<TZMessageBean.DataBean> list = new ArrayList<>();
    private onSlidingViewClickListener onSvcl;

    /**
     * A pair of callbacks, one for a row tap and one for a delete button, where pos is the adapter
     * position at the time of the event.
     */
    public interface onSlidingViewClickListener {
        void onItemClick(View v, int pos);

        void onDeleteBtnCilck(View view, int pos);
    }

    public TZMessageAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnSlidListener(onSlidingViewClickListener onSlidingViewClickListener) {
        onSvcl = onSlidingViewClickListener;
    }

    /**
     * Swaps the list reference and redraws every row. Passing null would make getItemCount throw,
     * so pass an empty list instead.
     */
    public void setList(List<TZMessageBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the system message layout, but this holder looks up only two of its views. Any
        // other views in the layout keep what the layout defines.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sys_msg2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_msg.setText(list.get(position).getMsg());
        holder.tv_time2.setText(list.get(position).getSendTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSvcl != null) {
                    // The position is read at tap time and can be NO_POSITION (-1) if the row is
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
        TextView tv_msg;
        TextView tv_time2;

        ViewHolder(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
        }
    }
}
