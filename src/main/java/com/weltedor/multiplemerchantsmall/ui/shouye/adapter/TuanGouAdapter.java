/*
 * Binds group-buy goods to rows of item_tuangou, showing name, activity price, sales count and
 * picture. A single view type chosen through setType is reported for every position.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuanGouBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

//拼团
public class TuanGouAdapter extends BaseQuickAdapter<TuanGouBean.DataBean, BaseViewHolder> {
    Context mContext;
    /**
     * Holds the view type returned by getItemViewType. It stays 0 until setType is called.
     */
    private int type;

    public TuanGouAdapter(Context mContext) {
        super(R.layout.item_tuangou, null);

        this.mContext = mContext;
    }

    private int[] pics = {
            R.mipmap.aaa,
            R.mipmap.bbb,
            R.mipmap.ccc,
            R.mipmap.ddd,
            R.mipmap.eee,
            R.mipmap.fff,
            R.mipmap.ggg,
            R.mipmap.hhh,
    };

    @Override
    protected void convert(BaseViewHolder helper, TuanGouBean.DataBean item) {
        helper.setText(R.id.tv_goods_name, ""+item.getGoodsName());
        // The price is the activity price, shown as ¥ followed by the value.
        helper.setText(R.id.tv_good_price,"¥"+ "" + item.getActorPrice());
        helper.setText(R.id.tv_xiaoliang, "销量：" + "" + item.getSaleNum() + "件");
        GlideImgManager.glideLoader(mContext,item.getActorPic(),R.mipmap.morentu,R.mipmap.morentu,(ImageView) helper.getView(R.id.iv_pic));
    }


    /**
     * Call this before the list is bound or refreshed, since the value is only read when the
     * RecyclerView asks for view types.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored type for every position, whatever item sits there.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }
}
