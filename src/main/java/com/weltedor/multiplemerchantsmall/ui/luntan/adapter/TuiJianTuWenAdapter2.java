/*
 * Shows recommended images as square thumbnails, three to a screen width, loading each URL through
 * GlideImgManager. Tapping a thumbnail wraps every URL in the adapter in an ImagesBean and opens
 * PicWatcherActivity with that list and the tapped index.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.PicWatcherActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐图文
 */

public class TuiJianTuWenAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public TuiJianTuWenAdapter2(Context context) {
        super(R.layout.item_luntan_sc3, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Integer division on the screen width, for example 1080 / 3 - 10 = 350 px per side.
        int width = MyApplication.width / 3 - 10;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);

        // Every item except the first gets a 10 px left margin, so three items fit: 350 * 3 + 10 +
        // 10 = 1070 px, which is within 1080.
        if (helper.getLayoutPosition() > 0) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(10, 0, 0, 0);
        } else {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
        }
        helper.getView(R.id.iv_pic).setLayoutParams(layoutParams);
        helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is rebuilt from getData() on each click, so it reflects the adapter's
                // current contents.
                List<PicWatcherClass.ImagesBean> temp = new ArrayList<>();
                for (int i = 0; i < getData().size(); i++) {
                    PicWatcherClass.ImagesBean tem = new PicWatcherClass.ImagesBean();
                    tem.setImage(getData().get(i));
                    temp.add(tem);
                }

                // "position" is read when the click happens, so it matches the thumbnail's current
                // place in the list.
                mContext.startActivity(new Intent(mContext, PicWatcherActivity.class)
                        .putExtra("imgs", (Serializable) temp)
                        .putExtra("url", false)
                        .putExtra("position", helper.getLayoutPosition()));
            }
        });

        // The same morentu mipmap is passed for both drawable arguments along with the image URL.
        GlideImgManager.glideLoader(mContext, item, R.mipmap.morentu, R.mipmap.morentu,
                (ImageView) helper.getView(R.id.iv_pic));
    }
}
