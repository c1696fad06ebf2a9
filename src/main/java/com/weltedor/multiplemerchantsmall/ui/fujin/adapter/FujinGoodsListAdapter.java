/*
 * Binds a list of nearby goods entries to RecyclerView rows, shown either as grid cards or as
 * linear list rows. One adapter-wide mode, set through setType, decides the view type of every
 * item. The multi-type delegate maps that mode to one of two registered layouts. convert then
 * fills the view ids that exist in the chosen layout.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.FunJinGoodsList;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.util.List;

public class FujinGoodsListAdapter extends BaseQuickAdapter<FunJinGoodsList.DataBean, BaseViewHolder> {

    /**
     * Display mode shared by all rows. The item-type delegate reads it on every lookup, so
     * changing it affects every item at once.
     */
    private int type = TYPE_LIST;
    public final static int TYPE_GRID = 1;
    public final static int TYPE_LIST = 0;
    Context mContext;

    public FujinGoodsListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
        // The item type ignores the item itself and comes only from the shared mode field.
        setMultiTypeDelegate(new MultiTypeDelegate<FunJinGoodsList.DataBean>() {
            @Override
            protected int getItemType(FunJinGoodsList.DataBean message) {
                if (type == TYPE_GRID)
                    return TYPE_GRID;
                else if (type == TYPE_LIST)
                    return TYPE_LIST;
                // Any other value of type ends here and yields 0, the same as TYPE_LIST. For
                // example, setType(5) shows the linear layout.
                return 0;
            }
        });

        // Each view type is inflated from its own layout, and convert looks up ids found only in
        // the matching one (item_tui_name in the grid, tv_goodsname in the list). A type and its
        // layout must therefore stay paired.
        getMultiTypeDelegate()
                .registerItemType(TYPE_GRID, R.layout.item_fujin_list_grid)
                .registerItemType(TYPE_LIST, R.layout.item_fujin_list_linear);
    }

    @Override
    public void setNewData(@Nullable List<FunJinGoodsList.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull FunJinGoodsList.DataBean data) {
        super.addData(data);
    }

    public void setType(int type) {
        this.type = type;
        // The item type is computed from the shared field, so a full refresh is needed for
        // existing rows to be re-typed and rebound with the other layout.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, FunJinGoodsList.DataBean item) {
        // Switches on the view type the delegate assigned, not on the current field, so each row
        // is filled for the layout it was actually inflated with.
        switch (helper.getItemViewType()) {
            case TYPE_GRID:
                // Integer half of MyApplication.width less 20. With 1080 this gives (1080 - 20) /
                // 2 = 530, and the next lines make the image a 530 by 530 square.
                int width = (MyApplication.width - 20) / 2;
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, width);
                helper.getView(R.id.iv_goods_icon).setLayoutParams(layoutParams1);
                GlideImgManager.glideLoader(mContext, item.getMainPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_goods_icon));
                helper.setText(R.id.item_tui_name, "" + item.getGoodsName());
                helper.setText(R.id.item_tui_num, "销量：" + item.getSaleNum() + "件");
                helper.setText(R.id.item_tui_price, "￥" + item.getGoodsPrice());
                break;
            case TYPE_LIST:
                // The list row keeps the image size from its layout and only loads the picture.
                GlideImgManager.glideLoader(mContext, item.getMainPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_goods_icon));
                helper.setText(R.id.tv_goodsname, "" + item.getGoodsName());
                helper.setText(R.id.tv_goodsnum, "销量：" + item.getSaleNum() + "件");
                helper.setText(R.id.tv_jiage, "￥" + item.getGoodsPrice());
                break;
        }

    }


}
