/*
 * Feeds a ViewPager one ImageView per image entry, loading each with Glide and removing it when
 * the pager discards the page. Tapping any image finishes the hosting activity.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;

import java.util.List;

/**
 * 看大图：每页一张图，点图关闭
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PicWatcherClass.ImagesBean> imgs;

    public MyViewPagerAdapter(Context context, List<PicWatcherClass.ImagesBean> imgs, boolean isNoUrl) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String image = imgs.get(position).getImage();
        // Values starting with http are used as they are; anything else is prefixed with
        // Contants.URL.
        Glide.with(context).load(image.startsWith("http") ? image : Contants.URL + image)
                .placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(imageView);
        // The cast requires the context to be an Activity; a tap closes that activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
