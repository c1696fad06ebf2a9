/*
 * Shows a forum video post's detail screen: the layout is inflated, the post id is read from the
 * launching intent, and the comment list gets a vertical layout manager. Views and click handlers
 * are bound by ButterKnife in onCreate, and the only click acted on is back, which closes the
 * screen.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.iv_toxiang)
    ImageView ivToxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv_pinglun)
    RecyclerView rvPinglun;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_biaoqing)
    ImageView ivBiaoqing;
    @BindView(R.id.iv_pinglun)
    ImageView ivPinglun;
    @BindView(R.id.tv_pinglun_num)
    TextView tvPinglunNum;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dianzan_num)
    TextView tvDianzanNum;
    /**
     * Read once when the activity object is constructed, so a later login or logout is not
     * reflected in this field.
     */
    LoginModle login = MyApplication.getLogin();
    private RecyclerView rv_pinglun;
    private String postId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_videodetails);
    }

    @Override
    protected void initView() {
        // This manual lookup fills rv_pinglun, the field initLogic uses; the ButterKnife-bound
        // rvPinglun refers to the same view id.
        rv_pinglun = (RecyclerView) findViewById(R.id.rv_pinglun);
        // Null when the launching intent carries no "postId" extra.
        postId = getIntent().getStringExtra("postId");
    }

    @Override
    protected void initLogic() {
        rv_pinglun.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the @BindView ids and @OnClick handlers against the current content
        // view, so binding runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_dianzan, R.id.iv_more, R.id.iv_toxiang, R.id.tv_guanzhu, R.id.iv_biaoqing, R.id.iv_pinglun, R.id.iv_shoucang})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick is routed here, but only iv_back has a case; clicks on the
        // other views do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
