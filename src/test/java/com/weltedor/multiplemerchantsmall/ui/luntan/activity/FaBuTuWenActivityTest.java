/*
 * Checks publishing a picture post. The publish button first demands a title, then body text. The
 * picker result is filtered by file type before the post is sent and stored as type 1 with an
 * uploaded picture path and the address. A second test opens the screen with an expired token to
 * show that a refused category request leaves the category spinner empty while the screen still
 * opens.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Spinner;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FaBuTuWenActivityTest extends ForumTest {
    @Test
    public void publishesPicturesAndText() throws Exception {
        FaBuTuWenActivity a = open(FaBuTuWenActivity.class);
        click(a.tvFabu);
        assertEquals("请输入标题", toast());
        a.etTitle.setText("晒图");
        click(a.tvFabu);
        assertEquals("请输入正文", toast());
        a.etZhengwen.setText("今天的晚饭");
        ImageItem item = new ImageItem();
        item.path = File.createTempFile("pic", ".png").getPath();
        // A real 100x100 PNG is written to the temp file so the upload has image data to send.
        Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(item.path));
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        ImageItem gif = new ImageItem();
        gif.path = "/sdcard/a.gif";
        items.add(gif);
        // Hands the screen a picker result of one PNG and one GIF; the GIF draws the
        // unsupported-format toast and the stored post carries a single PNG path.
        a.onActivityResult(1000, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        assertEquals("文件格式不支持", toast());
        click(a.tvFabu);
        assertEquals("发布成功", toast());
        Map<String, Object> p = rows("posts", "postOwnerId", me.getUserid()).get(0);
        assertEquals("1", p.get("postType"));
        // The stored path is the server's upload name, digits plus .png, not the local temp path.
        assertTrue(p.get("postPic").toString().matches("/upload/\\d+\\.png"));
        assertEquals("浙江省杭州市西湖区", p.get("postAddr"));
    }

    @Test
    public void opensWhenTheCategoriesAreRefused() {
        // The saved login now carries a token the server refuses, so the categories request fails.
        me.setToken("expired");
        MyApplication.saveLogin(me);
        FaBuTuWenActivity a = open(FaBuTuWenActivity.class);
        assertEquals(0, ((Spinner) a.findViewById(R.id.sp_fenlei)).getCount());
    }
}
