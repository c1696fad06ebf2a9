/*
 * Publishes a forum video post, taking the video either from the "videoPath" intent extra or from
 * the system video picker. The category spinner is filled from a category request, and the region
 * comes from the saved login region or from a province-city-district picker. On publish, the
 * inputs are checked in a fixed order. The video file is then uploaded in one request. Its
 * returned data string goes into a second request, together with the title, category id, region,
 * coordinates and a generated thumbnail. The fields sid, address, videoPath, type and videoTime
 * link the picker callbacks and the network responses to the publish check.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostCastBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.VideoBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.MediaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FaBuVideoActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.sp_fenlei)
    Spinner spFenlei;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.iv)
    ImageView iv;
    private int PHOTO_CAMERA = 1000;
    /**
     * Request code passed to the video picker; onActivityResult acts only on this code.
     */
    private int REQUEST_VIDEO_CODE = 10086;

    /**
     * Empty until set by the intent extra or the picker result; the publish check refuses an empty
     * path.
     */
    private String videoPath = "";
    private String title = "";
    /**
     * Read once when the activity is created; supplies the user id, token and coordinates for all
     * three requests.
     */
    LoginModle login = MyApplication.getLogin();
    private List files;
    private List fInfos;
    /**
     * Category id sent as postCatId. It is empty until the category response fills it with the
     * first entry's id, so publishing before that response shows the category toast.
     */
    private String sid = "";

    private ArrayList<String> strs = new ArrayList<>();
    /**
     * Region sent as memberAddress. Only initLogic or the region picker fill it, and the publish
     * check refuses it while empty.
     */
    private String address = "";
    /**
     * Filled from the upload response and sent as postVideo, so publishPost depends on
     * uploadPostVideo having succeeded first.
     */
    private String data = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lunan_fabu_video);
        ButterKnife.bind(this);
        // A saved region equal to the literal "nullnullnull" is treated as absent. This step only
        // sets the label; initLogic also copies the region into address.
        if (MyApplication.getLogin().getMyShengShiQu() != null && !MyApplication.getLogin().getMyShengShiQu().equals("nullnullnull")) {
            tvAddress.setText(MyApplication.getLogin().getMyShengShiQu());
        } else {
            tvAddress.setText("请选择地址");
        }
        // A path handed in by the caller sets type to "1", which makes publish skip the duration
        // limit. videoTime is only read from the picker result.
        if (getIntent().getStringExtra("videoPath") != null) {
            type = "1";
            videoPath = getIntent().getStringExtra("videoPath");
            File file = new File(videoPath);
            if (file.exists()) {
                // Builds a micro thumbnail and crops it to 200x200; OPTIONS_RECYCLE_INPUT lets the
                // first bitmap be recycled. If the file is missing, videoPath stays set but no
                // preview is shown.
                bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                iv.setImageBitmap(bitmap);
                ivVideo.setVisibility(View.GONE);

            }
        }


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        LoginModle loginModle = MyApplication.getLogin();
        // Same region check as in initContentView, with an added null check on login; this is
        // where a saved region becomes the value that publish validates.
        if (loginModle != null && loginModle.getMyShengShiQu() != null && !loginModle.getMyShengShiQu().equals("nullnullnull")) {
            tvAddress.setText(loginModle.getMyShengShiQu());
            address = loginModle.getMyShengShiQu();
        } else {
            tvAddress.setText("请选择地址");
        }
        getPostCats();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(int position) {

    }

    @OnClick({R.id.iv_back, R.id.tv_address, R.id.tv_fabu, R.id.iv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                ShowPickView();
                break;
            case R.id.tv_fabu:

                // Checks run in order: title, category, region, coordinates, video. The first
                // failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    showShortToast("请填写标题");
                } else if (TextUtils.isEmpty(sid)) {
                    showShortToast("请选择类别");
                } else if (address == null || address.equals("")) {
                    showShortToast("请选择地区");
                } else if (login == null || login.getMyLatitude().equals("") || login.getMyLongitude().equals("")) {
                    showShortToast("获取定位信息失败");
                } else if (TextUtils.isEmpty(videoPath)) {
                    showShortToast("请选择视频");
                } else {

                    if (type.equals("1")) {
                        uploadPostVideo();

                    } else {
                        // videoTime is in milliseconds and integer division floors to whole
                        // minutes. For example, 900000 ms gives 900 s and then 15, which is
                        // rejected, while 899999 ms gives 899 s and then 14, which is accepted.
                        if (videoTime / 1000 / 60 >= 15) {
                            showShortToast("视频时长大于15分钟");
                        } else {
                            uploadPostVideo();

                        }

                    }
                }

                break;
            case R.id.iv_video:
                // From Android 6.0 the storage read permission must be granted at runtime. Without
                // it, request code 100 is sent and onRequestPermissionsResult opens the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        it.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                        startActivityForResult(it, REQUEST_VIDEO_CODE);
                    }
                } else {
                    Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    it.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(it, REQUEST_VIDEO_CODE);
                }
                break;
        }
    }

    Bitmap bitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_VIDEO_CODE) {
            if (resultCode == Activity.RESULT_OK) { //如果结果码响应成功
                // The picked video's content Uri is looked up in MediaStore to get its file path,
                // duration, size and row id.
                Uri uri = data.getData(); //获取视频的Uri

                ContentResolver cr = this.getContentResolver(); //获取内容解析者
                Cursor cursor = cr.query(uri, null, null, null, null); //根据地址查询视频详细信息

                // Only the first row is read. The DATA column gives the path that is later
                // uploaded, and _ID is used to fetch the MediaStore micro thumbnail for the
                // preview.
                if (cursor != null && cursor.moveToFirst()) {
                    title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    Log.e("视频时长", videoTime / 1000 + "");
                    // Size is read and logged in whole megabytes; the publish check does not use
                    // it.
                    videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    Log.e("视频size", videoSize / 1024 / 1024 + "");
                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(cr, imageId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                    iv.setImageBitmap(thumbnail);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getPostCats() {
        HttpUtils utils = new HttpUtils(Contants.POSTCAST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // The first category becomes the default sid, so a post can be sent without
                // touching the spinner. If data is null, strs keeps its previous list and the
                // spinner may be empty.
                final PostCastBean bean = new Gson().fromJson(response, PostCastBean.class);
                if (bean.getData() != null) {
                    strs = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i == 0) {
                            sid = bean.getData().get(i).getPostCatId() + "";
                        }
                        strs.add(bean.getData().get(i).getPostCatName());
                    }
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(FaBuVideoActivity.this, R.layout.spinner_item, strs);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spFenlei.setAdapter(arrayAdapter);
                spFenlei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Spinner positions match the bean list because strs was built in the same
                        // order from it.
                        sid = String.valueOf(bean.getData().get(position).getPostCatId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
        };
        // The category request carries the logged-in user's id and token.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.clicent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100 the picker opens once the permission dialog returns.
        if (requestCode == 100) {
            Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            it.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(it, REQUEST_VIDEO_CODE);
        }
    }

    /**
     * 弹出地址
     */
    private void ShowPickView() {
        // Builds the three-level picker with non-cyclic wheels, seven visible rows and black text
        // on a white title bar.
        CityPickerView mCityPickerView = new CityPickerView.Builder(this).textSize(17)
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
        mCityPickerView.show();
        mCityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String mProvince = province.getName();
                String mCity = city.getName();
                String mDistrict = district.getName();
                // The names are joined with no separator. This string is both shown and sent as
                // memberAddress.
                address = mProvince + mCity + mDistrict;
                tvAddress.setText(address);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Video size in bytes from MediaStore, kept only for logging.
     */
    long videoSize = 0;
    /**
     * Duration in milliseconds from MediaStore; stays 0 for a video passed in by intent.
     */
    private long videoTime;
    /**
     * "1" marks a video passed in by intent; any other value applies the 15-minute limit.
     */
    String type = "";

    private void uploadPostVideo() {
        // The progress HUD stays up across both requests. It is hidden on either request's error,
        // on an unsuccessful upload, or when the publish response arrives.
        MyApplication.mSVProgressHUDShow(context);
        HttpUtils utils = new HttpUtils(Contants.POSTVIEO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("发布视频", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A true success flag parses the response again as VideoBean to get data, then
                    // starts the second request.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        VideoBean bean = new Gson().fromJson(response, VideoBean.class);
                        data = bean.getData();
                        publishPost();
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        // The server's message text is shown as the toast.
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        // Multipart field "video" carries the file under its own base name.
        utils.addFile("video", new File(videoPath).getName(), new File(videoPath));
        utils.clicent();
    }

    /**
     * 发表视频
     */
    private void publishPost() {
        HttpUtils utils = new HttpUtils(Contants.PUBLICPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("发布视频", response);
                // The HUD is hidden before parsing, so it closes whether the post succeeds or not.
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        showShortToast("发布成功");
                        // Closing the screen on success returns to whichever screen opened it.
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postCatId", sid);
        utils.addParam("postTitle", etTitle.getText().toString());
        utils.addParam("postVideo", data);
        // MediaUtil builds a thumbnail file from the video path. It is sent as "videoPic" under a
        // fixed file name.
        File pic = MediaUtil.createVideoThumbnail(context, videoPath);
        utils.addFile("videoPic", "suoluetu.jpg", pic);
        utils.addParam("memberAddress", address);
        // Location is sent as "longitude,latitude", longitude first.
        utils.addParam("postLocation", login.getMyLongitude() + "," + login.getMyLatitude());
        utils.clicent();
    }

}
