/*
 * Checks that PicWatcherActivity shows every picture passed in its imgs extra and opens at the one
 * given by position.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;

import com.lzy.imagepicker.view.ViewPagerFixed;
import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class PicWatcherActivityTest extends AppTest {
    @Test
    public void showsThePicturesFromTheChosenOne() {
        ArrayList<PicWatcherClass.ImagesBean> imgs = new ArrayList<>();
        for (String p : new String[]{"/upload/a.png", "/upload/b.png"}) {
            PicWatcherClass.ImagesBean b = new PicWatcherClass.ImagesBean();
            b.setImage(p);
            imgs.add(b);
        }
        // The images are relative upload paths with url false; position 1 is the second picture,
        // so the pager starts there with both pages available.
        PicWatcherActivity a = Robolectric.buildActivity(PicWatcherActivity.class,
                new Intent().putExtra("imgs", imgs).putExtra("url", false).putExtra("position", 1)).setup().get();
        ViewPagerFixed pager = (ViewPagerFixed) a.findViewById(R.id.imgs_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
