/*
 * Shows one property group's values as buttons. The value whose isChecked equals 1 gets the
 * selected style (bg_btn4, white text) and the rest get the plain style (bg_btn2, text_33). A
 * click only reports its position to the OnItemClickListener and changes no checked state, so the
 * caller must update the beans and refresh for the highlight to move.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

public class ShopCartPopuPPVAdapter2 extends RecyclerView.Adapter<ShopCartPopuPPVAdapter2.ViewHolder> {
    private Context context;
    private List<GoodsDetailInfoBean.GoodsBean.PpvBean.PvalBean> list;

    public ShopCartPopuPPVAdapter2(Context context, List<GoodsDetailInfoBean.GoodsBean.PpvBean.PvalBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopCartPopuPPVAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcart_popu_ppv2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopCartPopuPPVAdapter2.ViewHolder holder, final int position) {
        holder.pppvPpvTypeName2.setText(list.get(position).getName());
        // Both branches set the background and the text colour, so a recycled button never keeps
        // the selected look of an earlier value. Any isChecked other than 1 counts as unselected.
        if (list.get(position).getIsChecked() == 1) {
            holder.pppvPpvTypeName2.setBackgroundResource(R.drawable.bg_btn4);
            holder.pppvPpvTypeName2.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.pppvPpvTypeName2.setBackgroundResource(R.drawable.bg_btn2);
            holder.pppvPpvTypeName2.setTextColor(context.getResources().getColor(R.color.text_33));
        }
        holder.pppvPpvTypeName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, and itemClickListener must be set before a
                // click; ShopCartPopuPPVAdapter sets it right after creating this adapter.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pppv_ppv_type_name2)
        Button pppvPpvTypeName2;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
