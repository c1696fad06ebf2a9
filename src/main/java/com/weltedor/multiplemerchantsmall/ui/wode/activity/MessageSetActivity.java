/*
 * Shows three on/off switches for ringer sound, vibration and system messages. Their starting
 * state comes from the saved login record, and each tap writes the new state back to it. The sound
 * switch changes the device ringer mode, which on Android N and later needs notification-policy
 * access, so the tap first sends the user to that settings screen and makes no change while access
 * is missing. The message switch resumes or stops JPush push and clears or sets RongIM
 * notification quiet hours.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageSetActivity extends BaseActivity {
    @BindView(R.id.iv_shengyin)
    ImageView ivShengyin;
    @BindView(R.id.iv_zhendong)
    ImageView ivZhendong;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    private Vibrator vibrator;
    /**
     * flag1, flag2 and flag3 mirror the sound, vibration and message switches. They start false
     * and are true when the stored value is "1".
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    /**
     * Read when the activity object is built. Taps change this object and save it, while onCreate
     * reads MyApplication.getLogin() directly.
     */
    LoginModle loginModle = MyApplication.getLogin();
    private String nowTime = "";
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiaoxitongzhi);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }


    @Override
    protected void initView() {
        vibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
    @Override
    protected void initLogic() {

    }

    private AudioManager mAudioManager;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switch images below are bound fields, so binding has to happen before they are set.
        ButterKnife.bind(this);

        // A null or empty stored value leaves the flag false and the image as the layout defines
        // it.
        if (!TextUtils.isEmpty(MyApplication.getLogin().getVoiceType())) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Only "1" counts as on. Any other non-empty value sets the off image.
            if (MyApplication.getLogin().getVoiceType().equals("1")) {
                flag1 = true;
                ivShengyin.setImageResource(R.mipmap.nav_kaiguan_pre);
            } else {
                flag1 = false;
                ivShengyin.setImageResource(R.mipmap.nav_kaiguan);
            }
        }
        if (!TextUtils.isEmpty(MyApplication.getLogin().getShakeType())) {
            if (MyApplication.getLogin().getShakeType().equals("1")) {
                flag2 = true;
                ivZhendong.setImageResource(R.mipmap.nav_kaiguan_pre);
            } else {
                flag2 = false;
                ivZhendong.setImageResource(R.mipmap.nav_kaiguan);
            }
        }
        if (!TextUtils.isEmpty(MyApplication.getLogin().getSysMsgType())) {
            if (MyApplication.getLogin().getSysMsgType().equals("1")) {
                flag3 = true;
                ivNotice.setImageResource(R.mipmap.nav_kaiguan_pre);
            } else {
                flag3 = false;
                ivNotice.setImageResource(R.mipmap.nav_kaiguan);
            }
        }

    }

    @OnClick({R.id.iv_shengyin, R.id.iv_zhendong, R.id.iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shengyin:
                // On Android N and later without policy access, this opens the access settings
                // screen, and the check below then ends the tap so the ringer mode is not changed.
                getDoNotDisturb();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                    break;
                }
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Turning on sets the ringer to normal and stores "1". Turning off sets it to
                // silent and stores "0".
                if (!flag1) {
                    ivShengyin.setImageResource(R.mipmap.nav_kaiguan_pre);
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    loginModle.setVoiceType("1");
                    flag1 = true;
                } else {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    ivShengyin.setImageResource(R.mipmap.nav_kaiguan);
                    loginModle.setVoiceType("0");
                    flag1 = false;
                }
                // The whole login record is saved after each toggle, carrying the changes of the
                // other switches with it.
                MyApplication.saveLogin(loginModle);
                break;
            case R.id.iv_zhendong:
                if (!flag2) {
                    ivZhendong.setImageResource(R.mipmap.nav_kaiguan_pre);
                    // Vibrates for 1000 ms when the switch is turned on.
                    vibrator.vibrate(1000);
                    loginModle.setShakeType("1");
                    showShortToast("震动已开启");
                    flag2 = true;
                } else {
                    ivZhendong.setImageResource(R.mipmap.nav_kaiguan);
                    loginModle.setShakeType("0");
                    // Stops any vibration still running from an earlier turn-on.
                    vibrator.cancel();
                    flag2 = false;
                }
                MyApplication.saveLogin(loginModle);
                break;
            case R.id.iv_notice:
                if (!flag3) {
                    ivNotice.setImageResource(R.mipmap.nav_kaiguan_pre);
                    loginModle.setSysMsgType("1");
                    // Push delivery resumes, and RongIM quiet hours are removed. Both RongIM
                    // callbacks are empty, so a failure there does not change the switch or the
                    // saved value.
                    JPushInterface.resumePush( MessageSetActivity.this);
                    flag3=true;

                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
                else {
                    ivNotice.setImageResource(R.mipmap.nav_kaiguan);
                    loginModle.setSysMsgType("0");
                    JPushInterface.stopPush( MessageSetActivity.this);
                    SimpleDateFormat formater = new SimpleDateFormat();
                    // The start of the quiet period is the current time formatted as, for example,
                    // 14:30:00.
                    formater.applyPattern("HH:mm:ss");
                    nowTime = formater.format(new Date());
                    Log.d("SetMoreActivity", "nowTime==" + nowTime);

                    // Handler() uses the looper of the current thread, so the quiet-hours call
                    // runs on the main thread after this click handler returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // (24 - 1) * 60 = 1380 minutes, which lies between 0 and 1440, so
                            // quiet hours last 23 hours from nowTime, for example from 14:30:00 to
                            // 13:30:00 the next day.
                            int spanMins = (24 - 1) * 60 ;

                            if (spanMins > 0 && spanMins < 24 * 60) {

                                RongIM.getInstance().setNotificationQuietHours(nowTime, spanMins, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d("SetMoreActivity", "onSuccess");

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        Log.d("SetMoreActivity", "onError");
                                    }
                                });

                            }
                        }
                    });


                    flag3=false;

                }
                // Saved whether the message switch was turned on or off.
                MyApplication.saveLogin(loginModle);
                break;
        }
    }

    /**
     * Returns right after starting the settings activity and does not wait for the user's choice.
     * onViewClicked checks the access again itself.
     */
    private void getDoNotDisturb() {


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !mNotificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivity(intent);
        }

    }



}
