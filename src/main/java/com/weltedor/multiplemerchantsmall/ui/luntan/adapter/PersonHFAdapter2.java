/*
 * Binds each reply entry of a user's comment list to an item_luntan_personhf2 row;
 * BaseQuickAdapter calls convert once for every row it binds, and the adapter starts with no data.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.MyHuiFuBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class PersonHFAdapter2 extends BaseQuickAdapter<MyHuiFuBean.DataBean.CommentsBean, BaseViewHolder> {
    /**
     * Context passed to GlideImgManager when the avatar is loaded.
     */
    private Context mContext;

    public PersonHFAdapter2(Context mContext) {
        super(R.layout.item_luntan_personhf2, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHuiFuBean.DataBean.CommentsBean item) {
        helper.setText(R.id.tv_hf_content, item.getComment());
        helper.setText(R.id.tv_hf_time, item.getCommentTime());
        ImageView iv = helper.getView(R.id.iv_hf_icon);
        // A photo path starting with "http" is used as is; any other path is appended to
        // Contants.URL, so "/a.png" becomes Contants.URL + "/a.png". A null photo skips the load,
        // and morentu is passed both as placeholder and as error image.
        if (item.getMemberPhoto() != null)
            GlideImgManager.glideLoader(mContext,
                    item.getMemberPhoto().startsWith("http") ? item.getMemberPhoto() : Contants.URL + item.getMemberPhoto()
                    , R.mipmap.morentu, R.mipmap.morentu, iv, 0);
    }


}
