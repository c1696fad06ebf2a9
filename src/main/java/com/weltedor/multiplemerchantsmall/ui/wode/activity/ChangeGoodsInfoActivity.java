/*
 * Lets a merchant replace a goods item's picture, name and price, then submit them to the
 * goods-edit endpoint. Tapping the icon goes through getquanxian, which either opens the image
 * picker or asks for storage permission and opens it from onRequestPermissionsResult.
 * onActivityResult compresses the chosen picture with Luban off the main thread and appends the
 * result to list. The confirm button requires list to be non-empty before change uploads
 * list.get(0) with the trimmed name and price. goodsId comes from the launching intent and is sent
 * unchanged.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.bilibili.magicasakura.widgets.TintButton;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/*
 *
 *  商品信息修改
 */
public class ChangeGoodsInfoActivity extends BaseActivity {


    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_jiage)
    EditText etJiage;
    @BindView(R.id.btn_queren)
    TintButton btnQueren;
    /**
     * Shared ImagePicker singleton, configured in initListener before any pick is started.
     */
    private ImagePicker imagePicker;
    /**
     * Items returned by the most recent picker result; replaced on each result.
     */
    private ArrayList<ImageItem> images;
    /**
     * Id of the goods being edited, read from the "goodsId" intent extra in initLogic; null if the
     * extra is absent.
     */
    private String goodsId = "";
    /**
     * Request code that ties startActivityForResult to the matching branch in onActivityResult.
     */
    private static final int IMAGE_PICKER = 1000;

    @Override
    protected void initContentView(Bundle savedInestanceState) {
        setContentView(R.layout.activity_change_goodsinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initListener();
    }

    @Override
    protected void initLogic() {
        goodsId = getIntent().getStringExtra("goodsId");

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_fanhui, R.id.iv_goods_icon, R.id.btn_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_goods_icon:

                getquanxian(IMAGE_PICKER);
                break;
            case R.id.btn_queren:
                // list only fills once compression finishes, so tapping confirm right after
                // picking may still report that no picture was chosen.
                if (list.size() <= 0) {
                    showShortToast("请选择商品图片");
                    return;
                }
                // Name and price are checked after trimming, so whitespace-only input is rejected;
                // the price is not parsed as a number here.
                if (etName.getText().toString().trim().equals("")) {
                    showShortToast("请输入商品名称");
                    return;
                }
                if (etJiage.getText().toString().trim().equals("")) {
                    showShortToast("请输入商品价格");
                    return;
                }
                change(goodsId);

                break;
        }
    }

    /**
     * On Android 6.0 and later the picker opens only if READ_EXTERNAL_STORAGE is already granted;
     * otherwise it requests the permission with code 100 and leaves the launch to
     * onRequestPermissionsResult. Older versions grant at install, so the picker starts directly.
     */
    private void getquanxian(int IMAGE_PICKER) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        } else {
            Intent intent = new Intent(context, ImageGridActivity.class);
            startActivityForResult(intent, IMAGE_PICKER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 matches the storage request made in getquanxian; the deferred picker launch
        // happens here.
        if (requestCode == 100) {
            Intent intent = new Intent(context, ImageGridActivity.class);
            startActivityForResult(intent, IMAGE_PICKER);
        }
    }

    private void initListener() {
        // Picker settings: at most one image, camera tile shown, crop output 1000x1000 pixels,
        // thumbnails loaded through ImageLoaderUtils.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        // Deletes plain files left in the picker's crop cache folder and keeps subfolders; if
        // listFiles returns null (folder missing or unreadable), the loop is skipped.
        File cropCacheFolder = imagePicker.getCropCacheFolder(this);
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }


    }

    /**
     * Compressed files ready for upload, filled asynchronously by the Luban subscriptions and read
     * by the confirm check and by change.
     */
    List<File> list = new ArrayList<>();

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Only results carrying the picker's result code and data are handled; cancelling leaves
        // list and the shown icon unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == IMAGE_PICKER) {
                images = null;
                // Cleared before the new selection so a file compressed from an earlier pick
                // cannot be uploaded with a later one.
                list.clear();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                for (int i = 0; i < images.size(); i++) {

                    // The extension test is case-insensitive through toLowerCase: "A.JPG" passes,
                    // while "a.gif" is skipped with a toast and never compressed.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") && !images.get(i).path.toLowerCase().endsWith(".jpeg") && !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    // Logs the original size in whole KB, e.g. 2,560,000 bytes / 1024 = 2500.
                    Log.e("压缩前 :", (new File(images.get(i).path).length() / 1024) + "");
                    // Compression runs on the io scheduler and its result arrives on the main
                    // thread, where adding to list and updating the ImageView can happen.
                    Luban.get(this)
                            .load(new File(images.get(i).path))                     //传人要压缩的图片
                            .putGear(Luban.THIRD_GEAR)      //设置压缩档次
                            .asObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    return Observable.empty();
                                }
                            }).subscribe(new Action1<File>() {   //设置回调
                        @Override
                        public void call(File f) {

                            // Each completion appends and replaces the preview; the picker limit
                            // of 1 keeps this to a single entry.
                            list.add(f);

                            Glide.with(context).load(f).into(ivGoodsIcon);
                            Log.e("压缩成功", (f.length() / 1024) + "");

                        }
                    });
                }
            }
        }
    }

    /**
     * Nothing is sent when no login is stored. The progress HUD is hidden in both callbacks,
     * including after a JSON parse failure.
     */
    private void change(String goodsId) {
        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            MyApplication.mSVProgressHUDShow(context);
            HttpUtils httpUtils = new HttpUtils(Contants.EDITSHOPGOODS) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(context, R.string.wangluoyichang);
                    MyApplication.mSVProgressHUDHide();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        // A "success" value of true closes the screen; false shows the server's
                        // "message". A missing key throws JSONException, which is only printed.
                        if (status) {
                            ToastUtils.showShortToast(context, "修改成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(context, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MyApplication.mSVProgressHUDHide();
                }
            };

            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("token", loginModle.getToken());
            httpUtils.addParam("goodsId", goodsId);
            httpUtils.addParam("goodsPrice", etJiage.getText().toString().trim());
            httpUtils.addParam("goodsName", etName.getText().toString().trim());
            // Uploads the first compressed file under its own file name; the size check in
            // onViewClicked ensures index 0 exists.
            httpUtils.addFile("file", list.get(0).getName(), list.get(0));
            httpUtils.clicent();

        }
    }


}
