/*
 * Shows the member's daily sign-in screen and lets them sign in. When the screen is ready,
 * initLogic calls getMemberSignInfo. That method posts the stored user id and token, parses the
 * reply into QiaoDaoBean, and fills seven date labels, seven dot images, the streak count and the
 * score text. Pressing the sign button calls memberDailySign, and a successful reply runs
 * getMemberSignInfo again so the dots and button show the new state. Both requests read the login
 * held in the login field.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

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
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.QiaoDaoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 签到
* */
public class QianDaoActivity extends BaseActivity {


    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_lainxu)
    TextView tvLainxu;
    @BindView(R.id.tv_tianshu)
    TextView tvTianshu;
    @BindView(R.id.rl_rili)
    RelativeLayout rlRili;
    @BindView(R.id.rl_diandian)
    RelativeLayout rlDiandian;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.bt_qiandao)
    Button btQiandao;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    /**
     * Read once, when the activity instance is constructed. Both requests call methods on it, so
     * they assume a user was logged in at that moment.
     */
    LoginModle login = MyApplication.getLogin();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qiandao);
        // Binds the annotated fields only after the layout is set, because binding needs those
        // views to already exist in the window.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // This label is not among the annotated fields, so it is looked up by id here and wired to
        // open ChoujiangActivity.
        TextView tv_choujiang = (TextView) findViewById(R.id.tv_choujiang);
        tv_choujiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ChoujiangActivity.class);
            }
        });
    }

    @Override
    protected void initLogic() {
        // Sign-in state is loaded as soon as the screen's logic starts, before any click can
        // happen.
        getMemberSignInfo();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /*
     * 签到
     * */
    @OnClick({R.id.iv_fanhui, R.id.bt_qiandao})
    public void onViewClicked(View view) {
        // Dispatches the two views wired in the binding class. The back image closes the screen,
        // and the sign button sends the sign-in request.
        switch (view.getId()) {
            case R.id.iv_fanhui:

                finish();
                break;
            case R.id.bt_qiandao:

                // Reached only while the button still has its bound listener. Once
                // getMemberSignInfo sees the fourth entry signed, it swaps that listener for one
                // that only shows a repeat warning.
                memberDailySign();
                break;
        }
    }

    /*
     * 签到信息
     * */
    private void getMemberSignInfo() {
        // Anonymous HttpUtils subclass whose onError and onResponse handle the request started by
        // clicent below. Both callbacks touch views directly.
        HttpUtils utils = new HttpUtils(Contants.GETSIGNINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson maps the whole body. When the reply has no data object, getData is null and
                // the empty-data toast is shown instead.
                QiaoDaoBean qiaoDaoBean = new Gson().fromJson(response, QiaoDaoBean.class);
                if(qiaoDaoBean.getData()!=null) {
                    //连续签到天数
                    tvTianshu.setText(qiaoDaoBean.getData().getSignNum() + "");
                    //日期、日期下面的圆点
                    tvDay1.setText(qiaoDaoBean.getData().getSignInfo().get(0).getDate());
                    // getSignInfo must hold at least seven entries. Indexes 0 to 6 map in order to
                    // tvDay1 to tvDay7 and to iv1 to iv7.
                    tvDay2.setText(qiaoDaoBean.getData().getSignInfo().get(1).getDate());
                    tvDay3.setText(qiaoDaoBean.getData().getSignInfo().get(2).getDate());
                    tvDay4.setText(qiaoDaoBean.getData().getSignInfo().get(3).getDate());
                    tvDay5.setText(qiaoDaoBean.getData().getSignInfo().get(4).getDate());
                    tvDay6.setText(qiaoDaoBean.getData().getSignInfo().get(5).getDate());
                    tvDay7.setText(qiaoDaoBean.getData().getSignInfo().get(6).getDate());
                    // An isSigned value of exactly "0" shows the plain dot, and any other value
                    // shows the _pre dot. equals is called on the value, so each entry needs a
                    // non-null isSigned.
                    if (qiaoDaoBean.getData().getSignInfo().get(0).getIsSigned().equals("0")) {
                        iv1.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv1.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    if (qiaoDaoBean.getData().getSignInfo().get(1).getIsSigned().equals("0")) {
                        iv2.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv2.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    if (qiaoDaoBean.getData().getSignInfo().get(2).getIsSigned().equals("0")) {
                        iv3.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv3.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    // Only the fourth entry also drives the button. If its isSigned is, say, "1",
                    // the button text becomes already signed and its listener is replaced, so
                    // later presses never reach memberDailySign.
                    if (qiaoDaoBean.getData().getSignInfo().get(3).getIsSigned().equals("0")) {
                        iv4.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv4.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                        btQiandao.setText("已签到");
                        btQiandao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showShortToast("请勿重复签到");
                            }
                        });
                    }
                    if (qiaoDaoBean.getData().getSignInfo().get(4).getIsSigned().equals("0")) {
                        iv5.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv5.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    if (qiaoDaoBean.getData().getSignInfo().get(5).getIsSigned().equals("0")) {
                        iv6.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv6.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    if (qiaoDaoBean.getData().getSignInfo().get(6).getIsSigned().equals("0")) {
                        iv7.setImageResource(R.mipmap.nav_lt_grzx_qd);
                    } else {
                        iv7.setImageResource(R.mipmap.nav_lt_grzx_qd_pre);
                    }
                    // The score is placed into the label text exactly as returned, with no
                    // formatting.
                    tvJifen.setText("当前积分：" + qiaoDaoBean.getData().getForumScore() + "积分");

                }else{
                    showShortToast("数据为空");
                }
            }
        };
        // Parameters must be added before clicent starts the request.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.clicent();
    }

    /*
     * 会员签到
     * */
    private void memberDailySign() {
        HttpUtils utils = new HttpUtils(Contants.DAILYSIGN) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when success is missing or not a boolean.
                    // That case is only logged, so the user sees no toast.
                    boolean success = jsonObject.getBoolean("success");
                    // After a successful sign-in, the info request is repeated so the dots, streak
                    // count and button state are redrawn from the server.
                    if (success) {
                        showShortToast("签到成功");
                        //刷新签到状态
                        getMemberSignInfo();
                    } else {
                        // The server's message is shown as the failure reason. If message is
                        // absent, getString throws and control goes to the catch below.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.clicent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
