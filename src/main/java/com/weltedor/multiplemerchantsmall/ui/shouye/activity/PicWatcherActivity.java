/*
 * Full-screen image viewer. It reads an image list, a start position and a flag from the launching
 * Intent, hands the list and flag to MyViewPagerAdapter, and opens the pager at that position.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.base.adev.activity.BaseActivity;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;
import com.weltedor.multiplemerchantsmall.utils.MyViewPagerAdapter;

import java.util.List;

public class PicWatcherActivity extends BaseActivity {

    private ViewPagerFixed search_viewpager;
    private int position;
    private List<PicWatcherClass.ImagesBean> imgs;
    private boolean isNoUrl = true;
    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_pic_watcher);
    }

    @Override
    protected void initView() {
        search_viewpager = (ViewPagerFixed) findViewById(R.id.imgs_viewpager);

    }

    @Override
    protected void initLogic() {
        position = getIntent().getIntExtra("position",0);
        // The extra named "url" defaults to true when absent and is kept as isNoUrl.
        isNoUrl = getIntent().getBooleanExtra("url",true);
        imgs = (List<PicWatcherClass.ImagesBean>) getIntent().getSerializableExtra("imgs");
        // Keeps two pages on each side of the current one alive while swiping.
        search_viewpager.setOffscreenPageLimit(2);
        PagerAdapter adapter = new MyViewPagerAdapter(PicWatcherActivity.this,imgs,isNoUrl);
        search_viewpager.setAdapter(adapter);
        search_viewpager.setCurrentItem(position);

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
}
