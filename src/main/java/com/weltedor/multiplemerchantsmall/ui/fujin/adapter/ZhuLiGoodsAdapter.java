/*
 * Binds each help-goods item to a row of item_zhuli_goodsdetail, filling in name, participant
 * count, price, picture and a live countdown, and wires the row's start button to a server
 * request. The hosting Context must be a ShopDetailActivity, because binding reads the shopId
 * extra from its intent and the response handler uses its fragment manager and showShare. A click
 * in a row calls beginMyHelpGoods, whose HttpUtils callbacks either open a ShareDialogFragment or
 * show a toast. Each share button builds a link for the logged-in user and that item. Each row's
 * running TimeCountDown is kept in the countdown view's tag, so the next bind of that view can
 * cancel it.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShareBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ZhuLiGoodsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are ZhuLiGoodsBean.DataBean items; BaseQuickAdapter calls convert for each bound position,
 * including when a recycled row view is reused for a different item.
 */
public class ZhuLiGoodsAdapter extends BaseQuickAdapter<ZhuLiGoodsBean.DataBean, BaseViewHolder> {
    /**
     * Used for Glide, toasts and the ShopDetailActivity casts; with any other Context type,
     * convert throws ClassCastException at its first line.
     */
    Context mContext;
    /**
     * Overwritten on every convert with the activity's shopId extra, then sent as the shopId
     * parameter in beginMyHelpGoods; it is null until a row has been bound.
     */
    private String shopId;
    private String helpGoodsId;


