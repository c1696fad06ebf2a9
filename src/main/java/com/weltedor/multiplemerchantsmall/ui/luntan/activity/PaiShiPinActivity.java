/*
 * Records camera video into a timestamped mp4 in a folder on external storage. A single button
 * starts recording when no MediaRecorder exists and stops it otherwise. A successful stop returns
 * the file path to the caller under the videoPath extra, with result code 273, and closes the
 * screen. A failure releases the recorder and shows a toast. The mediaRecorder field doubles as
 * the recording state, so it is set to null whenever the recorder is released.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;

import java.io.File;
import java.io.IOException;

/**
 * 拍摄视频：点一下开始录制，再点一下结束，把视频路径交回（resultCode 273，videoPath）
 */
public class PaiShiPinActivity extends BaseActivity {
    private SurfaceView sv_video;
    private TextView tv_luzhi;
    /**
     * Non-null only while a recording is running; the record button uses it to choose between
     * start and stop.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Absolute path of the current output, set anew on each start, e.g. <external
     * storage>/kuaihaosheng/<millis>.mp4.
     */
    private String videoPath;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_paishipin);
    }

    @Override
    protected void initView() {
        sv_video = (SurfaceView) findViewById(R.id.sv_video);
        tv_luzhi = (TextView) findViewById(R.id.tv_luzhi);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_luzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaRecorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    private void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "kuaihaosheng");
        // Creates the folder if it is missing. mkdirs also returns false when the folder already
        // exists, and its result is not used.
        dir.mkdirs();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output settings, then prepare and start. A setter called out of order throws
            // IllegalStateException, which the RuntimeException branch below catches.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Stores a 90 degree rotation hint in the file, which players apply when showing the
            // video.
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(sv_video.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            tv_luzhi.setText("停止");
        } catch (IOException | RuntimeException e) {
            // On any setup failure the recorder is released and cleared, so the next tap tries a
            // fresh start.
            mediaRecorder.release();
            mediaRecorder = null;
            showShortToast("录制失败");
        }
    }

    private void stopRecord() {
        try {
            // stop throws a RuntimeException when no valid data was recorded, for example when it
            // is called right after start.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            // Deletes the partly written file and resets the button label so the user can record
            // again.
            new File(videoPath).delete();
            tv_luzhi.setText("录制");
            showShortToast("录制失败");
            return;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // The caller must check result code 273. The path is returned only after a clean stop.
        setResult(273, new Intent().putExtra("videoPath", videoPath));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases a recorder that is still running when the screen closes, e.g. on back
        // mid-recording; no result is set in that case.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }
}
