/*
 * Lets a merchant edit their shop's details: store name, trade, location, detailed address,
 * contact, phone and up to nine photos, all prefilled from intent extras. Photos live in list,
 * whose paths are either remote URLs starting with "http" or local files, while picstr keeps the
 * paths that came in the pics extra. On confirm the fields are checked in order. If any photo is
 * local, updateShopZiZhiPic uploads the local files first and then calls updateShopZiZhi.
 * Otherwise pics is joined straight from list and updateShopZiZhi runs directly. A successful save
 * posts a ZiZhiEvent on the default EventBus and finishes. The location row opens MapActivity
 * after a permission check, and its result comes back through onActivityResult.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.UpImagesBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZiZhiAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZiZhiEvent;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SearchTipsGroupView.OnItemClick through onClick(int) below, which drops a photo and
 * widens the picker's remaining limit.
 */
public class XiuGaiZiZhiActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick{

    private ZiZhiAdapter adapter;

    private ImagePicker imagePicker;

    private final int MAX_PCITURE = 9;
    /**
     * Request code for the ImageGridActivity launch; onActivityResult only accepts picked images
     * when this code comes back.
     */
    private static final int IMAGE_PICKER = 1000;

    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_hangye)
    EditText etHangye;
    @BindView(R.id.et_store_location)
    TextView etStoreLocation;
    @BindView(R.id.et_store_person)
    EditText etStorePerson;
    @BindView(R.id.et_store_number)
    EditText etStoreNumber;
    /**
     * Holds the last batch returned by the picker, replaced on every result; accepted items are
     * copied into list.
     */
    private ArrayList<ImageItem> images;

    private ProgressBar progressBar;

    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    LoadingDialog loadingDialog;

    /**
     * These start as the intent extras. shopLocation and simpleAddr are overwritten by a map
     * result, and shopCity is sent back unchanged.
     */
    private String shopName = "";
    private String shopLocation = "";
    private String trade = "";
    private String shopContact = "";
    private String shopContactTel = "";
    private String simpleAddr = "";
    private String shoAddress = "";//详细地址
    private String shopCity = "";

    /**
     * Comma-separated photo paths; read from the intent, then rebuilt just before submitting.
     */
    private String pics = "";

    private String shopPic = "";

    /**
     * Never reassigned in this class, so the check in updateShopZiZhi always passes and shopPic is
     * always sent.
     */
    private String type = "";

    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.store_location_ll)
    LinearLayout storeLocationLl;

    /**
     * Filled with findViewById in initContentView and used by the submit logic; they point at the
     * same views as the bound fields with matching ids.
     */
    private EditText et_store_name;
    private EditText et_hangye;
    private EditText et_store_number;
    private EditText et_store_person;
    private RecyclerView rv_pic;
    private TextView et_store_location;
    @BindView(R.id.store_location_ll2)
    LinearLayout storeLocationLl2;
    @BindView(R.id.et_store_location2)
    EditText etStoreLocation2;

    /**
     * Paths from the pics extra, kept in the same order as the front of list so indices match for
     * those photos; used as the prefix of pics after an upload.
     */
    List<String> picstr = new ArrayList<>();
    /**
     * Every photo shown in the grid; the adapter is handed this same list, so additions and
     * removals here change what it holds.
     */
    List<ImageItem> list = new ArrayList<>();

    /**
     * initListener runs first so the picker is configured before any grid tap can use it.
     * ButterKnife.bind must come before etStoreLocation2.setText, because that field is only set
     * by the binding.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiugai_zizhi);
        initListener();
        initDialog();
        ButterKnife.bind(this);
        rv_pic = this.findViewById(R.id.rv_pic);

        Intent intent = getIntent();
        shopName = intent.getStringExtra("shopName");
        shopLocation = intent.getStringExtra("shopLocation");
        trade = intent.getStringExtra("trade");
        shopContact = intent.getStringExtra("shopContact");
        shopContactTel = intent.getStringExtra("shopContactTel");
        simpleAddr = intent.getStringExtra("simpleAddr");
        shoAddress = intent.getStringExtra("shoAddress");
        shopCity = intent.getStringExtra("shopCity");
        pics = intent.getStringExtra("pics");
        // The pics extra is required here, since splitting a null would throw; for example
        // "a.jpg,b.jpg" yields two ImageItems and two picstr entries in the same order.
        String[] strs = pics.split(",");
        for(int i = 0;i<strs.length;i++){
            ImageItem imageItem = new ImageItem();
            imageItem.path = strs[i];
            list.add(imageItem);
            picstr.add(strs[i]);
        }


        // Three photos per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_pic.setLayoutManager(manager);
        adapter = new ZiZhiAdapter(this, this);
        rv_pic.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goods_pic:
                        // The limit shrinks with the photos already shown; with 4 photos the
                        // picker allows 5 more.
                        imagePicker.setSelectLimit(9-list.size());
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                        break;
                    case R.id.iv_remove:
                        // Removes picstr[position] only when position falls inside picstr, that
                        // is, when the tapped photo is one of the intent photos at the front of
                        // list; after the removal no later index can match.
                        for(int i = 0;i<picstr.size();i++){
                            if(position==i){
                                picstr.remove(position);
                            }
                        }
                        list.remove(position);
                        break;
                }
            }
        });


        et_store_name = this.findViewById(R.id.et_store_name);
        et_store_name.setText(shopName);
        et_hangye = this.findViewById(R.id.et_hangye);
        et_hangye.setText(trade);
        et_store_location = this.findViewById(R.id.et_store_location);
        // The first location field shows the short address, and etStoreLocation2 shows the
        // detailed one.
        et_store_location.setText(simpleAddr);
        etStoreLocation2.setText(shoAddress);
        et_store_person = this.findViewById(R.id.et_store_person);
        et_store_person.setText(shopContact);
        et_store_number = this.findViewById(R.id.et_store_number);
        et_store_number.setText(shopContactTel);


        // Shown while either request is in flight and dismissed by their callbacks.
        LoadingDialog.Builder bb = new LoadingDialog.Builder(context);
        loadingDialog = bb.create();
    }

    @Override
    protected void initView() {

    }

    /**
     * Configures the shared ImagePicker instance for multi-select with camera, a nine-photo limit
     * and 1000x1000 output, then empties the crop cache folder. listFiles returns null when the
     * folder is missing or unreadable, and that case is skipped. Only plain files are deleted;
     * subfolders stay.
     */
    private void initListener() {
        //显示图片的设置
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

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
     * Builds an upload progress dialog with a spinner; its OK button only dismisses it.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定关闭对话框
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picked images are handled only for result code 1004 together with IMAGE_PICKER and
        // non-null data; any other combination under 1004 shows the no-data toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension check is case-insensitive, so "IMG.PNG" is accepted, while
                    // "a.gif" is rejected with a toast and never added.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") && !images.get(i).path.toLowerCase().endsWith(".jpeg") && !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    } else {
                        list.add(images.get(i));
                        adapter.setList(list);
                    }
                    // Recomputed after each item, so the next picker launch allows 9 minus the
                    // photos now shown.
                    imagePicker.setSelectLimit(9-list.size());
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        // Checked regardless of resultCode; a null intent, as when the map is closed without a
        // choice, leaves everything unchanged.
        if (requestCode == REQUEST_CODE_MAP){
            if (data != null) {
                // The key names are read exactly as written. The visible text takes "address", and
                // that text, not simpleAddr, is what updateShopZiZhi sends as shopSimpleAddr.
                shopLocation = data.getStringExtra("loaction");
                simpleAddr = data.getStringExtra("citys");
                et_store_location.setText(data.getStringExtra("address"));
            }
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.tv_queding, R.id.iv_back, R.id.store_location_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_queding:
                // The fields are checked in on-screen order with trimmed text; the first empty one
                // shows its toast and stops the submit.
                if (TextUtils.isEmpty(et_store_name.getText().toString().trim())){
                    Toast.makeText(context,"请输入店铺名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_hangye.getText().toString().trim())){
                    Toast.makeText(context,"请输入行业",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_store_location.getText().toString().trim())){
                    Toast.makeText(context,"请选择店铺位置",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etStoreLocation2.getText().toString().trim())){
                    Toast.makeText(context,"请输入详细地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_store_person.getText().toString().trim())){
                    Toast.makeText(context,"请输入联系人",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_store_number.getText().toString().trim())){
                    Toast.makeText(context,"请输入联系电话",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(list.size()==0){
                    Toast.makeText(context,"请选择店铺图片",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 有本地图片（非 http 路径）时先上传图片
                boolean b = false;
                for (int i = 0;i<list.size();i++){
                    if (!list.get(i).path.startsWith("http")){
                        b = true;
                    }
                }

                if (b){
                    loadingDialog.show();
                    Log.e("传资有新图","");
                    updateShopZiZhiPic();
                }else {
                    pics = "";
                    for (int i = 0; i < list.size(); i++) {
                        // Joins the remote paths with commas and no trailing comma, so [u1, u2]
                        // becomes "u1,u2".
                        pics += (i == 0 ? "" : ",") + list.get(i).path;
                    }
                    loadingDialog.show();
                    Log.e("传资无新图","");
                    updateShopZiZhi();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.store_location_ll:
                showContacks();
                break;
        }
    }


    /**
     * Sends id and token plus every local file under a repeated "pic" part. On success pics
     * becomes each picstr entry followed by a comma, then the response data. For example, picstr
     * [u1, u2] and data "x" give "u1,u2,x"; with an empty picstr it is just "x". On failure it
     * dismisses the loading dialog and shows the server message. A JSON parse error only prints
     * the stack trace.
     */
    private void updateShopZiZhiPic(){
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPLOADSHOPPICHEAD) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("上传资质图片",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        UpImagesBean bean = new Gson().fromJson(response, UpImagesBean.class);
                        pics = "";
                        for (int i = 0; i < picstr.size(); i++) {
                            pics += picstr.get(i) + ",";
                        }
                        pics = pics + bean.getData();
                        updateShopZiZhi();
                    } else {
                        loadingDialog.dismiss();
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).path.startsWith("http"))
                    utils.addFile("pic", new File(list.get(i).path).getName(), new File(list.get(i).path));
            }
        }
        // Called only after all params and files are added.
        utils.clicent();
    }

    /**
     * Posts the edited details with the current pics. Name, trade, contact and phone are trimmed,
     * but both address texts are sent as typed. The server message is toasted whether or not the
     * save succeeds; only success posts ZiZhiEvent and closes the screen.
     */
    private void updateShopZiZhi(){
        Log.e("传资shopPic",pics);
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPDATESHOPZIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                loadingDialog.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    showShortToast(jsonObject.getString("message"));
                    if (status) {
                        EventBus.getDefault().post(new ZiZhiEvent());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopName", et_store_name.getText().toString().trim());
        utils.addParam("trade", et_hangye.getText().toString().trim());
        utils.addParam("shopCity", shopCity);
        utils.addParam("shopSimpleAddr", et_store_location.getText().toString());
        utils.addParam("shopAddress",etStoreLocation2.getText().toString());
        utils.addParam("shopLocation", shopLocation);
        utils.addParam("shopContact", et_store_person.getText().toString().trim());
        utils.addParam("shopContactTel", et_store_number.getText().toString().trim());
        if (!type.equals("1")){
            utils.addParam("shopPic", pics);
        }

        utils.clicent();
    }

    //移除item
    @Override
    public void onClick(int position) {
        list.remove(position);
        imagePicker.setSelectLimit(9-list.size());
    }

    /**
     * Binds again after the base onCreate; initContentView also calls ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Request code passed to requestPermissions when any of the three permissions is missing.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Request code for MapActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_MAP = 2000;
    /***
     * 检查定位及电话状态权限，已授权则打开地图选择位置，否则请求权限
     */
    private void showContacks() {
        // All three permissions must be granted before the map opens; if any is missing, all three
        // are requested together and the map is not opened on this tap.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            //设置跳转
            Intent i = new Intent();
            i.setClass(this,MapActivity.class);
            startActivityForResult(i,REQUEST_CODE_MAP);
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    BAIDU_READ_PHONE_STATE);//自定义的code
        }
    }

}
