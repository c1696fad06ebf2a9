/*
 * Initialises the SDKs at process start and offers static helpers that reach the app through the
 * instance stored in onCreate. The helpers cover login data kept as JSON in SharedPreferences, a
 * single shared progress dialog, the current process name, and QR-code bitmaps. Screen width and
 * height in pixels are captured once, when the process starts.
 */
package com.weltedor.multiplemerchantsmall.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.PlatformConfig;
import com.lzy.imagepicker.ImagePicker;
import com.umeng.socialize.UMShareAPI;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;
import com.weltedor.multiplemerchantsmall.utils.ThemeHelper;

import io.rong.imkit.RongIM;

public class MyApplication extends Application {
    private static final String PREFS = "login";
    /**
     * Set in onCreate. getLogin and saveLogin go through it, so they only work after the
     * application has been created.
     */
    private static MyApplication instance;
    /**
     * Holds at most one dialog: show replaces it and hide clears it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Measured once in onCreate, so later rotations do not update width or height.
     */
    public static int width;
    public static int height;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        //融云只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
        }
        JPushInterface.init(this);
        SDKInitializer.initialize(getApplicationContext());
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        ImagePicker.getInstance().setImageLoader(new ImageLoaderUtils());
        //换肤：主题色按 ThemeHelper 保存的主题替换
        ThemeUtils.setSwitchColor(new ThemeUtils.switchColor() {
            @Override
            public int replaceColorById(Context context, int colorId) {
                return ContextCompat.getColor(context, ThemeHelper.replaceColorId(context, colorId));
            }

            @Override
            public int replaceColor(Context context, int color) {
                // A raw color is replaced only when it equals the default primary theme color; any
                // other color passes through unchanged.
                if (color == ContextCompat.getColor(context, R.color.theme_color_primary)) {
                    return replaceColorById(context, R.color.theme_color_primary);
                }
                return color;
            }
        });
    }

    /**
     * 当前登录信息，未登录为 null
     */
    public static LoginModle getLogin() {
        // A missing key and an empty string both mean logged out, and both return null without
        // calling Gson.
        String json = instance.getSharedPreferences(PREFS, MODE_PRIVATE).getString("loginModle", null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginModle.class);
    }

    /**
     * 保存登录信息，传 null 即退出登录
     */
    public static void saveLogin(LoginModle loginModle) {
        // Writing null removes the key, so getLogin then returns null. commit writes synchronously
        // before returning.
        instance.getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString("loginModle", loginModle == null ? null : new Gson().toJson(loginModle)).commit();
    }

    public static void mSVProgressHUDShow(Context context) {
        // Any dialog still open is dismissed first, so only one dialog is ever tracked in the
        // static field.
        mSVProgressHUDHide();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    public static void mSVProgressHUDHide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second hide does nothing.
        progressDialog = null;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 生成边长为 size 像素的二维码
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        // Holds one ARGB int per pixel in row-major order. For size 200 that is 40,000 entries,
        // and pixel x=3, y=2 lands at index 2*200+3 = 403.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set modules become opaque black and all others opaque white.
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // ARGB_8888 matches the 32-bit ARGB ints written above.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
