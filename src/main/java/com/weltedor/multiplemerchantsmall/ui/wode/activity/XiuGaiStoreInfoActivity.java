/*
 * Loads one shop's profile from the server into an edit form and posts the edited values back. The
 * fetch in initData, keyed by the "shopId" intent extra, fills the text fields, the two delivery
 * toggles, their boolean mirrors and the picurl and shopLocation fields. Those same fields are
 * then read by upData when the confirm button passes validation. A picked image is shown at once
 * and uploaded on its own; the returned server path replaces picurl for the next save. The address
 * row opens a map screen once location and phone-state permissions are granted, and its result
 * sets shopLocation and the short address.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.UpImagesBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.StoreInfoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideCircleTransform;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XiuGaiStoreInfoActivity extends BaseActivity {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private boolean isRelease;
    private ProgressBar progressBar;
    private static final int IMAGE_PICKER = 1000;
    private static final int REQUEST_CODE_SELECT = 1111;
    /**
     * Last batch returned by the image picker; replaced on every pick result.
     */
    private ArrayList<ImageItem> images;
    private ImagePicker imagePicker;
    private RequestManager glideRequest;
    /**
     * Accepted images; upPic always uploads index 0.
     */
    List<ImageItem> list = new ArrayList<>();
    private final int MAX_PCITURE = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    String shopId = "";
    @BindView(R.id.btn_queding)
    Button btnQueding;
    @BindView(R.id.iv_store_pic)
    ImageView ivStorePic;
    @BindView(R.id.et_detailaddress)
    EditText etDetailaddress;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_address)
    TextView etStoreAddress;
    @BindView(R.id.et_store_phone)
    EditText etStorePhone;
    @BindView(R.id.tv_store_hangye)
    TextView tvStoreHangye;
    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R.id.tb_shangjia_peisong)
    ToggleButton tb_shangjia_peisong;     //商家配送
    @BindView(R.id.tb_zichi_ziti)
    ToggleButton tb_zichi_ziti;          //支持自提
    @BindView(R.id.ll_hangye)
    LinearLayout llHangye;
    @BindView(R.id.ll_shopaddress)
    LinearLayout llShopAddress;
    String picurl = "";
    String address = "";     //简略地址
    String dAddress = "";     //详细地址
    String name = "";    //店铺名称
    String shopPhone = "";   //店铺电话
    String hangye = "";   //所属行业
    String times = "";    //开店时间
    /**
     * Opaque location string, first from the shop record and later from the map screen's
     * "loaction" extra, sent unchanged as shopLocation on save.
     */
    String shopLocation="";
    private static final int REQUEST_CODE_MAP = 2000;
    private static final int BAIDU_READ_PHONE_STATE = 100;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_storeinfo);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and that value is then sent as
        // shopId by both the fetch and the save.
        shopId = getIntent().getStringExtra("shopId");
        initData();
    }

    private void initData() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETSHOPINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Response shape assumed here is a JSON object with a boolean "success" and, on
                // failure, a "message" string; a missing key or malformed body lands in the
                // JSONException catch and nothing changes.
                Log.e("获取店铺信息", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // The request can finish after the screen is gone, so the views are left
                        // untouched once onDestroy has run.
                        if (isDestroy) {
                            return;
                        }
                        StoreInfoBean bean = new Gson().fromJson(response, StoreInfoBean.class);
                        name = bean.getData().getShopName();
                        address = bean.getData().getShopSimpleAddress();
                        dAddress = bean.getData().getShopAddress();
                        shopPhone = bean.getData().getShopPhone();
                        hangye = bean.getData().getTrade();
                        times = bean.getData().getShopCreateTime();
                        etStoreName.setText(name);
                        etStoreAddress.setText(address);
                        etDetailaddress.setText(dAddress);
                        etStorePhone.setText(shopPhone);
                        tvStoreHangye.setText(hangye);
                        tvStoreTime.setText(times);
                        shopLocation=bean.getData().getShopLocation();
                        // Ziti "1" means self-pickup is supported; any other value turns the
                        // toggle and its flag off.
                        if (bean.getData().getIsZiTi().equals("1")) {
                            tb_zichi_ziti.setChecked(true);
                            isZhiChiziti =true;
                        } else {
                            tb_zichi_ziti.setChecked(false);
                            isZhiChiziti =false;
                        }
                        // Platform sending is the opposite of merchant delivery, so "1" leaves the
                        // merchant toggle unchecked and anything else checks it; upData writes it
                        // back with the same inversion.
                        if (bean.getData().getIsPlatSend().equals("1")) {
                            tb_shangjia_peisong.setChecked(false);
                            isShangjiaPeisong=false;
                        } else {
                            tb_shangjia_peisong.setChecked(true);
                            isShangjiaPeisong=true;
                        }
                        // picurl keeps its current value when the record has no picture, so a save
                        // without a new upload does not send null.
                        if(bean.getData().getShopPicPath()!=null){
                            picurl=bean.getData().getShopPicPath();
                        }
                        GlideImgManager.glideLoader(context, bean.getData().getShopPicPath(), R.mipmap.moren, R.mipmap.moren, ivStorePic, 0);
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
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * Set only in onDestroy and read by the fetch callback.
     */
    private boolean isDestroy = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    /**
     * These mirror the toggle states; initData syncs them with the server and onViewClicked flips
     * them on every tap, so they hold only while each tap really toggles the button.
     */
    private boolean isShangjiaPeisong = false;  //商家配送 默认否
    private boolean isZhiChiziti = false;  //是否支持自提  默认否

    private void upData() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPDATAGETSHOPINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("修改店铺信息", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                       // The screen closes before the toast shows the server's message.
                       finish();
                        showShortToast(jsonObject.getString("message"));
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
        utils.addParam("shopId", shopId);
        utils.addParam("shopName", etStoreName.getText().toString().trim());
        utils.addParam("shopPicPath", picurl);
        // The phone is sent untrimmed, while validation only checks the trimmed text for
        // emptiness.
        utils.addParam("shopPhone", etStorePhone.getText().toString());
        // The industry comes from the fetched record, not from a view, so it is sent back
        // unchanged.
        utils.addParam("trade", hangye);
        utils.addParam("shopSimpleAddress", etStoreAddress.getText().toString().trim());
        utils.addParam("shopAddress", etDetailaddress.getText().toString().trim());
        utils.addParam("shopLocation", shopLocation);
        // Inverse of the fetch mapping: merchant delivery on sends isPlatSend "2", off sends "1",
        // so a value read as "1" round-trips as "1".
        if (isShangjiaPeisong) {
            utils.addParam("isPlatSend", "2");
        } else {
            utils.addParam("isPlatSend", "1");
        }
        // Self-pickup on sends "1", off sends "2", under the key isZiti.
        if (isZhiChiziti) {
            utils.addParam("isZiti", "1");
        } else {
            utils.addParam("isZiti", "2");
        }
        utils.clicent();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the picker and dialog are set up once per instance.
        initListener();
        initDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initListener() {
        // The picker is a shared instance, so these settings apply to every screen that uses it
        // until changed again.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);
        // With a limit of 1, each pick returns one image, which becomes index 0 in
        // onActivityResult.
        imagePicker.setSelectLimit(MAX_PCITURE);//设置最多选图片的张数

        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        // Leftover crop output from earlier sessions is deleted here; only plain files go, and
        // listFiles returns null if the folder cannot be listed, hence the check.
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

    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The OK button always dismisses, and closes the screen as well only when
                // isRelease is true.
                if (isRelease) {

                    finish();
                }
            }
        });
        alertDialog = builder.create();
    }


    @Override
    protected void
    onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both the picker branch and the map branch run only when the result code equals the
        // picker's RESULT_CODE_ITEMS; any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension test is case-insensitive: "IMG_1.PNG" passes as ".png", while
                    // "a.gif" only triggers the unsupported-format toast and is neither shown nor
                    // uploaded.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") && !images.get(i).path.toLowerCase().endsWith(".jpeg") && !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(XiuGaiStoreInfoActivity.this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    } else {
                        // Inserting at i (0 for a single pick) puts the newest image at the head
                        // of the list, which is the entry upPic reads.
                        list.add(i, images.get(i));
                        File file = new File(images.get(i).path);
                        glideRequest = Glide.with(this);
                        // The local file is shown straight away, cropped to a circle, before the
                        // upload result is known.
                        glideRequest.load(file).transform(new GlideCircleTransform(this)).into(ivStorePic);
                        upPic();

                    }
                }
                // Restores the shared picker's limit after the pick.
                imagePicker.setSelectLimit(MAX_PCITURE);

            } else if (requestCode == REQUEST_CODE_MAP) {
                // Reads the extras only when requestCode is the map code; the short address view
                // is what upData sends as shopSimpleAddress.
                shopLocation=data.getStringExtra("loaction");
                etStoreAddress.setText(data.getStringExtra("address"));
            } else {
                Toast.makeText(XiuGaiStoreInfoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Uploads the first entry of list as a multipart "pic" file along with the login id, name and
     * token. The server path comes back asynchronously, so a save has to happen after this
     * response to carry the new picture.
     */
    private void upPic() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPSHOPPIC) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传图片店铺 ", response);
                // No try/catch here, unlike the other callbacks; picurl changes only when the
                // parsed bean reports success.
                UpImagesBean bean = new Gson().fromJson(response, UpImagesBean.class);
                if (bean.isSuccess()) {
                    picurl = bean.getData();

                }

            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addFile("pic", list.get(0).name, new File(list.get(0).path));
        utils.clicent();
    }

    @OnClick({R.id.iv_back, R.id.btn_queding,R.id.tb_shangjia_peisong, R.id.tb_zichi_ziti, R.id.iv_store_pic, R.id.ll_shopaddress})
    public void onViewClicked(View view) {
        // Toggle taps only flip the mirrored flags; nothing is sent until the confirm button.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tb_shangjia_peisong:
                isShangjiaPeisong = !isShangjiaPeisong;
                break;
            case R.id.tb_zichi_ziti:
                isZhiChiziti = !isZhiChiziti;
                break;
            case R.id.iv_store_pic:
                Intent intent = new Intent(XiuGaiStoreInfoActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.ll_shopaddress:
                showContacks();
                break;
            case R.id.btn_queding:
                // Checks run in order (name, phone, opening time, short address, detailed
                // address), and the first empty one shows its toast and stops; upData runs only
                // when all five are non-blank after trimming.
                if (TextUtils.isEmpty(etStoreName.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入店铺名称请");
                } else if (TextUtils.isEmpty(etStorePhone.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入店铺联系电话");
                } else if (TextUtils.isEmpty(tvStoreTime.getText().toString().trim())) {
                    // The opening time is display-only here and comes from the fetched record, so
                    // an empty server value blocks every save.
                    ToastUtils.showShortToast(this, "请选择开店时间");
                }else if(TextUtils.isEmpty (etStoreAddress.getText().toString().trim())){
                    ToastUtils.showShortToast(this, "请选择店铺地址");
                }else if(TextUtils.isEmpty (etDetailaddress.getText().toString().trim())){
                    ToastUtils.showShortToast(this, "请输入店铺详细地址");
                }else {
                   upData();
                }
        }


    }
    /**
     * Opens the map only when coarse location, fine location and phone state are all granted.
     * Otherwise it asks for all three under BAIDU_READ_PHONE_STATE and does not open the map on
     * that tap.
     */
    private void showContacks() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Intent i = new Intent();
            i.setClass(this, MapActivity.class);
            startActivityForResult(i, REQUEST_CODE_MAP);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE},
                    BAIDU_READ_PHONE_STATE);

        }
    }
}
