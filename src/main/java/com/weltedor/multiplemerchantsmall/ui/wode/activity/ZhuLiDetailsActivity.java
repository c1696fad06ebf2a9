/*
 * Shows one help campaign (助力活动). initLogic sets up the helper list and sends the detail request.
 * The response fills the progress bar, goods name and price, helper list and image banner, and is
 * kept in bean. The click handler then reads bean and actorId to open the description or order
 * screen, or to send a help or join request; each request carries the user id, token and actorId.
 * Sharing builds a link from the user id and actorId and passes it, with the first banner image,
 * to the UMeng share API.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShareBean;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZhuLiDetailsAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiDetailsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuLiDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_zhuli_person)
    TextView tvZhuliPerson;
    @BindView(R.id.rv_person_zhuli)
    RecyclerView rvPersonZhuli;
    @BindView(R.id.tv_zhuli)
    TextView tvZhuli;
    @BindView(R.id.ll_zhuli)
    LinearLayout llZhuli;
    @BindView(R.id.tv_zhuli_canyu)
    TextView tvZhuliCanyu;
    @BindView(R.id.pb_process)
    ProgressBar pbProcess;
    @BindView(R.id.tv_zhulichenggong)
    TextView tvZhulichenggong;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_jindu)
    TextView tvJindu;
    @BindView(R.id.ll_jindutiao)
    LinearLayout llJindutiao;

    /**
     * Read from the "actorId" intent extra in initView. It is sent as actorId with every request
     * and as helpGoodsId in the share link.
     */
    private String actorId;//助力活动id
    private ZhuLiDetailsAdapter adapter;
    /**
     * Banner image URLs split from actorPic. The list is replaced on each successful detail
     * response, and its first entry becomes the share thumbnail.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private Banner mBanner;
    /**
     * Set in initLogic and refreshed by giveHimHelp. woYaoCanYu and the share links read it;
     * zhuLiDetails reads its own local copy instead.
     */
    private LoginModle login;
    /**
     * The last parsed detail response. It is null until the first response arrives, which is why
     * the tv_des, bt_next and woYaoCanYu paths check it before use.
     */
    private ZhuLiDetailsBean bean;
    /**
     * Refers to the same view as rvPersonZhuli, looked up again in initView. initRecyclerView uses
     * this reference, so it must be set before initLogic runs.
     */
    private RecyclerView rv_person_zhuli;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhulidetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rv_person_zhuli = (RecyclerView) findViewById(R.id.rv_person_zhuli);
        mBanner = (Banner) findViewById(R.id.banner);
        // A missing extra leaves actorId null.
        actorId = getIntent().getStringExtra("actorId");

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        // The login captured here is what woYaoCanYu and the share links use. When it is null,
        // zhuLiDetails sends nothing.
        login = MyApplication.getLogin();
        // The adapter must exist before the detail response arrives, because that response calls
        // adapter.setNewData.
        initRecyclerView();
        zhuLiDetails();

    }

    private void initRecyclerView() {
        rv_person_zhuli.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZhuLiDetailsAdapter(this);
        rv_person_zhuli.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 助力活动详情
     */
    private void zhuLiDetails() {
        // Without a login no request is sent and no message is shown.
        LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.ZHULIDETAILS) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A network failure only shows a toast; whatever the screen already showed
                    // stays as it was.
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.e("助力活动详情", s);
                    // bean is replaced before success is checked, so a failed response still
                    // overwrites earlier data held for the click handlers.
                    bean = new Gson().fromJson(s, ZhuLiDetailsBean.class);
                    if (bean.isSuccess()) {
                        // A progress such as "100%" counts as complete. The success text and
                        // next-step button appear, the helper count and progress row hide, and the
                        // bar fills to 100.
                        if (bean.getData().getProgress().startsWith("100")) {
                            tvZhulichenggong.setVisibility(View.VISIBLE);
                            btNext.setVisibility(View.VISIBLE);
                            tvZhuliPerson.setVisibility(View.GONE);
                            llJindutiao.setVisibility(View.GONE);
                            setAnimation(pbProcess, 100);
                        } else {
                            tvZhulichenggong.setVisibility(View.GONE);
                            btNext.setVisibility(View.GONE);
                            tvZhuliPerson.setVisibility(View.VISIBLE);
                            llJindutiao.setVisibility(View.VISIBLE);
                            tvJindu.setText(bean.getData().getProgress());
                            // Example: "45.5%" splits into "45.5", parses to 45.5 and is cast to
                            // 45, so the bar animates from 0 to 45. A value without "%" still sets
                            // the text but leaves the bar untouched.
                            if (bean.getData().getProgress().contains("%")) {
                                String[] progressParts = bean.getData().getProgress().split("%");
                                double jindu = Double.parseDouble(progressParts[0]);
                                setAnimation(pbProcess, (int) jindu);
                            }
                            // Both counts arrive as strings. With personNeed "10" and personCount
                            // "3", the text reports 3 helpers and asks for 7 more.
                            int personNum = Integer.parseInt(bean.getData().getPersonNeed()) - Integer.parseInt(bean.getData().getPersonCount());
                            tvZhuliPerson.setText("—已获得" + bean.getData().getPersonCount() + "个人助力,还需邀请" + personNum + "个人助力—");
                        }
                        tvGoodsName.setText(bean.getData().getGoodsName());
                        tvJine.setText("￥" + bean.getData().getGoodsPrice());

                        // The helper list is replaced in both branches, finished or not.
                        adapter.setNewData(bean.getData().getHelpPerson());
                        // An actorPic of "a.jpg,b.jpg" yields two banner pages. list_path is
                        // replaced, so the share thumbnail follows the latest response.
                        String[] strPicUrl = bean.getData().getActorPic().split(",");
                        if (strPicUrl != null) {
                            list_path = new ArrayList<>();
                            for (int j = 0; j < strPicUrl.length; j++) {
                                list_path.add(strPicUrl[j]);
                            }
                            initBanner(list_path);
                        }
                    }
                }
            };
            // Every request on this screen sends these same three parameters. clicent() is called
            // only after they are all added.
            httpUtils.addParam("id", login.getUserid());
            httpUtils.addParam("token", login.getToken());
            httpUtils.addParam("actorId", actorId);
            httpUtils.clicent();
        }
    }

    private void setAnimation(final ProgressBar view, final int mProgressBar) {
        // Each update sets the bar to the current integer between 0 and the target, over 3000 ms.
        // Every call starts again from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, mProgressBar).setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }


    /**
     * 设置轮播图
     *
     * @param list_path
     */
    private void initBanner(List<String> list_path) {
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each path with a cross-fade and shows the same default image while
                // loading and on failure.
                Glide.with(context).load(path).crossFade().placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(imageView);
            }
        });
        mBanner.setImages(list_path);
        mBanner.setBannerAnimation(Transformer.Default);
        // Pages change only when the user swipes.
        mBanner.isAutoPlay(false);
        mBanner.setBannerStyle(1);
        // The click listener does nothing. start() is called last, after all the options are set.
        mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        }).start();
    }

    /**
     * ButterKnife routes taps on the six listed views here, and the switch chooses the action by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_des, R.id.tv_zhuli, R.id.tv_zhuli_canyu, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_share://分享
                // Each of the four platform callbacks builds the same title, thumbnail and link,
                // differing only in the SHARE_MEDIA value.
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.show(getFragmentManager());
                shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
                    @Override
                    public void QQ() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.QQ);
                        // Falls back to an empty string when no banner image is loaded yet, for
                        // example before the detail response.
                        shareBean.setPicUrl(list_path.size() >= 1 ? list_path.get(0) : "");
                        shareBean.setTitle("快帮我助力");
                        // The link appends the current user id as id and actorId as helpGoodsId to
                        // SHARE_GOODS_URL2.
                        shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + actorId);
                        showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                    }

                    @Override
                    public void WeiXin() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                        shareBean.setPicUrl(list_path.size() >= 1 ? list_path.get(0) : "");
                        shareBean.setTitle("快帮我助力");
                        shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + actorId);
                        showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                    }

                    @Override
                    public void QQZone() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.QZONE);
                        shareBean.setPicUrl(list_path.size() >= 1 ? list_path.get(0) : "");
                        shareBean.setTitle("快帮我助力");
                        shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + actorId);
                        showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                    }

                    @Override
                    public void WeiXinQuan() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareBean.setPicUrl(list_path.size() >= 1 ? list_path.get(0) : "");
                        shareBean.setTitle("快帮我助力");
                        shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getHelpActorDetail?id=" + login.getUserid() + "&helpGoodsId=" + actorId);
                        showShare(shareBean.getShare_media(), shareBean.getUrl(), shareBean.getPicUrl(), shareBean.getTitle());
                    }
                });
                break;
            case R.id.tv_des:
                Intent intent = new Intent(this, ZhuLiShuoMingActivity.class);
                // Before the detail response arrives, the description screen opens without the
                // jieshao extra.
                if (bean != null) {
                    intent.putExtra("jieshao", bean.getData().getHelpDesc());
                }
                startActivity(intent);
                break;
            case R.id.tv_zhuli://帮ta助力
                // The help row is hidden before the request is sent. It stays hidden even if the
                // request fails, so it cannot be tapped again on this screen.
                llZhuli.setVisibility(View.GONE);
                giveHimHelp();
                break;
            case R.id.tv_zhuli_canyu://我也要参与
                // Only the confirm button calls woYaoCanYu; both buttons dismiss the dialog.
                new AlertDialog.Builder(this).setMessage("确定参与助力活动？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                woYaoCanYu();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.bt_next:
                // Taps are ignored until the detail response arrives. Both ids are sent as String
                // extras, made by appending "".
                if (bean != null) {
                    Intent intent1 = new Intent(this, ZhuLiTijiaodingdanActivity.class);
                    intent1.putExtra("helpGoodsId", bean.getData().getHelpGoodsId() + "");
                    intent1.putExtra("shopId", bean.getData().getShopId() + "");
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 我也要创造助力
     */
    private void woYaoCanYu() {
        // Uses the login captured in initLogic rather than fetching it again.
        if (login == null) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils(Contants.LAUNCHHELPACTOR) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        if (bean != null) {
                            // On success the shop page opens with shopId in the type the bean
                            // returns, whereas bt_next sends it as a String. Nothing opens if bean
                            // is still null.
                            startActivity(new Intent(ZhuLiDetailsActivity.this, ShopDetailActivity.class).putExtra("shopId", bean.getData().getShopId()));
                        }
                    } else {
                        // On failure the server's message is shown as-is. A reply that is not
                        // JSON, or lacks success, is only printed and shows no toast.
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("actorId", actorId);
        httpUtils.clicent();
    }

    /**
     * 助力他 给好友助力
     */
    private void giveHimHelp() {
        // Refreshes the shared login field before sending, so later share links use the current
        // user.
        login = MyApplication.getLogin();
        if (login == null) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils(Contants.GEITAZHULI) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // Success only shows a toast; the progress view is not reloaded.
                        showShortToast("助力成功");
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("actorId", actorId);
        httpUtils.clicent();
    }

    /**
     * 分享
     *
     * @param share_media
     */
    public void showShare(SHARE_MEDIA share_media, String weburl, String thumb, String title) {
        // context comes from the base class. The page is shared as a web link with a thumbnail, a
        // title and a fixed description.
        UMWeb web = new UMWeb(weburl);
        web.setThumb(new UMImage(context, thumb));//缩略图
        web.setTitle(title); //标题
        web.setDescription("帮助好友参加助力即可免费获取商品");
        // All four callbacks are empty, so the outcome of a share, including errors and cancels,
        // is never reported to the user.
        new ShareAction(context).withMedia(web).setPlatform(share_media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }
}
