/*
 * BaseQuickAdapter that shows each image URL string as a square thumbnail sized from the app's
 * stored screen width. A tap opens PicWatcherActivity with the adapter's full image list and the
 * tapped row's position, so the viewer can page through all the images.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class ShopImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public ShopImagesAdapter(Context context) {
        super(R.layout.item_images, null);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_image).getLayoutParams();
        // Integer division, so a width of 1080 gives 1080 / 5 + 40 = 256 px for each side.
        layoutParams.width = MyApplication.width / 5 + 40;
        layoutParams.height = MyApplication.width / 5 + 40;
        helper.getView(R.id.iv_image).setLayoutParams(layoutParams);
        GlideImgManager.glideLoader(mContext, item, R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_image));
        helper.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt from getData() on each tap, so the viewer always gets the
                // adapter's current images wrapped as ImagesBean.
                List<PicWatcherClass.ImagesBean> temp = new ArrayList<>();
                for (int i = 0; i < getData().size(); i++) {
                    PicWatcherClass.ImagesBean tem = new PicWatcherClass.ImagesBean();
                    tem.setImage(getData().get(i));
                    temp.add(tem);
                }
                // The "position" extra is read from the holder when the tap happens, not when the
                // row was bound.
                Intent intentd = new Intent(mContext, PicWatcherActivity.class)
                        .putExtra("imgs", (Serializable) temp)
                        .putExtra("url", false)
                        .putExtra("position", helper.getLayoutPosition());
                mContext.startActivity(intentd);
            }
        });
    }
}
