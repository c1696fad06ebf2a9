/*
 * Publishes a recorded video. The screen is opened with a video file path and shows the address
 * straight away. It refuses to publish without a title, then stores a type 2 post carrying the
 * video and a JPEG cover and closes itself.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.graphics.Bitmap;

import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FaBuVideoActivityTest extends ForumTest {
    @Test
    public void publishesARecordedVideo() throws Exception {
        File video = File.createTempFile("luzhi", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a frame at time 1 for this path with Robolectric's media retriever shadow, so
        // the screen can take a cover picture from the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        FaBuVideoActivity a = open(FaBuVideoActivity.class, "videoPath", video.getPath());
        assertEquals("浙江省杭州市西湖区", a.tvAddress.getText().toString());
        click(a.tvFabu);
        assertEquals("请填写标题", toast());
        a.etTitle.setText("我的视频");
        click(a.tvFabu);
        assertEquals("发布成功", toast());
        Map<String, Object> p = rows("posts", "postOwnerId", me.getUserid()).get(0);
        assertEquals("2", p.get("postType"));
        assertTrue(p.get("postVideo").toString().endsWith(".mp4"));
        assertTrue(p.get("postVideoPic").toString().endsWith(".jpg"));
        // Finishing after a successful publish sends the user back to the previous screen.
        assertTrue(a.isFinishing());
    }
}
