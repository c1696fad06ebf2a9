/*
 * Shows search results either as grid cells or as list rows. Each item's type field selects the
 * layout through a multi-type delegate, and convert fills that layout's views. Both branches set
 * the name, sales count and price, load the main picture with a placeholder, and report buy-button
 * taps through the child-click listener. The initial result list is passed straight to the base
 * adapter.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SearchGoodsBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.util.List;

public class SearchGoodsListAdapter extends BaseQuickAdapter<SearchGoodsBean.DataBean, BaseViewHolder> {

    /**
     * Values are compared against each result's type field and also serve as the registered view
     * types.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_GRID = 1;
    Context mContext;

    public SearchGoodsListAdapter(Context context, int layoutResId, List<SearchGoodsBean.DataBean> data) {
        // The given list becomes the adapter's data; the layoutResId is superseded by the per-type
        // layouts registered below.
        super(layoutResId, data);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<SearchGoodsBean.DataBean>() {
            @Override
            protected int getItemType(SearchGoodsBean.DataBean message) {
                // Type 1 selects the grid and 0 the list; any other value, for example -1, falls
                // back to the list.
                if (message.type == TYPE_GRID) {
                    return TYPE_GRID;

                } else if (message.type == TYPE_LIST) {
                    return TYPE_LIST;
                }
                return TYPE_LIST;
            }
        });
        // Registering both ids means every type the delegate can return has a layout to inflate.
        getMultiTypeDelegate().registerItemType(TYPE_GRID, R.layout.item_fujin_list_grid)
                .registerItemType(TYPE_LIST, R.layout.item_fujin_list_linear);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean.DataBean item) {
        // The holder's view type is used, not item.type, so the ids set below exist in the
        // inflated layout.
        int viewType =  helper.getItemViewType();

        switch (viewType) {
            case TYPE_GRID:
                helper.setText(R.id.item_tui_name, item.getGoodsName());
                // Sales come from getGoodsSalNum, so 30 reads "销量：30件".
                helper.setText(R.id.item_tui_num, "销量：" + item.getGoodsSalNum() + "件");
                // Grid cells prefix the price with a yuan sign.
                helper.setText(R.id.item_tui_price, "￥" + item.getGoodsPrice());
                helper.addOnClickListener(R.id.item_tui_buybtn);
                GlideImgManager.glideLoader(mContext, item.getMainPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_goods_icon), 1);
                break;
            case TYPE_LIST:
                helper.setText(R.id.tv_goodsname,  item.getGoodsName());
                helper.setText(R.id.tv_goodsnum,  "销量：" + item.getGoodsSalNum() + "件");
                // List rows show the bare price, since only an empty string is prepended.
                helper.setText(R.id.tv_jiage, "" + item.getGoodsPrice());
                helper.addOnClickListener(R.id.tv_goods_buybtn);
                GlideImgManager.glideLoader(mContext, item.getMainPic(),  R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_goods_icon), 1);
                break;

        }
    }

}
