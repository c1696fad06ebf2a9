/*
 * Account settings screen that shows the profile passed in by the caller and opens a screen for
 * each setting. initContentView copies the account, sex, nickname, signature and picture URL from
 * the Intent into fields, normalizes the nickname and loads the avatar. These same fields are
 * forwarded when the user opens profile editing. After a confirmation dialog, the exit button
 * clears the saved login, logs out of RongIM, deletes local records and switches to the login
 * screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity.LoginActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.UseDatabase;

import io.rong.imkit.RongIM;

public class SettingActivity extends BaseActivity {
    /**
     * These fields hold the Intent extras read in initContentView. Any of them may be null if the
     * caller left the extra out, except name, which is forced to a string.
     */
    private String zhanghao = "";
    private String sex = "";
    private String name = "";
    private String qianming = "";
    private String picUrl = "";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.civ_touxiang)
    ImageView civTouxiang;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
 @BindView(R.id.iv_shouji)
    RelativeLayout ivShouji;
    @BindView(R.id.iv_shejiao)
    RelativeLayout ivShejiao;
    @BindView(R.id.iv_yinhangka)
    RelativeLayout ivYinhangka;
    @BindView(R.id.iv_denglu)
    RelativeLayout ivDenglu;
    @BindView(R.id.iv_zhifu)
    RelativeLayout ivZhifu;
    @BindView(R.id.iv_guanli)
    RelativeLayout ivGuanli;
    @BindView(R.id.iv_tongyong)
    RelativeLayout ivTongyong;
    @BindView(R.id.iv_bangzhu)
    RelativeLayout ivBangzhu;
    @BindView(R.id.iv_guanyu)
    RelativeLayout ivGuanyu;
    @BindView(R.id.btn_exit)
    Button btnExit;
    /**
     * Created only when the user confirms logout.
     */
    UseDatabase usedatabase;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        zhanghao = getIntent().getStringExtra("zhanghao");
        tvPhoneNum.setText(zhanghao);
        sex = getIntent().getStringExtra("sex");
        name = getIntent().getStringExtra("name");
        // The placeholder nickname and a missing one both become "", so the label is blank and
        // XiuGaiGeRenActivity receives "" rather than null or the placeholder.
        if (name != null) {
            if (name.equals("暂无昵称")) {
                name = "";
            }
        } else {
            name = "";
        }

        tvName.setText(name);
        qianming = getIntent().getStringExtra("qianming");

        picUrl = getIntent().getStringExtra("picurl");
        // Relative paths get the server base in front: "upload/a.jpg" becomes Contants.URL +
        // "upload/a.jpg", while a value starting with "http" is used unchanged. A missing picture
        // URL leaves the view as laid out.
        if (picUrl != null) {
            GlideImgManager.glideLoader(this, picUrl.startsWith("http") ? picUrl : Contants.URL + picUrl,
                    R.mipmap.morentu, R.mipmap.morentu, civTouxiang, 0);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * iv_info is listed here but has no case below, so a tap on it reaches default and does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_info, R.id.iv_info, R.id.iv_shouji, R.id.iv_shejiao, R.id.iv_yinhangka, R.id.iv_denglu, R.id.iv_zhifu, R.id.iv_guanli, R.id.iv_tongyong, R.id.iv_bangzhu, R.id.iv_guanyu, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_info:
                // Forwards the values from this screen's own Intent, with the nickname already
                // normalized.
                Intent intent = new Intent(this,XiuGaiGeRenActivity.class);
                intent.putExtra("zhanghao", zhanghao);
                intent.putExtra("sex", sex);
                intent.putExtra("qianming", qianming);
                intent.putExtra("name", name);
                intent.putExtra("picurl", picUrl);
                startActivity(intent);
                break;
            case R.id.iv_shouji:
                startActivity(new Intent(this,ChangePhoneNumberActivity.class));
                break;
            case R.id.iv_shejiao:
                startActivity(new Intent(this,BindSheJiaoActivity.class));
                break;
            case R.id.iv_yinhangka:
                startActivity(new Intent(this,MyBankCardActivity.class));
                break;
            case R.id.iv_denglu:
                startActivity(new Intent(this,XiuGaiLoginPwdActivity.class));
                break;
            case R.id.iv_zhifu:
                startActivity(new Intent(this,SetPayActivity.class));
                break;
            case R.id.iv_guanli:
                startActivity(new Intent(this,AddressManageActivity.class));
                break;
            case R.id.iv_tongyong:
                startActivity(new Intent(this,TongYongActivity.class));
                break;
            case R.id.iv_bangzhu:
                startActivity(new Intent(this,BangZhuCenterActivity.class));
                break;
            case R.id.iv_guanyu:
                startActivity(new Intent(this,GuanYuActivity.class));
                break;
            case R.id.btn_exit:
                new DialogUitl(context, "提示", "确定", "退出登录？",
                        new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores null as the login before the login screen is opened with
                                // type "1".
                                MyApplication.saveLogin(null);
                                Intent i = new Intent(SettingActivity.this, LoginActivity.class).putExtra("type", "1");
                                startActivity(i);

                                usedatabase = new UseDatabase(context);
                                // Ends the RongIM session before the local records are removed.
                                RongIM.getInstance().logout();
                                //清空本地存储数据库
                                usedatabase.delete("JILU");
                                // Closes the settings screen so that Back does not return to it
                                // after logout.
                                finish();
                            }
                        });
                break;
            default:
                break;

        }
    }
}
