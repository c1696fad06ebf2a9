/*
 * Shows a list of bank cards in a RecyclerView, one row per entry of the list given to the
 * constructor. Each row is inflated from item_bankcard and filled with the bank name, the owner
 * and a masked card number. Row taps go to an optional listener along with the row's current
 * position. The adapter keeps the caller's list reference, so the caller must call a notify method
 * after changing that list.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.MyBankCardListBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class MyBankCardAdapter extends RecyclerView.Adapter<MyBankCardAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, and must not be null because getItemCount reads its size.
     */
    private List<MyBankCardListBean.DataBean> list;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MyBankCardAdapter(Context context, List<MyBankCardListBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bankcard, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MyBankCardListBean.DataBean item = list.get(position);
        holder.tv_bank_name.setText(item.getBankName());
        holder.tv_card_owner.setText(item.getCardOwner());
        // Only the last four characters are shown after a fixed mask: "6222021234567890" gives
        // "**** **** **** 7890", "123" gives "**** **** **** 123", and a null number gives the
        // mask followed by nothing.
        String cardNo = item.getCardNo() == null ? "" : item.getCardNo();
        holder.tv_card_no.setText("**** **** **** " + (cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows rows that have moved. It is NO_POSITION (-1) if the row is no longer
                    // bound.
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
        TextView tv_bank_name;
        TextView tv_card_owner;
        TextView tv_card_no;

        ViewHolder(View itemView) {
            super(itemView);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
            tv_card_owner = (TextView) itemView.findViewById(R.id.tv_card_owner);
            tv_card_no = (TextView) itemView.findViewById(R.id.tv_card_no);
        }
    }
}
