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
 * 看大图：每页一张图片，点击关闭（isNoUrl 为 true 时图片是服务器上的相对路径）
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PicWatcherClass.ImagesBean> imgs;
    private boolean isNoUrl;

    public MyViewPagerAdapter(Context context, List<PicWatcherClass.ImagesBean> imgs, boolean isNoUrl) {
        this.context = context;
        this.imgs = imgs;
        this.isNoUrl = isNoUrl;
    }

    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String image = imgs.get(position).getImage();
        Glide.with(context).load(isNoUrl ? Contants.PIC_URL + image : image)
                .placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(imageView);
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
