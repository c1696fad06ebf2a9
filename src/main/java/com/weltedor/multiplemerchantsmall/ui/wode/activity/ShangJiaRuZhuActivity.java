/*
 * Drives a merchant application form in which the user fills shop, applicant and bank fields,
 * picks three groups of images (shop photos, business licence and the two sides of an ID card) and
 * picks a shop location on a map. Each picked image must pass a file-extension filter and is then
 * compressed by Luban on an IO thread. The compressed file is appended to list, list2 or list3 and
 * pushed to the matching adapter. On confirm, onViewClicked validates the form in a fixed order
 * and starts a chain of requests: upStorePic(1), then upStorePic(2), then upIdPics, then goApply,
 * each launched from the previous step's success callback and each storing a returned server path
 * that goApply later sends. Request codes route picker, map and permission results back to the
 * right list or field.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.UpImagesBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShangJiaRuZhuAdapter1;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShangJiaRuZhuAdapter2;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShangJiaRuZhuAdapter3;
import com.weltedor.multiplemerchantsmall.utils.BankInfo;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import java.io.File;
import java.text.ParseException;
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

/**
 * Implements SearchTipsGroupView.OnItemClick, so onClick(int) receives item clicks from such a
 * view and removes entries from list.
 */
public class ShangJiaRuZhuActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.et_dianpu)
    EditText etDianpu;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.et_dianhua)
    EditText etDianhua;
    @BindView(R.id.shangjiaruzhu_check)
    TextView shangjiaruzhu_check;
    @BindView(R.id.shangjiaruzhu_agree1)
    TextView shangjiaruzhu_agree1;
    @BindView(R.id.shangjiaruzhu_agree2)
    TextView shangjiaruzhu_agree2;
    @BindView(R.id.tv_sshy)
    TextView tvSshy;
    @BindView(R.id.et_hangye)
    EditText etHangye;
    @BindView(R.id.et_store_address)
    TextView etStoreAddress;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.rl_dpdz)
    RelativeLayout rlDpdz;
    @BindView(R.id.rv_dianpu)
    RecyclerView rvDianpu;
    @BindView(R.id.rv_yyzz)
    RecyclerView rvYyzz;
    @BindView(R.id.rv_sfz)
    RecyclerView rvSfz;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_dh)
    TextView tvDh;
    @BindView(R.id.et_dh)
    EditText etDh;
    @BindView(R.id.tv_sfz)
    TextView tvSfz;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.tv_khm)
    TextView tvKhm;
    @BindView(R.id.et_khm)
    EditText etKhm;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.et_kh)
    EditText etKh;
    @BindView(R.id.btn_queren)
    Button btnQueren;
    //商家配送
    @BindView(R.id.tb_shangjia_peisong)
    ToggleButton tb_shangjia_peisong;
    //自提
    @BindView(R.id.tb_zichi_ziti)
    ToggleButton tb_zichi_ziti;

    /**
     * Delivery and self-pickup flags, both false until their toggle is clicked; each click flips
     * the flag without reading the ToggleButton's own checked state, and goApply maps them to the
     * isPlatSend and isZiti values.
     */
    private boolean isShangjiaPeisong,isZhiChiziti;


    /**
     * Request codes passed to ImageGridActivity; onActivityResult uses them to decide whether
     * picked images go to list (shop photos), list2 (licence) or list3 (ID card).
     */
    private static final int IMAGE_PICKER = 1000;
    private static final int IMAGE_PICKER2 = 100;
    private static final int IMAGE_PICKER3 = 10;
    /**
     * Request code for MapActivity; its result is read in onActivityResult without checking the
     * result code.
     */
    private static final int REQUEST_CODE_MAP = 2000;
    private final int MAX_PCITURE = 3;
    /**
     * Shared ImagePicker configured in initListener; its select limit is changed before each pick
     * and after each result.
     */
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> images;
    /**
     * Same views as the ButterKnife-bound rvDianpu, rvYyzz and rvSfz, looked up again in initView
     * and used for the layout setup in initLogic.
     */
    private RecyclerView rv_dianpu;
    private RecyclerView rv_yyzz;
    private RecyclerView rv_sfz;
    private ShangJiaRuZhuAdapter1 adapter1;
    private ShangJiaRuZhuAdapter2 adapter2;
    private ShangJiaRuZhuAdapter3 adapter3;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    /**
     * Request code for the location request in showContacks; the storage request in getquanxian
     * passes the literal 100 as well, so onRequestPermissionsResult tells the two apart by the
     * first permission name.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Request code of the picker the user tried to open while storage permission was missing, so
     * the picker can be reopened for the right list once permission is granted.
     */
    private int pendingPicker = IMAGE_PICKER;
    /**
     * Compressed files for shop photos (list), business licence (list2) and ID card (list3);
     * validation reads their sizes and the upload methods send their contents.
     */
    List<File> list = new ArrayList<>();
    List<File> list2 = new ArrayList<>();
    List<File> list3 = new ArrayList<>();

    /**
     * Built by ShowPickView; its selection fills pcdAddress and the province, city and district
     * fields.
     */
    CityPickerView cityPicker;
    String pcdAddress = "";
    String mProvince = "", mCity = "", mDistrict = "";
    //店铺地址
    String shopLocation = "";
    /**
     * City name returned by MapActivity and sent as shopCity.
     */
    String city = "";
    //店铺照片
    String shopPicPath = "";
    //营业执照
    String bussLicensePicPath = "";
    //身份证
    String merchantIdentity = "";
    //商家入驻协议是否同意
    boolean checked = true;
    /**
     * Login data fetched in initContentView; goApply reads the user id, login name and token from
     * it.
     */
    LoginModle loginModle;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shangjiaruzhu);
        // Configures the shared image picker and clears its crop cache before any pick can happen.
        initListener();
        initDialog();
        loginModle=MyApplication.getLogin();
        // Logs the location stored on the login model; loginModle must be non-null here or this
        // line throws.
        Log.e("shishi","latitude:  " + loginModle.getMyLatitude() +
                "  longitude :  " + loginModle.getMyLongitude() +"city　:"+loginModle.getMyCity());
    }

    @Override
    protected void initView() {
        rv_dianpu = findViewById(R.id.rv_dianpu);
        rv_yyzz = findViewById(R.id.rv_yyzz);
        rv_sfz = findViewById(R.id.rv_sfz);
    }

    @Override
    protected void initLogic() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView; all three scroll horizontally.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_dianpu.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_yyzz.setLayoutManager(manager2);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sfz.setLayoutManager(manager3);

        adapter1 = new ShangJiaRuZhuAdapter1(this);
        adapter2 = new ShangJiaRuZhuAdapter2(this);
        adapter3 = new ShangJiaRuZhuAdapter3(this);

        rv_dianpu.setAdapter(adapter1);
        rv_yyzz.setAdapter(adapter2);
        rv_sfz.setAdapter(adapter3);

        // Add clicks cap the next pick at 9 minus the count passed by the adapter, e.g. 4 shop
        // photos already chosen leave room for 5, then open the picker with IMAGE_PICKER so
        // results land in list.
        adapter1.setAddListener(new ShangJiaRuZhuAdapter1.itemOnClickListener() {
            @Override
            public void onImgClick(View v, int num) {
                imagePicker.setSelectLimit(9 - num);
                getquanxian(IMAGE_PICKER);
            }
        });
        // Keeps list in step with the adapter by removing the file at the clicked position.
        adapter1.setDeleteListener(new ShangJiaRuZhuAdapter1.itemDeleteOnClickListener() {
            @Override
            public void onImgDeleteClick(View v, int position) {
                list.remove(position);
            }
        });

        adapter2.setAddListener(new ShangJiaRuZhuAdapter2.itemOnClickListener() {
            @Override
            public void onImgClick(View v, int num) {
                imagePicker.setSelectLimit(9 - num);
                getquanxian(IMAGE_PICKER2);
            }
        });
        adapter2.setDeleteListener(new ShangJiaRuZhuAdapter2.itemDeleteOnClickListener() {
            @Override
            public void onImgDeleteClick(View v, int position) {
                list2.remove(position);
            }
        });

        // ID card pictures are capped at two in total: with one already chosen, 2 - 1 leaves room
        // for one more.
        adapter3.setAddListener(new ShangJiaRuZhuAdapter3.itemOnClickListener() {
            @Override
            public void onImgClick(View v, int num) {
                imagePicker.setSelectLimit(2 - num);
                getquanxian(IMAGE_PICKER3);
            }
        });
        adapter3.setDeleteListener(new ShangJiaRuZhuAdapter3.itemDeleteOnClickListener() {
            @Override
            public void onImgDeleteClick(View v, int position) {
                list3.remove(position);
            }
        });
    }

    //权限请求
    private void getquanxian(int x) {
        // Below Android M storage permission is granted at install time, so the picker opens
        // directly; from M on, a missing permission is requested first and the wanted request code
        // is saved in pendingPicker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断权限是否开启
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请运行时权限
                pendingPicker = x;
                // Uses code 100, which equals BAIDU_READ_PHONE_STATE, so the result is handled in
                // the same branch as the location request.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                Intent intent = new Intent(context, ImageGridActivity.class);
                // x becomes the activity request code, which onActivityResult maps back to list,
                // list2 or list3.
                startActivityForResult(intent, x);
            }
        } else {
            Intent intent = new Intent(context, ImageGridActivity.class);
            startActivityForResult(intent, x);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted starts true only for a non-empty result and stays true only if every entry is
        // granted; e.g. results GRANTED, DENIED give false and nothing is opened.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == BAIDU_READ_PHONE_STATE && granted) {
            // Storage requests list a single permission while showContacks lists coarse location
            // first, so the first name decides between reopening the image picker with
            // pendingPicker and opening MapActivity.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, pendingPicker);
            } else {
                Intent i = new Intent();
                i.setClass(this, MapActivity.class);
                startActivityForResult(i, REQUEST_CODE_MAP);
            }
        }
    }

    private void initListener() {
        // The picker is a shared instance, so these settings apply to every pick from this screen
        // until changed: multi-select with a camera entry, a default limit of 9 and a 1000 by 1000
        // pixel output size.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        // Deletes plain files left in the crop cache folder; subfolders are skipped, and a null
        // result from listFiles, such as for a missing folder, is tolerated.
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
        // Builds, without showing, an upload dialog with a spinner whose positive button only
        // dismisses it; submission progress in this screen is shown with dialog1.
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 is treated as a picker result; within it the request code selects
        // the target list, and data must be non-null.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                // Reads the picked items from the extra_result_items extra; the loop below calls
                // size on it directly.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    // Only paths ending in .jpg, .jpeg or .png, compared in lower case, are
                    // compressed; any other file is rejected with a toast and not added.
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg")
                            || images.get(i).path.toLowerCase().endsWith(".png")) {
                        Log.e("压缩前 :", (new File(images.get(i).path).length() / 1024) + "");
                        // Compression runs on an IO thread and the result is delivered on the main
                        // thread, so list and adapter1 are only touched from the UI thread, and
                        // each file is appended as its compression finishes.
                        Luban.get(this)
                                .load(new File(images.get(i).path))
                                .putGear(3)
                                .asObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // 当压缩过程出现问题时调用
                                        throwable.printStackTrace();
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                    @Override
                                    public Observable<? extends File> call(Throwable throwable) {
                                        return Observable.empty();
                                    }
                                })
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        // 方法接收一个file类型参数，意味着压缩成功
                                        list.add(file);
                                        // Passes the whole list again after each added file so the
                                        // adapter shows the current set.
                                        adapter1.setList(list);
                                        Log.e("压缩成功", file.length() / 1024 + "");
                                    }

                                });

                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    }
                    // Resets the picker limit to 9 minus the files already in list; files still
                    // being compressed are not counted yet because they are added in the subscribe
                    // callback.
                    imagePicker.setSelectLimit(9 - list.size());
                }


            } else if (data != null && requestCode == IMAGE_PICKER2) {
                // Same flow as the shop photo branch, but compressed files go to list2 and
                // adapter2 for the business licence.
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg")
                            || images.get(i).path.toLowerCase().endsWith(".png")) {
                        Luban.get(this)
                                .load(new File(images.get(i).path))
                                .putGear(3)
                                .asObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // 当压缩过程出现问题时调用
                                        throwable.printStackTrace();
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                    @Override
                                    public Observable<? extends File> call(Throwable throwable) {
                                        return Observable.empty();
                                    }
                                })
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        // 方法接收一个file类型参数，意味着压缩成功
                                        list2.add(file);
                                        adapter2.setList(list2);

                                    }

                                });
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    }
                    imagePicker.setSelectLimit(9 - list2.size());
                }
            } else if (data != null && requestCode == IMAGE_PICKER3) {
                // ID card branch: compressed files go to list3 and adapter3.
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg")
                            || images.get(i).path.toLowerCase().endsWith(".png")) {
                        Luban.get(this)
                                .load(new File(images.get(i).path))
                                .putGear(3)
                                .asObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // 当压缩过程出现问题时调用
                                        throwable.printStackTrace();
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                    @Override
                                    public Observable<? extends File> call(Throwable throwable) {
                                        return Observable.empty();
                                    }
                                })
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        // 方法接收一个file类型参数，意味着压缩成功
                                        list3.add(file);
                                        adapter3.setList(list3);

                                    }

                                });
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    }
                    // E.g. with one ID image already in list3 the next pick allows 2 - 1 = 1.
                    imagePicker.setSelectLimit(2 - list3.size());
                }

            }
        }

        // Handled outside the 1004 check, so any map result with data sets the shop location, its
        // city and the displayed address from the loaction, city and address extras.
        if (requestCode == REQUEST_CODE_MAP && data != null) {
            shopLocation = data.getStringExtra("loaction");
            city = data.getStringExtra("city");
            etStoreAddress.setText(data.getStringExtra("address"));
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(int position) {
        list.remove(position);
        imagePicker.setSelectLimit(3 - list.size());

    }


    /**
     * Non-cancelable progress dialog shown while the upload chain runs; the request error and
     * failure callbacks and goApply's response dismiss it.
     */
    LoadingDialog.Builder db;
    LoadingDialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the annotated views and the @OnClick handler against the content
        // view, so setContentView must have run before this line; the agreement marker is made
        // clickable so its toggle can receive taps.
        ButterKnife.bind(this);
        shangjiaruzhu_check.setClickable(true);
        db = new LoadingDialog.Builder(ShangJiaRuZhuActivity.this)
                .setMessage("提交中...")
                .setCancelable(false);
        dialog1 = db.create();
    }

    @OnClick({R.id.iv_back, R.id.btn_queren, R.id.rl_dpdz, R.id.shangjiaruzhu_check, R.id.shangjiaruzhu_agree1, R.id.shangjiaruzhu_agree2,R.id.tb_shangjia_peisong,R.id.tb_zichi_ziti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_queren:

                // Values are read as entered, without trimming, so a field holding only spaces
                // passes the emptiness checks.
                String shopName = etDianpu.getText().toString();
                String shopPhone = etDianhua.getText().toString();
                String shopType = etHangye.getText().toString();
                String shopAddress = etStoreAddress.getText().toString();
                String shopDetailAddress = etAddress.getText().toString();
                String apllyName = etXm.getText().toString();
                String apllyPhone = etDh.getText().toString();
                String apllyIdNum = etSfz.getText().toString();
                String bankUserName = etKhm.getText().toString();
                String bankUserNum = etKh.getText().toString();

                // The ID number is validated before the checks; a ParseException leaves b false,
                // which is reported as a wrong ID format once the earlier checks pass.
                boolean b = false;
                try {
                    b = BankInfo.IDCardValidate(apllyIdNum);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Checks run in order and only the first failing one is shown, e.g. an empty shop
                // name with no shop photo reports only the missing photo.
                if (list.size() == 0) {
                    ToastUtils.showShortToast(context, "请上传店铺头像");
                } else if (TextUtils.isEmpty(shopName)) {
                    ToastUtils.showShortToast(context, "请填写店铺名称");
                } else if (TextUtils.isEmpty(shopPhone)) {
                    ToastUtils.showShortToast(context, "请填写联系电话");
                } else if (TextUtils.isEmpty(shopType)) {
                    ToastUtils.showShortToast(context, "请填写所属行业");
                } else if (list2.size() == 0) {
                    ToastUtils.showShortToast(context, "请上传营业执照");
                } else if (TextUtils.isEmpty(shopAddress)) {
                    ToastUtils.showShortToast(context, "请选择店铺地址");
                } else if (TextUtils.isEmpty(shopDetailAddress)) {
                    ToastUtils.showShortToast(context, "请填写详细地址");
                } else if (TextUtils.isEmpty(apllyName)) {
                    ToastUtils.showShortToast(context, "请填写开户人姓名");
                } else if (TextUtils.isEmpty(apllyPhone)) {
                    ToastUtils.showShortToast(context, "请填写开户人联系电话");
                } else if (TextUtils.isEmpty(apllyIdNum)) {
                    ToastUtils.showShortToast(context, "请填写开户人身份证号码");
                } else if (!b) {
                    ToastUtils.showShortToast(context, "请填写正确格式的身份证号码");
                } else if (list3.size() == 0||list3.size() != 2 ) {
                    ToastUtils.showShortToast(context, "请上传身份证正反面");
                } else if (TextUtils.isEmpty(bankUserName)) {
                    ToastUtils.showShortToast(context, "请填银行开户名");
                } else if (TextUtils.isEmpty(bankUserNum)) {
                    ToastUtils.showShortToast(context, "请填银行卡号");
                }else if(!BankInfo.checkBankCard(bankUserNum)){
                    ToastUtils.showShortToast(context, "请填写正确的银行卡号");
                }else if (!checked) {
                    ToastUtils.showShortToast(context, "请勾选商家入驻协议");
                } else {
                    // Starts the chain upStorePic(1), upStorePic(2), upIdPics, goApply; the
                    // progress dialog is shown right after and is closed by a failure callback or
                    // by goApply's response.
                    upStorePic(1);
                    dialog1.show();

                }
                break;
            case R.id.tb_shangjia_peisong:
                // Flips the flag on each click; it starts false and is not synced from the
                // ToggleButton.
                isShangjiaPeisong=!isShangjiaPeisong;
                break;
            case R.id.tb_zichi_ziti:
                isZhiChiziti=!isZhiChiziti;
                break;
            case R.id.rl_dpdz:
                //地图定位
                showContacks();
                break;
            case R.id.shangjiaruzhu_check:
                // Toggling also swaps the background between the selected and unselected images.
                checked = !checked;
                if (checked) {
                    shangjiaruzhu_check.setBackgroundResource(R.mipmap.nav_ddqr_xuanze_pre);
                } else {
                    shangjiaruzhu_check.setBackgroundResource(R.mipmap.nav_ddqr_xuanze);
                }
                break;
            case R.id.shangjiaruzhu_agree1:
                // Both agreement links open StoreAgreementActivity and differ only in the type
                // extra, 8 or 9.
                startActivity(new Intent(context, StoreAgreementActivity.class).putExtra("type", "8"));
                break;
            case R.id.shangjiaruzhu_agree2:
                startActivity(new Intent(context, StoreAgreementActivity.class).putExtra("type", "9"));
                break;
        }
    }

    //地图定位
    private void showContacks() {
        // 0 is PackageManager.PERMISSION_GRANTED; all three permissions must be granted to open
        // MapActivity directly, otherwise all three are requested and a full grant opens the map
        // from onRequestPermissionsResult.
        if ((ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)
                && (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0)
                && (ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0)) {
            Intent i = new Intent();
            i.setClass(this, MapActivity.class);
            startActivityForResult(i, REQUEST_CODE_MAP);
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_PHONE_STATE"}, BAIDU_READ_PHONE_STATE);
        }
    }

    /**
     * 商家入驻
     */
    private void goApply() {

        // Final step of the upload chain, reached only after the shop, licence and ID uploads
        // succeeded and stored their server values in shopPicPath, bussLicensePicPath and
        // merchantIdentity.
        HttpUtils utils = new HttpUtils(Contants.SHOPJIONAPPLY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                dialog1.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so a malformed response leaves no dialog
                // open; the server message is toasted whether or not success is true, and the
                // screen closes only on success.
                dialog1.dismiss();
                Log.e("商家入驻", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        finish();
                    }
                    ToastUtils.showShortToast(context, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Form fields are read again here rather than passed from onViewClicked, so the values
        // present when the uploads finish are what gets sent.
        String shopName = etDianpu.getText().toString();
        String shopPhone = etDianhua.getText().toString();
        String shopType = etHangye.getText().toString();
        String shopAddress = etStoreAddress.getText().toString();
        String shopDetailAddress = etAddress.getText().toString();
        String apllyName = etXm.getText().toString();
        String apllyPhone = etDh.getText().toString();
        String apllyIdNum = etSfz.getText().toString();
        String bankUserName = etKhm.getText().toString();
        String bankUserNum = etKh.getText().toString();
        // The request carries the user id, login name and token from loginModle.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname",loginModle.getLoginname());
        utils.addParam("token",loginModle.getToken());
        utils.addParam("shopName", shopName);
        utils.addParam("shopPicPath", shopPicPath);
        utils.addParam("shopPhone", shopPhone);
        utils.addParam("shopLocation", shopLocation);
        utils.addParam("shopCity", city);
        utils.addParam("shopSimpleAddress", shopAddress);
        utils.addParam("shopAddress", shopDetailAddress);
        utils.addParam("trade", shopType);
        utils.addParam("bussLicensePicPath", bussLicensePicPath);
        utils.addParam("bankCardOwner", bankUserName);
        utils.addParam("bankCardNo", bankUserNum);
        utils.addParam("merchantName", apllyName);
        utils.addParam("merchantIdentityID", apllyIdNum);
        utils.addParam("merchantTel", apllyPhone);
        utils.addParam("merchantIdentity", merchantIdentity);
        // Merchant delivery on sends isPlatSend 2, off sends 1 for platform delivery.
        if(isShangjiaPeisong){
            //商家配送2
            utils.addParam("isPlatSend", "2");
        }else{
            //平台配送1
            utils.addParam("isPlatSend", "1");
        }
        // Self-pickup on sends isZiti 1, off sends 2, the reverse numbering of isPlatSend.
        if(isZhiChiziti){
            //开启自提
            utils.addParam("isZiti", "1");
        }else{
            //不开启自提
            utils.addParam("isZiti", "2");
        }

        // clicent sends the request; the result arrives in the overridden callbacks above.
        utils.clicent();
    }

    //上传店铺照片(x==1)   营业执照图片(x==2)
    private void upStorePic(final int x) {

        // x selects the image set: 1 uploads list and then calls upStorePic(2), any other value
        // uploads list2 and then calls upIdPics; login data is fetched fresh here instead of read
        // from the field.
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPSHOPPIC) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                dialog1.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传图片店铺 ", response);
                // The response is parsed by Gson into UpImagesBean; on success getData holds the
                // value saved for goApply, on failure the chain stops and the dialog closes.
                UpImagesBean bean = new Gson().fromJson(response, UpImagesBean.class);
                if (bean.isSuccess()) {
                    if (x == 1) {
                        shopPicPath = bean.getData();
                        upStorePic(2);
                    } else {
                        bussLicensePicPath = bean.getData();
                        //上传身份证图片
                        upIdPics();
                    }

                } else {
                    dialog1.dismiss();
                }

            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname",loginModle.getLoginname());
        utils.addParam("token",loginModle.getToken());
        if (x == 1) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // All files share the form name pic, each sent with its full path as the file
                    // name.
                    utils.addFile("pic", list.get(i).getPath(), list.get(i));
                }
            }
        } else {
            if (list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    utils.addFile("pic", list2.get(i).getPath(), list2.get(i));
                }
            }

        }
        utils.clicent();
    }

    //上传身份证图片
    private void upIdPics() {

        // Uploads both ID card images and, on success, stores the returned value in
        // merchantIdentity and calls goApply.
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPIDPICS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                dialog1.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传身份证  ", response);
                UpImagesBean bean = new Gson().fromJson(response, UpImagesBean.class);
                if (bean.isSuccess()) {
                    merchantIdentity = bean.getData();
                    //提交商家入驻
                    goApply();
                } else {
                    dialog1.dismiss();
                }

            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname",loginModle.getLoginname());
        utils.addParam("token",loginModle.getToken());
        if (list3.size() > 0) {
            for (int i = 0; i < list3.size(); i++) {
                // Unlike upStorePic, the file name sent here is the bare name, not the full path.
                utils.addFile("pic", list3.get(i).getName(), list3.get(i));
            }
        }

        utils.clicent();
    }

    //地址选择
    private void ShowPickView() {
        // Builds a province, city and district picker with black text, a white title bar and seven
        // visible rows; no column wraps around and the district column is shown.
        cityPicker = new CityPickerView.Builder(this)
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
        cityPicker.show();
        // The listener is attached after show; on selection the three names are joined with no
        // separator into pcdAddress and written to the store address field, while cancel changes
        // nothing.
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
                pcdAddress = mProvince + mCity + mDistrict;
                etStoreAddress.setText(pcdAddress);
            }

            @Override
            public void onCancel() {

            }
        });


    }


}
