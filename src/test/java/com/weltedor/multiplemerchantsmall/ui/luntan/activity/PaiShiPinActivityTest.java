/*
 * Covers the record button of the video capture screen. A normal run hands the video path back
 * through the activity result and finishes the screen. A shadow whose stop throws shows that a
 * failed stop is reported and leaves the screen open for another try.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.media.MediaRecorder;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaiShiPinActivityTest extends ForumTest {
    @Test
    public void recordsAndHandsBackTheVideo() {
        PaiShiPinActivity a = open(PaiShiPinActivity.class);
        TextView luzhi = a.findViewById(R.id.tv_luzhi);
        // The first tap starts recording and turns the button into the stop control.
        click(luzhi);
        assertEquals("停止", luzhi.getText().toString());
        click(luzhi);
        assertEquals(273, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("videoPath").endsWith(".mp4"));
        assertTrue(a.isFinishing());
    }

    @Implements(MediaRecorder.class)
    public static class ShadowNothingRecorded extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    /**
     * The throwing shadow applies only to this test, through its Config annotation.
     */
    @Test
    @Config(shadows = ShadowNothingRecorded.class)
    public void stopWithNothingRecordedDoesNotCrash() {
        PaiShiPinActivity a = open(PaiShiPinActivity.class);
        TextView luzhi = a.findViewById(R.id.tv_luzhi);
        click(luzhi);
        click(luzhi);
        assertEquals("录制失败", toast());
        // The button returns to its record label so the user can start again, and no result is
        // handed back.
        assertEquals("录制", luzhi.getText().toString());
        assertFalse(a.isFinishing());
    }
}