    public ZhuLiGoodsAdapter(Context context) {
        // Starts with no data list; the row layout is item_zhuli_goodsdetail, whose view ids
        // convert fills in.
        super(R.layout.item_zhuli_goodsdetail, null);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuLiGoodsBean.DataBean item) {
        // Read again on every bind, but all rows share the one activity intent, so every row sees
        // the same value.
        shopId = ((ShopDetailActivity) mContext).getIntent().getStringExtra("shopId");
        helper.setText(R.id.tv_zhuli_name, item.getGoodsName());
        // Labels concatenate raw bean values, so by Java string rules a null count or price shows
        // as the text null.
        helper.setText(R.id.tv_zhuli_personNum, "当前参与人数：" + item.getJoinedNum() + "人");
        helper.setText(R.id.tv_zhili_price, "￥" + item.getHelpGoodsPrice());
        ImageView iv_zhuli_pic = helper.getView(R.id.iv_zhuli_pic);
         helpGoodsId = item.getHelpGoodsId();
        // A null picUrl falls back to the bundled morentu placeholder, which also replaces the
        // previous item's picture on a recycled row. Otherwise a URL starting with http is loaded
        // as is, and any other value is prefixed with Contants.PIC_URL, so /img/a.jpg loads
        // PIC_URL + /img/a.jpg.
        if ( item.getPicUrl() != null) {
            Glide.with(mContext).load(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl()).into(iv_zhuli_pic);
        } else {
            iv_zhuli_pic.setImageResource(R.mipmap.morentu);
        }
        // setOnClickListener replaces the listener left from this view's previous item, so a click
        // always acts on the item currently shown.
        helper.getView(R.id.tv_zhuli_faqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                beginMyHelpGoods(item);
            }
        });

        //取消这一行上次绑定时开始的倒计时
        if (helper.getView(R.id.tv_zhili_daojishi).getTag() instanceof TimeCountDown) {
            ((TimeCountDown) helper.getView(R.id.tv_zhili_daojishi).getTag()).cancel();
        }
        // The countdown restarts from the bean's remainTime on every bind, so a row scrolled away
        // and back starts again from that value, not from the time last shown on screen.
        TimeCountDown timecount = new TimeCountDown(item.getRemainTime(), 1000, new TimeCountDown.CallBackCountDownTime() {

            @Override
            public void countDownTime(String time) {                     //回调时在屏幕上显示
                // TimeCountDown signals the end with an empty string, which shows the ended text;
                // any other string is shown after the remaining-time prefix.
                if (time.equals("")) {
                    helper.setText(R.id.tv_zhili_daojishi, "活动已结束");
                } else {
                    helper.setText(R.id.tv_zhili_daojishi, "距离结束：" + time);
                }
            }
        });
        // The timer goes on the view's tag before it starts, which lets the next convert on this
        // recycled view find and cancel it; otherwise two timers would write into the same row.
        helper.getView(R.id.tv_zhili_daojishi).setTag(timecount);
        timecount.start();

    }

    //发起助力
    private void beginMyHelpGoods(ZhuLiGoodsBean.DataBean item) {
        // Sends the start request for one item and handles its result. With no logged-in user it
        // returns at once, with no request and no message. login is final so the callbacks below
        // can read it.
        final LoginModle login = MyApplication.getLogin();
        if (login == null) {
            return;
        }
        // onError covers transport failures and only shows the network-error string resource as a
        // toast.
        HttpUtils util = new HttpUtils(Contants.BEGINHELPGOODS) {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                if (login != null) {
                    try {
                        // The body must be JSON with a boolean success key; a non-JSON body or a
                        // missing key throws JSONException, which is only printed, so the user
                        // sees nothing.
                        JSONObject jsonObject = new JSONObject(s);
                        boolean sattus = jsonObject.getBoolean("success");
                        if (sattus) {
                            // Reached when success is true; this cast and the later showShare
                            // calls again require the Context to be a ShopDetailActivity, and the
                            // dialog is shown through its platform FragmentManager.
                            final ShopDetailActivity shopDetailActivity = (ShopDetailActivity) mContext;
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            shareDialogFragment.show(shopDetailActivity.getFragmentManager());
                            // The four buttons build the same ShareBean and differ only in the
                            // SHARE_MEDIA target: QQ, WEIXIN, QZONE or WEIXIN_CIRCLE.
                            shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
                                @Override
                                public void QQ() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.QQ);
                                    // Uses the same picture rule as convert: URLs starting with
                                    // http are kept as they are, and others get the
                                    // Contants.PIC_URL prefix.
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    // The link carries the user's id and the item's helpGoodsId as
                                    // query values; for user 7 and item 42,
                                    // Contants.SHARE_GOODS_URL2 is followed by
                                    // goods/getHelpActorDetail?id=7&helpGoodsId=42.
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    // ShareBean only collects the four values, which are then
                                    // passed unchanged to the activity's showShare.
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void WeiXin() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void QQZone() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.QZONE);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void WeiXinQuan() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }
                            });

                        } else if (jsonObject.getString("code").equals("1")) {
                            // Reached when success is false and code is the string 1; it opens the
                            // same share dialog with the same four targets as the success branch.
                            // A missing code key throws JSONException into the catch below.
                            final ShopDetailActivity shopDetailActivity = (ShopDetailActivity) mContext;
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            shareDialogFragment.show(shopDetailActivity.getFragmentManager());
                            shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
                                @Override
                                public void QQ() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.QQ);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void WeiXin() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void QQZone() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.QZONE);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }

                                @Override
                                public void WeiXinQuan() {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    shareBean.setPicUrl(item.getPicUrl().startsWith("http") ? item.getPicUrl() : Contants.PIC_URL + item.getPicUrl());
                                    shareBean.setTitle("快帮我助力");
                                    shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + item.getHelpGoodsId());
                                    shopDetailActivity.showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                                }
                            });
                        } else {
                            // Any other failure shows the server's message text as a toast.
                            ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Parameters must be added before clicent() sends the request; shopId is the value convert
        // read, which has run for the clicked row.
        util.addParam("id", login.getUserid());
        util.addParam("shopId", shopId);
        util.addParam("token", login.getToken());
        util.addParam("helpGoodsId", item.getHelpGoodsId());
        // Sends the request; the result arrives in onResponse or onError above.
        util.clicent();
    }
}
