/*
 * Collects a single review for a whole order (a rating, a text, a shop score of one to five stars
 * and up to three photos) and submits it through CommentActivity.commit. Taps on the stars and the
 * rating rows update the star and commentType fields and their icons. Picked photos accumulate in
 * images and are displayed by PingJiaAdapter, which reports deletions back through onClick. On
 * publish, the same rating and text are copied to every item of the order, all photos are attached
 * to the first item, and commit uploads them and posts the reviews.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.PingJiaAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价整单：好/中/差评、评价内容、店铺评分(1-5星)、晒图(最多3张)
 * 参数 orderGoodsListBean 为订单
 */
public class PingJiaActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {
    private static final int IMAGE_PICKER = 1000;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_haoping)
    ImageView ivHaoping;
    @BindView(R.id.ll_haoping)
    LinearLayout llHaoping;
    @BindView(R.id.iv_zhongping)
    ImageView ivZhongping;
    @BindView(R.id.ll_zhongping)
    LinearLayout llZhongping;
    @BindView(R.id.iv_chaping)
    ImageView ivChaping;
    @BindView(R.id.ll_chaping)
    LinearLayout llChaping;
    @BindView(R.id.et_pingjia)
    EditText etPingjia;
    @BindView(R.id.iv_pingfen1)
    ImageView ivPingfen1;
    @BindView(R.id.iv_pingfen2)
    ImageView ivPingfen2;
    @BindView(R.id.iv_pingfen3)
    ImageView ivPingfen3;
    @BindView(R.id.iv_pingfen4)
    ImageView ivPingfen4;
    @BindView(R.id.iv_pingfen5)
    ImageView ivPingfen5;
    @BindView(R.id.rl_store_pingfen)
    LinearLayout rlStorePingfen;
    OrderListBean.DataBean order;
    /**
     * Holds the picked photos, capped at three in onActivityResult, and is handed to the adapter
     * through setList.
     */
    List<ImageItem> images = new ArrayList<>();
    PingJiaAdapter pingJiaAdapter;
    int commentType = 1;//好评1 中评2 差评3
    /**
     * The shop score sent as shopStar if no star is tapped.
     */
    int star = 5;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        order = (OrderListBean.DataBean) extras.getSerializable("orderGoodsListBean");
    }

    @Override
    protected void initView() {
        // The stars are listed in order, so index i stands for score i+1.
        final ImageView[] stars = {ivPingfen1, ivPingfen2, ivPingfen3, ivPingfen4, ivPingfen5};
        for (int i = 0; i < stars.length; i++) {
            final int n = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star = n;
                    for (int j = 0; j < stars.length; j++) {
                        // Lights every star below the chosen score. For example, tapping the third
                        // star sets star to 3, lights indexes 0 to 2 and clears 3 and 4.
                        stars[j].setImageResource(j < star ? R.mipmap.nav_dd_pj_xing_pre : R.mipmap.nav_dd_pj_xing);
                    }
                }
            });
        }
        RecyclerView rvPic = (RecyclerView) findViewById(R.id.rv_pic);
        // The photos are shown in a grid of three columns.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity is passed both as the context and as the OnItemClick listener that receives
        // deletions.
        pingJiaAdapter = new PingJiaAdapter(this, this);
        rvPic.setAdapter(pingJiaAdapter);
    }

    @Override
    protected void initLogic() {
        // Shows the first item's picture, so the order must contain at least one item.
        GlideImgManager.glideLoader(this, order.getOrderGoods().get(0).getGoodsPic(), R.mipmap.morentu, R.mipmap.morentu, ivPic, 1);
        // Good is the rating selected when the screen opens.
        setCommentType(1);
    }

    private void setCommentType(int type) {
        commentType = type;
        // Medium and bad share the same icon pair; the red variant marks the selected one.
        ivHaoping.setImageResource(type == 1 ? R.mipmap.nav_dd_pj_haoping_pre : R.mipmap.nav_dd_pj_haoping);
        ivZhongping.setImageResource(type == 2 ? R.mipmap.nav_dd_pj_zhongcha_pre_red : R.mipmap.nav_dd_pj_zhongcha_pre);
        ivChaping.setImageResource(type == 3 ? R.mipmap.nav_dd_pj_zhongcha_pre_red : R.mipmap.nav_dd_pj_zhongcha_pre);
    }

    /**
     * 删除第 position 张图片
     */
    @Override
    public void onClick(int position) {
        // position is the photo's index in images.
        images.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICKER && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem item : items) {
                // Picks beyond three photos are dropped.
                if (images.size() < 3) {
                    images.add(item);
                }
            }
            // Passes the updated list to the adapter so the grid shows the new photos.
            pingJiaAdapter.setList(images);
        }
    }

    @OnClick({R.id.tv_fabu, R.id.iv_back, R.id.ll_haoping, R.id.ll_zhongping, R.id.ll_chaping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_haoping:
                setCommentType(1);
                break;
            case R.id.ll_zhongping:
                setCommentType(2);
                break;
            case R.id.ll_chaping:
                setCommentType(3);
                break;
            case R.id.tv_fabu:
                // Trimmed first, so a text that is only whitespace counts as empty.
                String contents = etPingjia.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    showShortToast("请填写评价内容");
                    return;
                }
                // 整单的评价给每件商品，晒图随第一件商品上传
                List<OrderListBean.DataBean.OrderGoodsBean> goods = order.getOrderGoods();
                for (OrderListBean.DataBean.OrderGoodsBean g : goods) {
                    g.setCommentType(commentType);
                    g.setContents(contents);
                    // Each item gets a fresh list, so publishing again after a failed request does
                    // not attach the photos twice.
                    g.setImageUrl(new ArrayList<File>());
                }
                for (ImageItem item : images) {
                    // For example, with 3 photos and 2 items, item 0 gets all three files and item
                    // 1 gets none, so pingjia gives item 0 every URL and item 1 an empty pics
                    // array.
                    goods.get(0).getImageUrl().add(new File(item.path));
                }
                // On success commit finishes this activity.
                CommentActivity.commit(this, order.getOrderId(), goods, star);
                break;
        }
    }
}
