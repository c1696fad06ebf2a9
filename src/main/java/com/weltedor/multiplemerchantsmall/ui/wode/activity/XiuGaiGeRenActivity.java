/*
 * Lets the user edit a profile (avatar, nickname, signature and gender) and submit the edits to
 * the server. initData seeds the labels from intent extras. Picking an image, returning from the
 * signature or nickname editors, and choosing a gender in a bottom sheet each update a label and
 * fields such as file, newQianming and xingbie. baocun reads those fields, preferring edited
 * values over the originals, posts them with the optional avatar file, and on success refreshes
 * the RongIM user info through getUserInfo2 before finishing.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.UserBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideCircleTransform;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XiuGaiGeRenActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.r1_touxiang)
    RelativeLayout r1Touxiang;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @BindView(R.id.iv_xingbie)
    ImageView ivXingbie;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.iv_bianji)
    ImageView ivBianji;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.rl_nicheng)
    RelativeLayout rlNicheng;
    @BindView(R.id.iv_nicheng)
    ImageView ivNicheng;
    @BindView(R.id.rl_xingbie)
    RelativeLayout rlXingbie;

    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;

    /**
     * Request code for ImageGridActivity; picked images are processed only when a result comes
     * back with this code.
     */
    private static final int IMAGE_PICKER = 1000;
    private static final int REQUEST_CODE_SELECT = 1111;
    /**
     * Latest selection returned by the picker, replaced on every picker result.
     */
    private ArrayList<ImageItem> images;

    private Dialog dialog;
    private View v1;
    private RequestManager glideRequest;
    /**
     * Last accepted picked image; baocun uploads it only when non-null, so the avatar is left
     * alone unless an image was chosen.
     */
    private File file;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Read by the upload dialog's confirm button to decide whether to close the activity.
     */
    private boolean isRelease;
    private ProgressBar progressBar;
    private ImagePicker imagePicker;
    private View v2;

    /**
     * Accepted images are inserted here at the index they had in the picker result.
     */
    List<ImageItem> list = new ArrayList<ImageItem>();


    /**
     * Select limit reapplied to the shared ImagePicker after each picker result.
     */
    private final int MAX_PCITURE = 1;
    /**
     * Request codes for the signature and nickname editors, each matched together with RESULT_OK
     * in onActivityResult.
     */
    private static final int QIANMING_CODE = 100;
    private static final int NICHENG_CODE = 101;
    private String qianming = "";
    /**
     * Overwritten by the "sex" extra in initData, so it can become null; baocun then sends no
     * memberSex unless a gender is picked on this screen.
     */
    private String sex = "女";
    private String picUrl = "";
    private String name = "";
    /**
     * Set only from the nickname editor's result and copied into tvNicheng, whose text is what
     * baocun actually sends.
     */
    private String nicheng = "";
    // null until the user edits the signature
    private String newQianming = null;
    // null until the user picks a gender
    private String xingbie = null;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiugai_person);
        // The bound views are used by initData and the click handler, so binding has to happen
        // after setContentView and before either of them runs.
        ButterKnife.bind(this);
        initListener();
        initDialog();

    }

    @Override
    protected void initView() {

        initData();
    }

    private void initData() {
        // Each extra is null when absent; picUrl and name are checked below, while a null sex or
        // qianming just leaves its label empty.
        picUrl = getIntent().getStringExtra("picurl");
        sex = getIntent().getStringExtra("sex");
        name = getIntent().getStringExtra("name");
        qianming = getIntent().getStringExtra("qianming");
        tvXingbie.setText(sex);
        tvQianming.setText(qianming);
        tvZhanghao.setText(getIntent().getStringExtra("zhanghao"));
        // A null name or the fixed "暂无昵称" text is cleared, so the label starts empty and baocun
        // sends an empty memberName unless a new nickname is chosen.
        if (name == null || name.equals("暂无昵称")) {
            name = "";
        }
        tvNicheng.setText(name);
        if (picUrl != null) {
            // Relative paths get Contants.URL prepended. For example, "upload/a.jpg" becomes
            // Contants.URL + "upload/a.jpg", while anything starting with "http" is used as is.
            GlideImgManager.glideLoader(this, picUrl.startsWith("http") ? picUrl : Contants.URL + picUrl, R.mipmap.moren, R.mipmap.moren, ivTouxiang, 0);
        }


    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void initListener() {
        // ImagePicker is a shared instance, so these settings apply to every later picker launch.
        // They allow one image and set a 1000 by 1000 crop output size.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        // Files left in the picker's crop cache folder are deleted on start; subfolders are
        // skipped, and a null listing simply skips the loop.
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
     * Builds, but does not show, an upload dialog that holds a spinning ProgressBar.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(XiuGaiGeRenActivity.this);
        //创建进度条
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在上传，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity closes only when isRelease is true; otherwise the button just hides
                // the dialog.
                if (isRelease) {
                    finish();
                }
            }
        });
        alertDialog = builder.create();
    }

    /**
     * 响应回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker reports through its own RESULT_CODE_ITEMS rather than RESULT_OK. With that
        // code, missing data or a different request code shows the "没有数据" toast instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension check is case-insensitive. "IMG_1.JPG" passes, while "a.gif"
                    // shows the unsupported-format toast and is skipped.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") &&
                            !images.get(i).path.toLowerCase().endsWith(".jpeg") &&
                            !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    } else {
                        list.add(i, images.get(i));
                        // If several images are accepted, the last one wins, both as the uploaded
                        // file and as the circular avatar preview.
                        file = new File(images.get(i).path);
                        glideRequest = Glide.with(this);
                        glideRequest.load(file).transform(new GlideCircleTransform(this)).into(ivTouxiang);
                    }

                }
                imagePicker.setSelectLimit(MAX_PCITURE);
            } else {
                Toast.makeText(XiuGaiGeRenActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        // The signature and nickname results are checked separately from the picker branch above,
        // each by its own request code plus RESULT_OK.
        if (requestCode == QIANMING_CODE && resultCode == RESULT_OK) {
            // Kept apart from qianming so baocun can prefer an edited signature over the original
            // one.
            newQianming = data.getStringExtra("qianming");
            tvQianming.setText(newQianming);
        }
        if (requestCode == NICHENG_CODE && resultCode == RESULT_OK) {
            nicheng = data.getStringExtra("nicheng");
            tvNicheng.setText(nicheng);
        }

    }

    @OnClick({R.id.iv_back, R.id.r1_touxiang, R.id.tv_bianji, R.id.rl_nicheng, R.id.rl_xingbie, R.id.tv_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_baocun:
                //保存
                baocun();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bianji:
                startActivityForResult(new Intent(this, XiuGaiQianMingActivity.class), QIANMING_CODE);
                break;
            case R.id.r1_touxiang:
                // The avatar sheet is inflated afresh on each tap. The album and camera buttons
                // both launch ImageGridActivity with IMAGE_PICKER, the camera one only adding
                // EXTRAS_TAKE_PICKERS. Every button dismisses the sheet through the shared dialog
                // field.
                v1 = View.inflate(this, R.layout.item_touxiang, null);
                initWindow(v1);
                Button btn_quxiao = (Button) v1.findViewById(R.id.btn_quxiao);
                Button btn_takepic = (Button) v1.findViewById(R.id.btn_takepic);
                Button btn_xiangce = (Button) v1.findViewById(R.id.btn_xiangce);
                btn_xiangce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(XiuGaiGeRenActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }
                });
                btn_takepic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(XiuGaiGeRenActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }
                });
                btn_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_nicheng:
                startActivityForResult(new Intent(this, XiuGaiNiChengActivity.class), NICHENG_CODE);
                break;
            case R.id.rl_xingbie:
                // The gender sheet sets xingbie and the label only when an option is chosen;
                // cancelling leaves xingbie unchanged, so baocun falls back to the original sex.
                v2 = View.inflate(this, R.layout.item_sex, null);
                initWindow(v2);
                TextView tv_male = (TextView) v2.findViewById(R.id.tv_male);
                TextView tv_frmale = (TextView) v2.findViewById(R.id.tv_frmale);
                Button btn_quxiao2 = (Button) v2.findViewById(R.id.btn_quxiao);
                tv_frmale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xingbie = "女";
                        tvXingbie.setText(xingbie);
                        dialog.dismiss();
                    }
                });
                tv_male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xingbie = "男";
                        tvXingbie.setText(xingbie);
                        dialog.dismiss();
                    }
                });
                btn_quxiao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Collects the current edits into one request to Contants.XIUGAIGEREN, identified by the
     * logged-in user's id and token.
     */
    private void baocun() {
        // login is used without a null check, so this must only run while MyApplication holds a
        // login.
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.XIUGAIGEREN) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    boolean status = jsonObject.getBoolean("success");
                    // On success the activity finishes right away and does not wait for the
                    // user-info refetch started just before.
                    if (status) {
                        showShortToast("修改成功");
                        getUserInfo2();
                        finish();
                    } else {
                        // On failure the server's message is shown and the screen stays open; an
                        // unparsable response is only printed.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        // Taken from the label text, trimmed, so it covers both the value set in initData and one
        // returned by the nickname editor.
        utils.addParam("memberName", tvNicheng.getText().toString().trim());
        // Signature order of preference is the edited value, then the original extra; if both are
        // null the parameter is omitted.
        if (newQianming != null) {
            utils.addParam("memberQianming", newQianming);
        } else if (qianming != null) {
            utils.addParam("memberQianming", qianming);
        }
        // Gender is sent as "0" for the text set by the tv_frmale option and "1" for tv_male. A
        // picked value beats the original sex extra, and any other text sends no memberSex.
        if (xingbie != null) {
            if (xingbie.equals("女")) {
                utils.addParam("memberSex", "0");
            } else if (xingbie.equals("男")) {
                utils.addParam("memberSex", "1");
            }
        } else {
            if ("女".equals(sex)) {
                utils.addParam("memberSex", "0");
            } else if ("男".equals(sex)) {
                utils.addParam("memberSex", "1");
            }
        }
        // The picked image is attached as photoPic under its own file name.
        if (file != null) {
            utils.addFile("photoPic", file.getName(), file);
        }
        // Sends the request; results arrive in the onError and onResponse overrides above.
        utils.clicent();
    }


    /**
     * Shows the given view as a non-cancelable sheet anchored to the bottom, 25 pixels up; each
     * call replaces the dialog field that the sheet listeners dismiss.
     */
    private void initWindow(View v) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.y = 25;
        w.setAttributes(lp);
        dialog.show();
    }

    private void getUserInfo2() {
        LoginModle loginModle = MyApplication.getLogin();
        // Does nothing without a login; the parameters below read MyApplication.getLogin() again
        // rather than using loginModle.
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.GETMEMBERINFO) {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            UserBean bean = gson.fromJson(response, UserBean.class);
                            final String url = bean.getData().getMemberPhoto();
                            final String name = bean.getData().getMemberName();
                            final String userId = String.valueOf(MyApplication.getLogin().getUserid());

                            // The provider answers only for the logged-in user's id. With userId
                            // "42", a lookup of "42" yields a UserInfo holding the fetched name
                            // and photo URI, while a lookup of "7" yields null.
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String s) {
                                    if (!userId.equals(s)) {
                                        return null;
                                    }
                                    UserInfo userInfo = new UserInfo(s, name, Uri.parse(url));
                                    return userInfo;
                                }
                            }, true);
                            // Asks RongIM to attach the sender's user info to messages, so the
                            // updated name and photo go along with them.
                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", MyApplication.getLogin().getUserid());
            httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
            httpUtils.addParam("token", MyApplication.getLogin().getToken());
            httpUtils.clicent();
        }
    }


}
