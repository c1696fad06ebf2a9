package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaiShiPinActivityTest extends ForumTest {
    @Test
    public void recordsAndHandsBackTheVideo() {
        PaiShiPinActivity a = open(PaiShiPinActivity.class);
        TextView luzhi = a.findViewById(R.id.tv_luzhi);
        click(luzhi);
        assertEquals("停止", luzhi.getText().toString());
        click(luzhi);
        assertEquals(273, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("videoPath").endsWith(".mp4"));
        assertTrue(a.isFinishing());
    }
}
