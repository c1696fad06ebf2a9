/*
 * Lets a logged-in shop apply for a paid ad slot by choosing a slot location from another screen,
 * a duration, one ad image, contact details and a payment method, then submitting to the server.
 * The picked image is uploaded as soon as it is accepted, and the returned URL is kept in ADpicUrl
 * for the later submit. strDays times ADPrice gives the total shown in tvZongjine, and that
 * displayed text is sent as the price. After a successful submit, payType selects Alipay, WeChat
 * Pay or the success page, and a PayEvent on the EventBus can also close the screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.alipay.AlipayUtils;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.bean.WxPayBean;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.BaseBean;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.UpImagesBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.PaySuccessActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ApplyGuangGaoAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ADTimePriceBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogWidget;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;
import com.weltedor.multiplemerchantsmall.utils.InputPopu;
import com.weltedor.multiplemerchantsmall.utils.KeyboardView;
import com.weltedor.multiplemerchantsmall.wxapi.WXPay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请广告位置
 */
public class ApplyGuangGaoActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Same view as rvPic; this reference, set in initView, is the one given the layout manager and
     * adapter.
     */
    private RecyclerView rv_pic;

    /**
     * Request code that onActivityResult requires, together with ImagePicker.RESULT_CODE_ITEMS,
     * before it reads picked images.
     */
    private static final int IMAGE_PICKER = 1000;

    /**
     * Only one ad image is allowed; the picker's limit is set to MAX_PCITURE minus the images
     * already kept, so 1 with none kept and 0 once one is kept.
     */
    private final int MAX_PCITURE = 1;         //最大可加载图片数
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> images;         //选中的图片集合

    /**
     * Accepted images in order; upImages uploads entry 0, and the submit check needs this list
     * non-empty.
     */
    List<ImageItem> list = new ArrayList<>();
    private ApplyGuangGaoAdapter adapter;


    private ProgressBar progressBar;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    @BindView(R.id.tv_time5)
    RadioButton tvTime5;
    @BindView(R.id.tv_time10)
    RadioButton tvTime10;
    @BindView(R.id.tv_time20)
    RadioButton tvTime20;
    @BindView(R.id.tv_timeZi)
    RadioButton tvTimeZi;
    /**
     * Slot id and name returned from GetGGListActivity; ADId is sent as adLocationId and ADName is
     * shown in locationTv2.
     */
    String ADName = "";
    String ADId = "";
    /**
     * Unit price per day as text, parsed with Double.valueOf each time the total is recomputed;
     * the "0.0" default keeps that parse valid before a location is picked.
     */
    String ADPrice = "0.0";
    /**
     * Server URL of the uploaded image; empty until an upload succeeds, and the submit check will
     * not go on while it is empty.
     */
    String ADpicUrl = "";
    /**
     * Chosen number of days; 0 means none chosen, which the submit check rejects because it
     * requires at least 1.
     */
    int strDays = 0;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_zongjine)
    TextView tvZongjine;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ad_wx_rela)
    RelativeLayout adWxRela;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.ad_alipay_rela)
    RelativeLayout adAlipayRela;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.ad_yue_rela)
    RelativeLayout adYueRela;
    @BindView(R.id.cb_zhye)
    CheckBox cbZhye;
    /**
     * Payment method code: "1" leads to Alipay, "2" to WeChat Pay, "4" asks for a password first;
     * an empty value blocks submit.
     */
    String payType = "";
    private CheckBox cb_wx;
    private CheckBox cb_zfb;
    private CheckBox cb_zhye;
    @BindView(R.id.et_tv_guanggao_name)
    EditText etTvGuanggaoName;
    @BindView(R.id.et_lianjie)
    EditText etLianjie;
    @BindView(R.id.et_lianxiren)
    EditText etLianxiren;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.location_tv2)
    TextView locationTv2;
    @BindView(R.id.tv_guanggao_name)
    TextView tvGuanggaoName;
    @BindView(R.id.rl_number)
    LinearLayout rlNumber;
    @BindView(R.id.rl_lianjie)
    LinearLayout rlLianjie;
    String payPass = "";
    DialogWidget mDialogWidget;
    List<ADTimePriceBean.DataBean> listAd = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_applyguanggao);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // These plain findViewById references, not the ButterKnife-bound fields for the same ids,
        // are what initLogic and the payment clicks use.
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);

        cb_zfb = (CheckBox) findViewById(R.id.cb_zfb);
        cb_wx = (CheckBox) findViewById(R.id.cb_wx);
        cb_zhye = (CheckBox) findViewById(R.id.cb_zhye);
    }

    @Override
    protected void initLogic() {

        // Lays the picked images out in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_pic.setLayoutManager(linearLayoutManager);
        adapter = new ApplyGuangGaoAdapter(this, this);
        rv_pic.setAdapter(adapter);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void initListener() {
        // Sets up the shared ImagePicker singleton: multi-select with a camera button, limited to
        // MAX_PCITURE, with output saved at 1000 by 1000 pixels.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);            //多图选择
        imagePicker.setImageLoader(new ImageLoaderUtils());     //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setSelectLimit(MAX_PCITURE);              //选中数量限制
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000); //保存文件的高度。单位像素
        //清除裁剪缓存中的文件
        File cacheFile = imagePicker.getCropCacheFolder(this);
        // listFiles returns null when the folder does not exist or cannot be read, hence the
        // check; only plain files are deleted and subfolders are left.
        File[] files = cacheFile.listFiles();
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
    }

    @Override
    public void onClick(int i) {
        // Drops the image at index i and gives the slot back to the picker; with one image kept,
        // removing index 0 makes the limit 1 - 0 = 1 again.
        list.remove(i);
        imagePicker.setSelectLimit(MAX_PCITURE - list.size());
    }


    private void initDialog() {
        // Builds an upload-progress dialog with a spinning ProgressBar as its view; its positive
        // button only dismisses it.
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog = builder.create();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Picker results arrive with ImagePicker.RESULT_CODE_ITEMS; any other result code skips
        // this block but still reaches the slot-location check below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                for (int i = 0; i < images.size(); i++) {
                    // The extension test is case-insensitive, so IMG.JPG passes; a file not ending
                    // in .jpg, .jpeg or .png only shows a toast and is not kept.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") && !images.get(i).path.toLowerCase().endsWith(".jpeg")
                            && !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    } else {
                        list.add(images.get(i));
                        adapter.setList(list);

                        // Each accepted image starts an upload at once, and the upload sends list
                        // entry 0.
                        upImages();
                    }
                    // Recomputed after every item, so after one accepted image the limit drops to
                    // 1 - 1 = 0.
                    imagePicker.setSelectLimit(MAX_PCITURE - list.size());    //选中后更新选择数量
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        // 291 is the request code used for GetGGListActivity in onViewClicked and is checked
        // whatever the result code; the new price is combined with the days already chosen, e.g.
        // 10 days at "12.5" shows 125.0.
        if (requestCode == 291 && data != null) {
            ADId = data.getStringExtra("ADId");
            ADName = data.getStringExtra("ADName");
            ADPrice = data.getStringExtra("ADPrice");

            locationTv2.setText(ADName);
            tvZongjine.setText("" + strDays * Double.valueOf(ADPrice));
        }
    }

    private void upImages() {
        final LoginModle loginModle = MyApplication.getLogin();
        // Cleared first, so a submit made while this upload is in flight fails the image check
        // instead of sending an earlier URL.
        ADpicUrl = "";
        HttpUtils httpUtils = new HttpUtils(Contants.UPLOADADPIC) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("上传图片onError", "");
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传图片", response);

                // Only a successful reply sets the URL; otherwise ADpicUrl stays empty and the
                // submit check asks for the image again.
                UpImagesBean upImagesBean = new Gson().fromJson(response, UpImagesBean.class);
                if (upImagesBean.isSuccess()) {
                    ADpicUrl = upImagesBean.getData();
                }
            }
        };
        // Same credentials as goCommit, read from the stored login.
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());

        // The multipart part is named pic, with the item's name as file name and the file at its
        // path as content.
        httpUtils.addFile("pic", "" + list.get(0).name, new File(list.get(0).path));
        httpUtils.clicent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload dialog and the picker configuration are prepared after super.onCreate, before
        // any image can be picked.
        initDialog();
        initListener();


        // Registration lets refresh receive PayEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_time5, R.id.tv_time10, R.id.tv_time20,
            R.id.tv_timeZi, R.id.rl_location, R.id.ad_alipay_rela, R.id.cb_zfb,
            R.id.ad_wx_rela, R.id.cb_wx, R.id.ad_yue_rela, R.id.cb_zhye, R.id.button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_location:   //获取购买位置
                // The result with code 291 fills ADId, ADName and ADPrice in onActivityResult.
                startActivityForResult(new Intent(context, GetGGListActivity.class), 291);
                break;
            // Each preset length checks its button, paints it white and the other three text_66,
            // sets strDays and recomputes the total, e.g. 5 days at "20.0" gives 100.0.
            case R.id.tv_time5:
                tvTime5.setChecked(true);
                tvTime5.setTextColor(getResources().getColor(R.color.white));
                tvTime10.setTextColor(getResources().getColor(R.color.text_66));
                tvTime20.setTextColor(getResources().getColor(R.color.text_66));
                tvTimeZi.setTextColor(getResources().getColor(R.color.text_66));
                strDays = 5;
                tvZongjine.setText("" + strDays * Double.valueOf(ADPrice));
                break;
            case R.id.tv_time10:
                tvTime10.setChecked(true);
                tvTime5.setTextColor(getResources().getColor(R.color.text_66));
                tvTime10.setTextColor(getResources().getColor(R.color.white));
                tvTime20.setTextColor(getResources().getColor(R.color.text_66));
                tvTimeZi.setTextColor(getResources().getColor(R.color.text_66));
                strDays = 10;
                tvZongjine.setText("" + strDays * Double.valueOf(ADPrice));
                break;
            case R.id.tv_time20:
                tvTime20.setChecked(true);
                tvTime5.setTextColor(getResources().getColor(R.color.text_66));
                tvTime10.setTextColor(getResources().getColor(R.color.text_66));
                tvTime20.setTextColor(getResources().getColor(R.color.white));
                tvTimeZi.setTextColor(getResources().getColor(R.color.text_66));
                strDays = 20;
                tvZongjine.setText("" + strDays * Double.valueOf(ADPrice));
                break;
            case R.id.tv_timeZi:
                tvTimeZi.setChecked(true);
                tvTime5.setTextColor(getResources().getColor(R.color.text_66));
                tvTime10.setTextColor(getResources().getColor(R.color.text_66));
                tvTime20.setTextColor(getResources().getColor(R.color.text_66));
                tvTimeZi.setTextColor(getResources().getColor(R.color.white));
                // The typed text is parsed with Integer.valueOf, which throws
                // NumberFormatException for text that is not a whole number; the button then shows
                // the count followed by 天.
                InputPopu inputPopu = new InputPopu(context, new InputPopu.setOnDialogClickListener() {
                    @Override
                    public void onClick(View inputView, String inputText) {
                        strDays = Integer.valueOf(inputText);
                        tvTimeZi.setText(inputText + "天");
                        tvZongjine.setText("" + strDays * Double.valueOf(ADPrice));
                    }
                });
                break;
            // The row and the checkbox of each payment method run the same steps, so exactly one
            // box ends checked and payType matches it.
            case R.id.ad_alipay_rela:
                cb_zfb.setChecked(true);
                cb_wx.setChecked(false);
                cb_zhye.setChecked(false);
                payType = "1";
                break;
            case R.id.cb_zfb:
                cb_zfb.setChecked(true);
                cb_wx.setChecked(false);
                cb_zhye.setChecked(false);
                payType = "1";
                break;
            case R.id.ad_wx_rela:
                cb_zfb.setChecked(false);
                cb_wx.setChecked(true);
                cb_zhye.setChecked(false);
                payType = "2";
                break;
            case R.id.cb_wx:
                cb_zfb.setChecked(false);
                cb_wx.setChecked(true);
                cb_zhye.setChecked(false);
                payType = "2";
                break;
            case R.id.ad_yue_rela:
                cb_zfb.setChecked(false);
                cb_wx.setChecked(false);
                cb_zhye.setChecked(true);
                payType = "4";
                break;
            case R.id.cb_zhye:
                cb_zfb.setChecked(false);
                cb_wx.setChecked(false);
                cb_zhye.setChecked(true);
                payType = "4";
                break;
            case R.id.button:
                // Checks run in this order and the first empty or missing value shows its toast
                // and stops; an image only counts once its upload has returned a URL.
                String strAdLocation = locationTv2.getText().toString();
                String adNameStr = etTvGuanggaoName.getText().toString();
                etLianjie.getText().toString();
                String adlianxir = etLianxiren.getText().toString();
                String ademails = etEmail.getText().toString();
                String adphone = etPhone.getText().toString();

                if (TextUtils.isEmpty(strAdLocation)) {
                    ToastUtils.showShortToast(context, "请选择广告位置");
                } else if (TextUtils.isEmpty(adNameStr)) {
                    ToastUtils.showShortToast(context, "请输入广告名称");
                } else if (strDays < 1) {
                    ToastUtils.showShortToast(context, "请选择广告时间");
                } else if (list.size() < 1 || TextUtils.isEmpty(ADpicUrl)) {
                    ToastUtils.showShortToast(context, "请上传广告图片");
                } else if (TextUtils.isEmpty(adlianxir)) {
                    ToastUtils.showShortToast(context, "请输入广告联系人");
                } else if (TextUtils.isEmpty(ademails)) {
                    ToastUtils.showShortToast(context, "请输入联系人邮箱");
                } else if (TextUtils.isEmpty(adphone)) {
                    ToastUtils.showShortToast(context, "请输入联系人电话");
                } else if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showShortToast(context, "请选择支付方式");
                } else {
                    // Code "4" first collects a password through the keyboard dialog, which then
                    // calls goCommit; codes "1" and "2" submit at once with an empty password.
                    if (payType.equals("4")) {
                        mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                        mDialogWidget.show();
                    } else if (payType.equals("1")) {
                        goCommit("");
                    } else if (payType.equals("2")) {
                        goCommit("");
                    }
                }

                break;
        }
    }

    private View getDecorViewDialog() {

        // On confirm the entered password is submitted before the dialog is dismissed;
        // mDialogWidget is already assigned by then, since the dialog is shown only after the
        // assignment.
        return KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {
            @Override
            public void onSurePay(String numberPsw) {//确定支付

                goCommit(numberPsw);

                //销毁
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                //销毁
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

        }).getView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PayEvent payEvent) {
        // Runs on the main thread; any other event type is ignored, and this one opens the success
        // page and closes this screen.
        if (payEvent.getType().equals("payGuanggaoSuccess")) {
            startActivity(new Intent(context, PaySuccessActivity.class));
            finish();
        }
    }

    private void goCommit(final String payPass) {
        final LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPAPPLYAD) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("申请广告位", response);
                // A reply whose success is true is handled by payType: for "1" its data string
                // goes to AlipayUtils.pay, for "2" the WeChat fields are turned into strings for
                // WXPay.pay, and any other code opens the success page directly.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        if (payType.equals("1")) {
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            AlipayUtils alipayUtils = new AlipayUtils(context);
                            alipayUtils.pay(baseBean.getData());
                        } else if (payType.equals("2")) {
                            WxPayBean wxPayBean = new Gson().fromJson(response, WxPayBean.class);
                            WXPay wxPay = new WXPay(ApplyGuangGaoActivity.this);
                            wxPay.pay("" + wxPayBean.getData().getAppid(), "" + wxPayBean.getData().getPartnerid(),
                                    "" + wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(),
                                    "" + wxPayBean.getData().getTimestamp(), wxPayBean.getData().getSign());
                        } else {
                            startActivity(new Intent(context, PaySuccessActivity.class));
                            finish();
                        }
                    } else {
                        // A false success shows the server's message; a reply that is not valid
                        // JSON is only printed.
                        ToastUtils.showShortToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());

        // shopId comes from the Intent that started this activity and is read again on each
        // submit.
        httpUtils.addParam("shopId", getIntent().getStringExtra("shopId"));

        httpUtils.addParam("adLocationId", ADId);
        httpUtils.addParam("adTitle", etTvGuanggaoName.getText().toString().trim());
        httpUtils.addParam("adLong", strDays + "");
        // adPrice is the total text shown on screen, not the unit price, e.g. 10 days at 12.5
        // sends "125.0".
        httpUtils.addParam("adPrice", tvZongjine.getText().toString());
        // Both branches send the trimmed link, so a blank link is sent as an empty string.
        if (etLianjie.getText().toString().trim().equals("")) {
            httpUtils.addParam("adLink", "");
        } else {
            httpUtils.addParam("adLink", etLianjie.getText().toString().trim());
        }

        httpUtils.addParam("adPic", ADpicUrl);


        // The city comes from the stored login, not from any field on this screen.
        httpUtils.addParam("adCity", loginModle.getMyCity());

        httpUtils.addParam("adContant", etLianxiren.getText().toString().trim());
        httpUtils.addParam("adContantEmail", etEmail.getText().toString().trim());
        httpUtils.addParam("adContantTel", etPhone.getText().toString().trim());

        httpUtils.addParam("adPayType", payType);

        // Empty for "1" and "2"; for "4" it holds the password typed in the keyboard dialog.
        httpUtils.addParam("payPass", payPass);

        httpUtils.clicent();
    }

}
