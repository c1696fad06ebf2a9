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
 * 店铺通知列表：标题、内容、时间，点击与删除回调给碎片
 */
public class TZMessageAdapter extends RecyclerView.Adapter<TZMessageAdapter.ViewHolder> {
    private Context context;
    private List<TZMessageBean.DataBean> list = new ArrayList<>();
    private onSlidingViewClickListener listener;

    public TZMessageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TZMessageBean.DataBean> list) {
        this.list = list == null ? new ArrayList<TZMessageBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnSlidListener(onSlidingViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tzmessage, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TZMessageBean.DataBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteBtnCilck(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime, tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
