/*
 * Lets the user write a forum post with a title, body, category, region and up to nine images,
 * then publishes it in two chained requests. On start, initView fills the region from the login
 * data, and initLogic sets up the image picker, loads the categories into the spinner and sets up
 * a three-column image grid. Picked images build up in `list`, and the picker's limit shrinks so
 * the total stays at nine. On publish, the fields are checked in order, and fabu watermarks,
 * compresses and uploads every image. The string that upload returns is saved in `postpic`, and
 * publishPost then sends it along with the text fields, `sid` and `address`.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.FaBuTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostCastBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostPicBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is handed to FaBuTuWenAdapter, and its onClick(int) removes the image at that
 * position from `list`.
 */
public class FaBuTuWenActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_zhengwen)
    EditText etZhengwen;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Refers to the same layout view as `rcTuwenPic`, but is looked up separately in initView;
     * only this field is used for the grid.
     */
    private RecyclerView rc_tuwen_pic;
    private ImagePicker imagePicker;
    private static final int IMAGE_PICKER = 1000;
    /**
     * Holds only the latest picker result; accepted items are copied into `list`.
     */
    private ArrayList<ImageItem> images;
    @BindView(R.id.rc_tuwen_pic)
    RecyclerView rcTuwenPic;
    /**
     * Collects every accepted image across all picks; this is both the grid's data and the set of
     * files uploaded in fabu.
     */
    List<ImageItem> list = new ArrayList<>();
    /**
     * Upper bound on images per post; the picker's limit is always reset to this minus the current
     * `list` size.
     */
    private final int MAX_PCITURE = 9;
    private FaBuTuWenAdapter adapter;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    /**
     * Read once when the activity is created; every request takes the user id and token from it,
     * and the location check reads its coordinates.
     */
    LoginModle login = MyApplication.getLogin();
    /**
     * Overwritten with a fresh watermark resource for each image in fabu.
     */
    private Drawable drawable;
    private Bitmap bitmap;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Binding has to come after setContentView so the annotated views exist when ButterKnife
        // looks them up.
        setContentView(R.layout.activity_luntan_fabu_tuwen);
        ButterKnife.bind(this);
    }

    private Spinner sp_fenlei;
    /**
     * Category id chosen in the spinner and sent as postCatId; stays null until a selection is
     * reported.
     */
    private String sid;
    private ArrayList<String> strs;

    @Override
    protected void initView() {
        sp_fenlei = findViewById(R.id.sp_fenlei);
        rc_tuwen_pic = findViewById(R.id.rc_tuwen_pic);
        LoginModle loginModle = MyApplication.getLogin();
        // The saved region is used only when it is non-null and not the literal "nullnullnull".
        // Otherwise `address` stays null, so publishing is blocked until a region is picked.
        if (loginModle != null && loginModle.getMyShengShiQu() != null && !loginModle.getMyShengShiQu().equals("nullnullnull")) {
            tvAddress.setText(loginModle.getMyShengShiQu());
            address = loginModle.getMyShengShiQu();
        } else {
            tvAddress.setText("请选择地址");
        }
    }

    @Override
    protected void initLogic() {
        initListener();
        initDialog();
        getPostCats();
        // Three images per row in the grid.
        rc_tuwen_pic.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FaBuTuWenAdapter(this, this);
        rc_tuwen_pic.setAdapter(adapter);
    }

    /**
     * Fetches the post categories and shows their names in the spinner. A selected position maps
     * back to the category id through the same index.
     */
    private void getPostCats() {
        HttpUtils http = new HttpUtils(Contants.POSTCAST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                final PostCastBean bean = new Gson().fromJson(response, PostCastBean.class);
                strs = new ArrayList<>();
                // If the response has no data, the spinner is given an empty list and `sid` is
                // never set.
                if (bean.getData() != null){
                    for (int i = 0; i < bean.getData().size(); i++) {
                        strs.add(bean.getData().get(i).getPostCatName());
                    }
                }
                ArrayAdapter<String> aa = new ArrayAdapter<String>(FaBuTuWenActivity.this, R.layout.spinner_item, strs);
                // 设置样式
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // 加载适配器
                sp_fenlei.setAdapter(aa);
                sp_fenlei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Indexing the bean's data by the spinner position works because `strs`
                        // was filled in the same order.
                        sid = String.valueOf(bean.getData().get(position).getPostCatId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        };
        // Credentials are read from `login` without a null check here, unlike in the publish
        // validation.
        http.addParam("id", login.getUserid());
        http.addParam("token", login.getToken());
        http.clicent();
    }

    private void initListener() {
        // ImagePicker is a shared singleton, so these settings, and the limit changed later, stay
        // in effect across screens.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//多选
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Starts at 9, matching MAX_PCITURE, while `list` is still empty.
        imagePicker.setSelectLimit(9);    //每次最多选择9张图片
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        // Deletes plain files left in the picker's crop cache; subfolders and their contents are
        // left as they are.
        File file = imagePicker.getCropCacheFolder(this);
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Builds a titled dialog with a spinning progress bar; its OK button only dismisses it.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's own result code is handled, and the data must come back for
        // IMAGE_PICKER; any other combination under that result code shows a no-data toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension check ignores case, so "A.PNG" and "b.Jpeg" are accepted,
                    // while a ".gif" is rejected with a toast and not added.
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg")
                            || images.get(i).path.toLowerCase().endsWith(".png")) {
                        list.add(images.get(i));
                        adapter.setList(list);
                    } else {
                        Toast.makeText(FaBuTuWenActivity.this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    }
                    // Recomputed after each item. For example, with 3 images already in `list`,
                    // picking 4 valid ones leaves a limit of 9 − 7 = 2 for the next pick.
                    imagePicker.setSelectLimit(MAX_PCITURE - list.size());
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(int position) {
        // Frees a slot in the picker: removing one of 9 images raises the limit back to 1.
        list.remove(position);
        imagePicker.setSelectLimit(MAX_PCITURE - list.size());
    }

    @OnClick({R.id.tv_address, R.id.iv_back, R.id.tv_fabu})
    public void onViewClicked(View view) {

        // Back closes the screen, the address label opens the region picker and the publish label
        // checks the fields before uploading.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                ShowPickView();
                break;
            case R.id.tv_fabu:
                // The checks run as title, body, region, location; the first one that fails shows
                // its toast and stops.
                if (etTitle.getText().toString().trim().equals("")) {
                    showShortToast("请输入标题");
                    return;
                }
                if (etZhengwen.getText().toString().trim().equals("")) {
                    showShortToast("请输入正文");
                    return;
                }
                if (address == null || address.equals("")){
                    showShortToast("请选择地区");
                    return;
                }
                // Publishing needs non-empty latitude and longitude from the login data, because
                // publishPost sends them as postLocation.
                if (login == null || login.getMyLatitude().equals("") || login.getMyLongitude().equals("")) {
                    showShortToast("获取定位信息失败");
                    return;
                }
                fabu();
                break;
        }
    }

    /**
     * Uploads the images and, only if the server reports success, goes on to publishPost with the
     * returned data. A progress overlay stays up until the upload request answers.
     */
    private void fabu() {
        MyApplication.mSVProgressHUDShow(context);
        HttpUtils http = new HttpUtils(Contants.UPLOADPOSTPIC) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                MyApplication.mSVProgressHUDHide();

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Log.e("上传图片", response);
                try {
                    JSONObject js = new JSONObject(response);
                    boolean success = js.getBoolean("success");
                    // The upload's data field, kept as a string, is what publishPost later sends
                    // as postPic.
                    if (success) {
                        PostPicBean bean = new Gson().fromJson(response, PostPicBean.class);
                        postpic = bean.getData();
                        publishPost();
                    } else {
                        showShortToast(js.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        http.addParam("id", login.getUserid());
        http.addParam("token", login.getToken());
        // `fileNum` carries the loop index into compressImage's file name, so files made within
        // the same second get different names.
        fileNum = 0;
        for (int i = 0; i < list.size(); i++) {
            fileNum = i;
            // The watermark is loaded again for each image because compressImage recycles the
            // bitmap it is given.
            drawable = this.getResources().getDrawable(R.drawable.kuaihaoshengshuiyin);
            bitmap = convertDrawable2Bitmap(drawable);
            // An image is attached only if the storage folder exists or can be created; otherwise
            // it is skipped and the request goes out without it.
            if (isDirectoryExists(Environment.getExternalStorageDirectory() + "/kuaihaosheng")) {
                // For each image: decode the file, draw the watermark in its bottom-right corner,
                // compress it into a JPEG of at most about 500 KB, then attach the file under the
                // field "pic".
                File file = compressImage(WaterMask(BitmapFactory.decodeFile(list.get(i).path), bitmap));
                http.addFile("pic", file.getName(), file);
            }
        }
        // The request is sent even when `list` is empty, so a post without images still goes
        // through both steps.
        http.clicent();
    }

    /**
     * 功能描述：确保目录存在，不存在时创建（仅一级）。
     * 参数：目录路径
     * 返回值：true，目录已存在或创建成功；false，创建失败。
     */
    boolean isDirectoryExists(String fileOrDirectory) {
        // mkdir creates only the last folder level, so this fails if a parent folder is missing.
        File file = new File(fileOrDirectory);
        return file.exists() ? true : file.mkdir();
    }

    /**
     * Scales the watermark to one fifth of the source width, with a fixed 2.782:1 width-to-height
     * ratio, and draws it in the bottom-right corner of a copy of the source. For example, a
     * 1000×800 source gives a 200×71.9 target. A 400×150 watermark is therefore scaled by 0.5 and
     * about 0.48. Because `w / 5` is integer division, a width of 1003 also gives 200.
     */
    public static Bitmap WaterMask(Bitmap src, Bitmap watermark) {
        // 水印缩放矩阵
        Matrix matrix = new Matrix();
        // 画布大小
        int w = src.getWidth();
        int h = src.getHeight();
        float w1 = w / 5;
        float h1 = (float) (w1 / 2.782);
        int w2 = watermark.getWidth();
        int h2 = watermark.getHeight();
        float scalewidth = ((float) w1 / w2);
        float scaleheight = ((float) h1 / h2);
        matrix.postScale(scalewidth, scaleheight);
        // 将小图按照matrix变换矩阵大小
        Bitmap watermark2 = Bitmap.createBitmap(watermark, 0, 0, w2, h2, matrix,
                true);
        // The size of the scaled watermark positions it flush with the right and bottom edges.
        int w3 = watermark2.getWidth();
        int h3 = watermark2.getHeight();
        // 创建一个空的和src一样大小的Bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 在新Bitmap上创建画布
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        cv.drawBitmap(watermark2, w - w3, h - h3, null);// 在newb中画入水印
        // save and restore only push and pop the canvas state; the pixels are already drawn into
        // `newb`.
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();

        // return加载了(src和水印)的Bitmap
        return newb;
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable
     * @return
     */
    public Bitmap convertDrawable2Bitmap(Drawable drawable) {
        // Works only for bitmap-backed drawables; any other Drawable type throws
        // ClassCastException at this cast. It returns the drawable's own bitmap, not a copy made
        // here.
        BitmapDrawable d = (BitmapDrawable) drawable;
        Bitmap bitmap = d.getBitmap();
        return bitmap;
    }

    /**
     * Draws `mark` with its top-left corner 100 pixels in from the right and bottom edges,
     * whatever the mark's size, over a new bitmap the same size as `bitmap`.
     */
    private Bitmap createWatermark(Bitmap bitmap, Bitmap mark) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        // 根据原图的宽和高画图
        Paint p = new Paint();
        p.setColor(Color.parseColor("#c5576370"));
        p.setTextSize(150);
        p.setAntiAlias(true);
        // 把原图画到Bitmap中
        cv.drawBitmap(bitmap, 0, 0, p);
        // 画入水印
        cv.drawBitmap(mark, w - 100, h - 100, p);
        // 保存结果
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return bmp;
    }

    /**
     * Set by fabu to the index of the image being processed; used only in compressImage's file
     * name.
     */
    private int fileNum = 1;

    /**
     * Encodes the bitmap as a JPEG at quality 100, then lowers the quality by 10 each time until
     * the size, in whole KB, is 500 or less. For example, 900 KB at 100, 700 at 90 and 480 at 80
     * stops at quality 80. Integer division lets up to 512,999 bytes pass as "500".
     */
    public File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            long length = baos.toByteArray().length;
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = sDateFormat.format(date);
        // The name is the index, a 14-digit timestamp, the index again and ".png"; image 2 gives
        // "2" + stamp + "2.png".
        File file = new File(Environment.getExternalStorageDirectory() + "/kuaihaosheng", fileNum + filename + fileNum + ".png");
        try {
            // Write errors are only printed; the File is returned either way, so the caller
            // attaches it even if writing failed.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap passed in is recycled once its bytes are written, so callers must not draw
        // with it afterwards.
        recycleBitmap(bitmap);
        return file;
    }

    /**
     * 释放图片资源
     *
     * @param bitmaps
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        // A null array is ignored, as are null or already-recycled entries, so calling this twice
        // on the same bitmap is harmless.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Only drops the references to the last watermark objects; nothing is recycled here.
       if (bitmap != null){
           bitmap = null;
       }
       if (drawable != null){
           drawable = null;
       }
    }

    /**
     * Second step of publishing; it runs only after a successful upload, so `postpic` is set by
     * then. On success it closes the screen; on failure it shows the server's message.
     */
    private void publishPost() {
        HttpUtils http = new HttpUtils(Contants.PUBLICPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject js = new JSONObject(response);
                    boolean success = js.getBoolean("success");
                    if (success) {
                        showShortToast("发布成功");
                        finish();
                    } else {
                        showShortToast(js.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        http.addParam("id", login.getUserid());
        http.addParam("token", login.getToken());
        http.addParam("postCatId", sid);
        http.addParam("postTitle", etTitle.getText().toString().trim());
        http.addParam("postContent", etZhengwen.getText().toString().trim());
        http.addParam("postPic", postpic);
        // Sent as longitude first, then latitude, separated by a comma.
        http.addParam("postLocation", login.getMyLongitude() + "," + login.getMyLatitude());
        // The region is read from the label's text, which matches `address` once the user has
        // picked or loaded one.
        http.addParam("memberAddress",tvAddress.getText().toString().trim());
        http.clicent();
    }

    private String postpic;
    private String address;

    /**
     * Shows a province/city/district wheel picker. A selection joins the three names with no
     * separator, for example province + city + district, and stores the result for the label and
     * for validation. Cancelling keeps the previous region.
     */
    private void ShowPickView() {
        CityPickerView mCityPickerView = new CityPickerView.Builder(this)
                .textSize(17)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // The listener is set after show(); it still catches the choice because that happens
        // later, when the user confirms.
        mCityPickerView.show();
        mCityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String mProvince = province.getName();
                String mCity = city.getName();
                String mDistrict = district.getName();
                address = mProvince + mCity + mDistrict;
                tvAddress.setText(address);
            }
            @Override
            public void onCancel() {

            }
        });
    }
}
