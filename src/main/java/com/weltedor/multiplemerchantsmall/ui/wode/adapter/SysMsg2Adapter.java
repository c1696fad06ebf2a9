/*
 * Shows system notification messages in a RecyclerView using the item_sys_msg2 row layout. For
 * each entry it sets the sender name, send time and message text. It loads the sender photo into
 * the image view through GlideImgManager and forwards row taps to an optional OnItemClickListener.
 * The list is the caller's own reference, so any change to it needs a notify call.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SysMessageBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

/**
 * 通知消息列表
 */
public class SysMsg2Adapter extends RecyclerView.Adapter<SysMsg2Adapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, not copied. It must be non-null because getItemCount reads its size.
     */
    private List<SysMessageBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public SysMsg2Adapter(Context context, List<SysMessageBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sys_msg2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SysMessageBean.DataBean item = list.get(position);
        holder.tv_name2.setText(item.getSenderName());
        holder.tv_time2.setText(item.getSendTime());
        holder.tv_msg.setText(item.getMsg());
        // The image is loaded through the project's helper, and the same morentu mipmap resource
        // is passed in both resource arguments.
        GlideImgManager.glideLoader(mContext, item.getSenderPhoto(), R.mipmap.morentu, R.mipmap.morentu, holder.civ_pic, 0);
        // Each bind sets a new click listener, which replaces the one left from the item this
        // recycled row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so a reordered row reports its current
                    // index. It can be NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by the image loader rather than by setText.
         */
        ImageView civ_pic;
        TextView tv_name2;
        TextView tv_time2;
        TextView tv_msg;

        ViewHolder(View itemView) {
            super(itemView);
            civ_pic = (ImageView) itemView.findViewById(R.id.civ_pic);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }
}
