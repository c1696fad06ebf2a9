/*
 * Lets a buyer review each item of an order with a rating, a text and up to nine photos, then
 * submits the reviews. initLogic gives every item rating 1 and an empty photo list, and the
 * adapter's two callbacks change the rating or add and remove photos directly on the shared goods
 * list. Photos picked in the image picker come back through onActivityResult and go to the item
 * remembered in picPosition. Publishing first checks that every item has text; then commit uploads
 * all photos in one request and pingjia posts the reviews with the returned URLs. PingJiaActivity
 * also calls this static pair.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.CommentAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.UpImagesBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价订单：每件商品 好/中/差评、评价内容、晒图(最多9张)
 * 参数 orderGoodsListBean 为订单
 */
public class CommentActivity extends BaseActivity {
    /**
     * Request code that ties the startActivityForResult call in initLogic to the check in
     * onActivityResult.
     */
    private static final int IMAGE_PICKER = 1000;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    /**
     * Filled from the intent extras in getBundleExtras and read by initLogic, so the extra must be
     * present before initLogic runs.
     */
    OrderListBean.DataBean order;
    List<OrderListBean.DataBean.OrderGoodsBean> goods;
    CommentAdapter commentAdapter;
    /**
     * Index in goods of the item whose add-photo control was tapped. It must keep its value across
     * the picker round trip, because onActivityResult adds the chosen files to that item.
     */
    int picPosition;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        order = (OrderListBean.DataBean) extras.getSerializable("orderGoodsListBean");
    }

    @Override
    protected void initView() {
        rvComment.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initLogic() {
        // Every item gets rating 1 and a fresh, non-null File list. pingjia later uses each list's
        // size to split the uploaded URLs among the items.
        goods = order.getOrderGoods();
        for (OrderListBean.DataBean.OrderGoodsBean g : goods) {
            g.setCommentType(1);
            g.setImageUrl(new ArrayList<File>());
        }
        commentAdapter = new CommentAdapter(this, goods);
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position, int commentType) {
                // position indexes goods and commentType is the rating the row reports.
                // notifyDataSetChanged redraws every row so the rating icons follow the new value.
                goods.get(position).setCommentType(commentType);
                commentAdapter.notifyDataSetChanged();
            }
        });
        // 添加图片与删除图片回调同一个监听，按点中的控件区分
        commentAdapter.setOnItemClickListener3(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position, int num) {
                List<File> pics = goods.get(position).getImageUrl();
                // The delete control reuses this listener, and num is the photo's index within
                // that item's list. Any other view opens the picker.
                if (v.getId() == R.id.iv_item_activity_delete) {
                    pics.remove(num);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    picPosition = position;
                    // The limit is what remains of nine. For example, with 4 photos already
                    // attached the picker allows 5 more.
                    ImagePicker.getInstance().setSelectLimit(9 - pics.size());
                    startActivityForResult(new Intent(context, ImageGridActivity.class), IMAGE_PICKER);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker or a missing intent leave the lists unchanged.
        if (requestCode == IMAGE_PICKER && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            List<File> pics = goods.get(picPosition).getImageUrl();
            for (ImageItem item : images) {
                // The nine-photo cap is checked again per file, so any picks beyond it are dropped
                // rather than added.
                if (pics.size() < 9) {
                    pics.add(new File(item.path));
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fabu:
                // Stops at the first item with empty contents, and nothing is sent. Each item's
                // text therefore has to be set before publishing.
                for (OrderListBean.DataBean.OrderGoodsBean g : goods) {
                    if (TextUtils.isEmpty(g.getContents())) {
                        showShortToast("请填写评价内容");
                        return;
                    }
                }
                // Passes 0 as the shop score; only PingJiaActivity sends a real star value.
                commit(this, order.getOrderId(), goods, 0);
                break;
        }
    }

    /**
     * 先上传各商品的晒图(UPLOADPIC，返回逗号分隔的图片地址)，再提交评价(PINGJIAGOODS)；成功后刷新订单列表并关闭页面
     */
    static void commit(final Activity activity, final String orderId, final List<OrderListBean.DataBean.OrderGoodsBean> goods, final int star) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.UPLOADPIC) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传评价图片", response);
                // The response data is a comma-separated list, and split turns it into one URL per
                // uploaded file, which pingjia consumes in order.
                UpImagesBean bean = new Gson().fromJson(response, UpImagesBean.class);
                if (bean.isSuccess()) {
                    pingjia(activity, orderId, goods, star, bean.getData().split(","));
                } else {
                    ToastUtils.showShortToast(activity, bean.getMessage());
                }
            }
        };
        // The credentials of the logged-in user go with the upload.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        // Every photo of every item goes under the same "pic" field, item by item in list order,
        // and that order is what pingjia relies on when it hands URLs back. num counts the files
        // so that a review without photos skips the upload request.
        int num = 0;
        for (OrderListBean.DataBean.OrderGoodsBean g : goods) {
            for (File file : g.getImageUrl()) {
                utils.addFile("pic", file.getName(), file);
                num++;
            }
        }
        if (num > 0) {
            utils.clicent();
        } else {
            // With no files, every item's list is empty, so pingjia reads nothing from this empty
            // array.
            pingjia(activity, orderId, goods, star, new String[0]);
        }
    }

    /**
     * Builds one JSON object per item with goodsId, commentType, contents and pics, then posts
     * them together with the order id and the star value as shopStar. It expects picUrls to hold
     * one URL per uploaded file, in upload order.
     */
    private static void pingjia(final Activity activity, String orderId, List<OrderListBean.DataBean.OrderGoodsBean> goods, int star, String[] picUrls) {
        JSONArray comments = new JSONArray();
        // n walks picUrls across all the items. For example, if item A has 2 files and item B has
        // 1 and the URLs are u0,u1,u2, then A gets u0 and u1, and B gets u2.
        int n = 0;
        try {
            for (OrderListBean.DataBean.OrderGoodsBean g : goods) {
                JSONArray pics = new JSONArray();
                for (int i = 0; i < g.getImageUrl().size(); i++) {
                    pics.put(picUrls[n++]);
                }
                comments.put(new JSONObject().put("goodsId", g.getGoodsId()).put("commentType", g.getCommentType())
                        .put("contents", g.getContents()).put("pics", pics));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.PINGJIAGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("评价订单", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success, PayEvent("refresh") is posted on the default EventBus so that
                    // subscribers can reload, and the activity passed in is finished. When
                    // PingJiaActivity calls commit, that activity is the one that closes.
                    if (jsonObject.getBoolean("success")) {
                        ToastUtils.showShortToast(activity, "评价成功");
                        EventBus.getDefault().post(new PayEvent("refresh"));
                        activity.finish();
                    } else {
                        ToastUtils.showShortToast(activity, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        // star becomes a string here: 0 from CommentActivity, 1 to 5 from PingJiaActivity.
        utils.addParam("shopStar", star + "");
        utils.addParam("comments", comments.toString());
        utils.clicent();
    }
}
