/*
 * Forum report screen: the user picks one of nine reasons, may type details, and submits them for
 * the post whose id came in the launching intent. onViewClicked keeps a single selection by
 * swapping row icons and storing the chosen label in selectStr. On submit it checks the login and
 * the id, then jubao sends the user id, token, forumId and a reason built from selectStr and the
 * text box to Contants.REPORTFORUM. A successful reply shows a toast and closes the screen, while
 * failures show a toast and keep it open. ButterKnife binds the annotated views in initContentView
 * and releases them in onDestroy.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛举报
 */

public class JubaoActivity extends BaseActivity {
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bindings.
     */
    private Unbinder bindView;
    /**
     * Reason label sent in front of the typed text. It starts equal to the label that the
     * rl_activity_complain_biaotikusazhang row sets, so submitting without tapping any row still
     * sends a label.
     */
    private String selectStr="标题夸张";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain);
        // Binding has to follow setContentView, because ButterKnife finds the @BindView ids in the
        // inflated activity_complain layout.
        bindView = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        // getStringExtra returns null when the intent carries no id extra, which replaces the
        // empty-string default. The submit branch treats null and empty alike through
        // TextUtils.isEmpty.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bindView is only assigned in initContentView, so unbind here relies on that method
        // having run.
        bindView.unbind();
    }

    /**
     * Each reason is a pair: a RelativeLayout row that receives the click and an ImageView icon
     * that shows its state. All these fields are filled by ButterKnife.bind.
     */
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;//返回
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;//提交
    @BindView(R.id.rl_activity_complain_biaotikusazhang)
    RelativeLayout rlActivityComplainBiaotikusazhang;
    @BindView(R.id.iv_activity_complain_baotikuazhang)
    ImageView ivActivityComplainBaotikuazhang;
    @BindView(R.id.rl_activity_complain_guanggao)
    RelativeLayout rlActivityComplainGuanggao;
    @BindView(R.id.rl_activity_complain_seqingdisu)
    RelativeLayout rlActivityComplainSeqingdisu;
    @BindView(R.id.iv_activity_complain_jiuwen)
    ImageView ivActivityComplainJiuwen;
    @BindView(R.id.iv_activity_complain_seqingdisu)
    ImageView ivActivityComplainSeqingdisu;
    @BindView(R.id.rl_activity_complain_jiuwen)
    RelativeLayout rlActivityComplainJiuwen;
    @BindView(R.id.iv_activity_complain_cuobiezi)
    ImageView ivActivityComplainCuobiezi;
    @BindView(R.id.rl_activity_complain_cuobiezi)
    RelativeLayout rlActivityComplainCuobiezi;
    @BindView(R.id.iv_activity_complain_guanggao)
    ImageView ivActivityComplainGuanggao;
    @BindView(R.id.iv_activity_complain_qinquan)
    ImageView ivActivityComplainQinquan;
    @BindView(R.id.rl_activity_complain_qinquan)
    RelativeLayout rlActivityComplainQinquan;
    @BindView(R.id.iv_activity_complain_neirong)
    ImageView ivActivityComplainNeirong;
    @BindView(R.id.rl_activity_complain_neirong)
    RelativeLayout rlActivityComplainNeirong;
    @BindView(R.id.iv_activity_complain_qitawenti)
    ImageView ivActivityComplainQitawenti;
    @BindView(R.id.rl_activity_complain_qitawenti)
    RelativeLayout rlActivityComplainQitawenti;
    @BindView(R.id.iv_activity_complain_weifa)
    ImageView ivActivityComplainWeifa;
    @BindView(R.id.rl_activity_complain_weifa)
    RelativeLayout rlActivityComplainWeifa;
    /**
     * Free-text details. Its content is appended after selectStr when the report is sent, and it
     * may be empty.
     */
    @BindView(R.id.et_activity_complain_shop_reason)
    EditText etActivityComplainShopReason;

    /**
     * Field initializers run when the activity object is constructed, so this empty default is in
     * place before initLogic overwrites it with the intent extra.
     */
    private String id = "";

    /**
     * Sends the report for the current id. The reason label and the typed text are read when this
     * method runs, so edits made after the tap are not included.
     */
    private void jubao(LoginModle login){
        HttpUtils httpUtils = new HttpUtils(Contants.REPORTFORUM) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply that is not JSON or lacks success raises JSONException, which is
                    // only printed. The user then sees nothing, and the screen stays open.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        showShortToast("举报成功");
                        // The screen closes only on a successful reply. After a failure it stays
                        // open with the same selection and text, so the user can submit again.
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("forumId",id);
        // The label and the typed text are joined with a CR LF pair. Example: picking the
        // rl_activity_complain_qinquan row and typing abc sends that row's label, then CR, LF,
        // then abc. With an empty box, the reason is the label followed by CR LF.
        httpUtils.addParam("reason",selectStr+"\r\n"+etActivityComplainShopReason.getText().toString());
        httpUtils.clicent();
    }
    /**
     * One handler covers eleven ids: the back icon, the submit text and the nine reason rows. The
     * switch below dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_fanhui, R.id.tv_tijiao, R.id.rl_activity_complain_biaotikusazhang, R.id.rl_activity_complain_cuobiezi, R.id
            .rl_activity_complain_jiuwen, R.id.rl_activity_complain_guanggao, R.id.rl_activity_complain_neirong, R.id
            .rl_activity_complain_weifa, R.id.rl_activity_complain_qinquan, R.id.rl_activity_complain_seqingdisu, R.id
            .rl_activity_complain_qitawenti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_tijiao:
                // Submitting needs both a login and a non-empty post id. A missing login or a
                // missing id each shows its own toast, and no request is sent in either case.
                LoginModle Login = MyApplication.getLogin();
                if (Login != null) {
                    if (TextUtils.isEmpty(id)) {
                        showShortToast("id为空");
                    }else {
                        jubao(Login);
                    }
                }else {
                    showShortToast("未登录");
                }
                break;
            // Each of the nine row cases sets its own icon to ico_xuanzhong_2 and the other eight
            // to ico_xuanzhong_1, then stores its label in selectStr. This makes the rows behave
            // as a single-choice group, so adding a reason means adding a line for its icon to
            // every case.
            case R.id.rl_activity_complain_biaotikusazhang:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="标题夸张";
                break;
            // Same pattern as the case above; only the icon set to ico_xuanzhong_2 and the stored
            // label differ.
            case R.id.rl_activity_complain_seqingdisu:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="低俗色情";
                break;
            case R.id.rl_activity_complain_cuobiezi:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="错别字多";
                break;
            case R.id.rl_activity_complain_jiuwen:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="旧闻重复";
                break;
            case R.id.rl_activity_complain_guanggao:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="广告软文";
                break;
            case R.id.rl_activity_complain_neirong:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="内容不实";
                break;
            case R.id.rl_activity_complain_weifa:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="涉嫌违法";
                break;
            case R.id.rl_activity_complain_qinquan:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_2);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_1);
                selectStr="侵权";
                break;
            // This reason still does not require any text. The box content is sent whichever
            // reason is chosen.
            case R.id.rl_activity_complain_qitawenti:
                ivActivityComplainBaotikuazhang.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainSeqingdisu.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainCuobiezi.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainJiuwen.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainGuanggao.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainNeirong.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainWeifa.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQinquan.setImageResource(R.drawable.ico_xuanzhong_1);
                ivActivityComplainQitawenti.setImageResource(R.drawable.ico_xuanzhong_2);
                // Tapping a row again repeats the same assignments, so the selection can only move
                // to another row, never be cleared.
                selectStr="其他问题";
                break;
        }
    }
}
