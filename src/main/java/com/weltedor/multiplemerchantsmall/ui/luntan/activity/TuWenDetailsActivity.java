/*
 * Shows one forum post, either images or a video, with its author, counts and paged comments, and
 * lets the user like, collect, follow, message, report, comment on and share it. initLogic reads
 * the "postId" extra and calls getXiangQing, which fetches the post. On success it stores the
 * first returned item in dataBean and calls initData, which fills the views and attaches the
 * listeners that read dataBean. The action requests each send the user id and token from login.
 * Their callbacks update the shared fields flag and isZan, and the comment requests share the page
 * counter.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.base.adev.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShareBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuWenAdapter1;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuWenAdapter2;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.CommentBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.view.SoftKeyboardStateHelper;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.PicWatcherActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;
import com.weltedor.multiplemerchantsmall.utils.BitMapUtil;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TuWenDetailsActivity extends BaseActivity {
    private RecyclerView rv_pic, rv_pinglun;
    private ImageView iv_back;
    private ImageView iv_share, iv_jubao, iv_fasong, iv_shoucang, iv_tuijian;
    private TextView tv_title, tv_post_title, tv_name, tv_time, tv_guanzhu, tv_info, tv_didian, tv_pinglun_num, tv_dianzan_num, tv_juli;
    private TuWenAdapter1 adapter1;
    private TuWenAdapter2 adapter2;
    private ImageView iv_toxiang;
    private String postId;
    private PostListBean.DataBean dataBean;
    /**
     * Next comment page to request. It is reset to 1 before a full reload and advanced after each
     * successful page. While it is 1, the response replaces the list instead of being appended.
     */
    private int page = 1;
    /**
     * Whether the post is collected. initData sets it from isCollected, and it changes again only
     * in the success callbacks of the collect and cancel-collect requests.
     */
    private boolean flag = false;
    /**
     * Captured once when the activity object is created. Every later use reads this field except
     * initData, which asks MyApplication.getLogin() again.
     */
    LoginModle login = MyApplication.getLogin();
    /**
     * Liked state, set from isZaned in initData and updated only when a like or unlike request
     * succeeds.
     */
    private boolean isZan = false;
    private EditText et_input;
    /**
     * Assigned in initLogic and used to hide the keyboard after a comment is posted.
     */
    InputMethodManager imm;
    JZVideoPlayerStandard jzVideoView;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_tuwendetails);
    }

    @Override
    protected void initView() {
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
        rv_pinglun = (RecyclerView) findViewById(R.id.rv_pinglun);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_jubao = (ImageView) findViewById(R.id.iv_jubao);
        iv_fasong = (ImageView) findViewById(R.id.iv_fasong);
        iv_shoucang = (ImageView) findViewById(R.id.iv_shoucang);
        iv_tuijian = (ImageView) findViewById(R.id.iv_tuijian);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_post_title = (TextView) findViewById(R.id.tv_post_title);
        iv_toxiang = (ImageView) findViewById(R.id.iv_toxiang);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_didian = (TextView) findViewById(R.id.tv_didian);
        tv_pinglun_num = (TextView) findViewById(R.id.tv_pinglun_num);
        tv_dianzan_num = (TextView) findViewById(R.id.tv_dianzan_num);
        tv_juli = (TextView) findViewById(R.id.tv_juli);
        et_input = (EditText) findViewById(R.id.et_input);
        jzVideoView = (JZVideoPlayerStandard) findViewById(R.id.video_view);
        // The player stays hidden until initData finds a post type other than "1".
        jzVideoView.setVisibility(View.GONE);
        // Nested scrolling is turned off on both lists, and each is made non-focusable in touch
        // mode before focus is requested on it.
        rv_pinglun.setNestedScrollingEnabled(false);
        rv_pinglun.setFocusableInTouchMode(false);
        rv_pinglun.requestFocus();

        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setFocusableInTouchMode(false);
        rv_pic.requestFocus();
    }

    @Override
    protected void initLogic() {
        // The keyboard listener below closes over adapter2, which is only assigned later in this
        // method, so the listener must not fire before setup finishes.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.ll_mian));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            // Reloads comments with the current page value, not with page reset to 1. When page is
            // above 1, the result is appended to the list.
            @Override
            public void onSoftKeyboardClosed() {
                //键盘收起
                adapter2.ruanjianpanyincang();//隐藏列表子项中回复的控件
                // dataBean stays null until the detail request succeeds, and initCommentsData
                // reads the post id from it.
                if (login != null && dataBean != null) {
                    initCommentsData(login);
                }
            }
        });
        // Without this extra, no detail request is made and none of the post views are filled in.
        postId = getIntent().getStringExtra("postId");
        if (postId != null) {
            getXiangQing();
        }
        rv_pic.setLayoutManager(new LinearLayoutManager(this));
        rv_pinglun.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new TuWenAdapter1(this);
        rv_pic.setAdapter(adapter1);
        // Opens the picture viewer on every image in adapter order, starting at the tapped
        // position. The viewer gets each entry's toString() as its image value and "url" set to
        // false.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PicWatcherClass.ImagesBean> temp = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PicWatcherClass.ImagesBean tem = new PicWatcherClass.ImagesBean();
                    tem.setImage(adapter.getData().get(i).toString());
                    temp.add(tem);
                }
                startActivity(new Intent(context, PicWatcherActivity.class)
                        .putExtra("imgs", (Serializable) temp)
                        .putExtra("url", false)
                        .putExtra("position", position)
                );
            }
        });
        // The comment adapter also receives the post id taken from the intent.
        adapter2 = new TuWenAdapter2(this, postId);
        rv_pinglun.setAdapter(adapter2);
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for whatever page the counter holds now, which is the page after
                // the last successful one.
                if (login != null) {
                    initCommentsData(login);
                }
            }
        }, rv_pinglun);
        /**
         *返回
         */
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         *分享
         */
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                // The four platform callbacks build the same share link from Contants.URL2 and
                // postId. They differ only in the SHARE_MEDIA value, and ShareBean is just a
                // holder between the setters and showShare.
                shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
                    @Override
                    public void QQ() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.QQ);
                        shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                        showShare(context, shareBean.getShare_media(), shareBean.getUrl());
                    }

                    @Override
                    public void WeiXin() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                        shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                        showShare(context, shareBean.getShare_media(), shareBean.getUrl());
                    }

                    @Override
                    public void QQZone() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.QZONE);
                        shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                        showShare(context, shareBean.getShare_media(), shareBean.getUrl());
                    }

                    @Override
                    public void WeiXinQuan() {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                        showShare(context, shareBean.getShare_media(), shareBean.getUrl());
                    }
                });
                shareDialogFragment.show(getFragmentManager());
            }
        });
    }

    /**
     * Builds a web share card with a fixed title and description and a thumbnail from an app
     * image, then shares it to the chosen platform. All the callbacks are empty, so success,
     * failure and cancel give the user no feedback.
     */
    public void showShare(Activity context, SHARE_MEDIA share_media, String weburl) {
        UMWeb web = new UMWeb(weburl);
        // The resource bitmap goes through BitMapUtil.ImageCompress before being wrapped as the
        // card thumbnail.
        web.setThumb(new UMImage(context, BitMapUtil.ImageCompress(BitmapFactory.decodeResource(getResources(), R.mipmap.khs))));
        web.setTitle("快好省论坛");
        web.setDescription("快好省论坛诸强云集百家讲坛");

        new ShareAction(context)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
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
                })
                .share();

    }

    /**
     * Runs only after dataBean is set. The string flags isCollected, postType, isRecommend,
     * isFollowedPostOwner, isZaned, and postPic or postVideo are compared with equals, so they
     * must not be null.
     */
    private void initData() {
        //距离
        if (dataBean.getPostJuli() != null) {
            try {
                // Distance arrives as a whole number of metres. For example, "2500" shows as 2
                // kilometres by integer division, and "800" shows as 800 metres. A non-integer
                // such as "12.5" throws NumberFormatException, which is swallowed and leaves the
                // text unchanged.
                if (Integer.parseInt(dataBean.getPostJuli()) >= 1000) {
                    tv_juli.setText((Integer.parseInt(dataBean.getPostJuli()) / 1000) + "千米");
                } else {
                    tv_juli.setText(dataBean.getPostJuli() + "米");
                }
            } catch (NumberFormatException e) {

            }
        }
        //是否收藏
        flag = !dataBean.getIsCollected().equals("0");
        if (dataBean.getIsCollected().equals("0")) {
            iv_shoucang.setImageResource(R.mipmap.nav_fjdp_guanzhu);
        } else {
            iv_shoucang.setImageResource(R.mipmap.nav_fjdp_guanzhu_pre);
        }
        // The icon flips at tap time, but flag changes only after the server confirms. Until the
        // response arrives, the next tap still chooses its request from the old flag.
        iv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag) {
                    iv_shoucang.setImageResource(R.mipmap.nav_fjdp_guanzhu_pre);
                    memberCollectPost();
                } else {
                    iv_shoucang.setImageResource(R.mipmap.nav_fjdp_guanzhu);
                    memberCancleCollect();
                }
            }
        });
        /**
         * 举报
         */
        iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JubaoActivity.class);
                // The post id is sent as a string under the key "id".
                intent.putExtra("id", "" + dataBean.getPostId());
                startActivity(intent);
            }
        });

        // Only "1" means an image post; any other value is handled as a video post.
        if (dataBean.getPostType().equals("1")) {
            tv_title.setText("图文详情");
        } else {
            tv_title.setText("视频详情");
            jzVideoView.setVisibility(View.VISIBLE);
        }
        tv_post_title.setText(dataBean.getPostTitle());
        tv_name.setText(dataBean.getPostOwnerName());
        tv_time.setText(dataBean.getPostTime());
        //是否推荐
        if (dataBean.getIsRecommend().equals("1")) {
            iv_tuijian.setVisibility(View.VISIBLE);
        } else {
            // A post that is not recommended hides the badge and gives the title fresh
            // LinearLayout params. setMargins takes pixels, so the margins are 15px on the left,
            // top and right and none at the bottom.
            iv_tuijian.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 15, 15, 0);
            tv_post_title.setLayoutParams(layoutParams);
        }
        // "0" means the owner is not followed yet, so the button sends a follow request. Otherwise
        // it is restyled into a message button that opens a RongIM private chat with the owner's
        // id and name. memberGuanZhuPost repeats this restyle when a follow succeeds.
        if (dataBean.getIsFollowedPostOwner().equals("0")) {
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注
                    if (dataBean.getPostOwnerId() != null) {
                        memberGuanZhuPost(dataBean.getPostOwnerId());
                    }
                }
            });
        } else {
            tv_guanzhu.setText("发私信");
            tv_guanzhu.setTextColor(getResources().getColor(R.color.white));
            tv_guanzhu.setBackground(getResources().getDrawable(R.drawable.bg_hongdi));
            tv_guanzhu.setCompoundDrawables(null, null, null, null);
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getPostOwnerId() != null && dataBean.getPostOwnerName() != null) {
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, dataBean.getPostOwnerId(), dataBean.getPostOwnerName());
                    }
                }
            });
        }
        // Empty content only hides the view. setText below still runs and stores the same value.
        if (dataBean.getPostContent() == null || dataBean.getPostContent().equals("")) {
            tv_info.setVisibility(View.GONE);
        }
        tv_info.setText(dataBean.getPostContent());
        if (dataBean.getPostType().equals("1")) {
            //图文
            jzVideoView.setVisibility(View.GONE);
            rv_pic.setVisibility(View.VISIBLE);
            // postPic is a comma-separated list, so "a.jpg,b.jpg" becomes two list items. An empty
            // string leaves the image adapter untouched. split also drops trailing empty pieces,
            // so "a.jpg," yields one item.
            if (!dataBean.getPostPic().equals("")) {
                List<String> stringList = new ArrayList<>();
                String[] strings = dataBean.getPostPic().split(",");
                for (int i = 0; i < strings.length; i++) {
                    stringList.add(strings[i]);
                }
                adapter1.setNewData(stringList);
            }
        } else {
            //视频
            jzVideoView.setVisibility(View.VISIBLE);
            rv_pic.setVisibility(View.GONE);
            // The player is shown for any video post, but it is set up only when the address
            // starts with "http".
            if (dataBean.getPostVideo().startsWith("http")) {
                initVideo();
            }
        }
        tv_didian.setText(dataBean.getPostAddr());
        // The comment and like counts are shown as the server strings, unchanged.
        tv_pinglun_num.setText(dataBean.getCommentNum());
        tv_dianzan_num.setText(dataBean.getZanNum());
        // Tapping the comment count focuses the input box.
        tv_pinglun_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入框
                et_input.requestFocus();
            }
        });
        GlideImgManager.glideLoader(context, dataBean.getPostOwnerPhoto(), R.mipmap.morentu, R.mipmap.morentu, iv_toxiang, 0);
        iv_toxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuWenDetailsActivity.this, GeRenZhuYeActivity.class);
                intent.putExtra("memberId", dataBean.getPostOwnerId());
                startActivity(intent);
            }
        });
        // Reads the login again and resets page to 1, so the first comment page replaces whatever
        // the list held.
        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            page = 1;
            initCommentsData(loginModle);
        }
        if (dataBean.getIsZaned().equals("0")) {
            isZan = false;
        } else {
            isZan = true;
        }
        // Chooses like or unlike from isZan, which changes only when a request succeeds.
        tv_dianzan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (!isZan) {
                    memberZanPost();
                } else {
                    memberCancleZanPost();
                }
            }
        });
        // Only an exactly empty input is rejected; whitespace-only text is still sent.
        iv_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送
                if (et_input.getText().toString().equals("")) {
                    showShortToast("评论内容不能为空");
                } else {
                    memberCommentPost();
                }
            }
        });
    }


    /**
     * Fetches the post through the list endpoint filtered by postId. Login fields and the user's
     * location are added only when logged in. A response with success false, or with an empty data
     * array, changes nothing on screen.
     */
    private void getXiangQing() {
        HttpUtils utils = new HttpUtils(Contants.POSTLIST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // The same response is parsed twice: once as a JSONObject to read
                        // "success", then as a PostListBean with Gson.
                        PostListBean dataBeans = new Gson().fromJson(response, PostListBean.class);
                        if (dataBeans.getData().size() > 0) {
                            dataBean = dataBeans.getData().get(0);
                        }
                        if (dataBean != null) {
                            initData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (login != null) {
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
        }
        utils.addParam("postId", postId);
        if (login != null) {
            // The location is sent as "longitude,latitude", in that order.
            utils.addParam("memberLocation", login.getMyLongitude() + "," + login.getMyLatitude());
        }
        utils.clicent();
    }

    /**
     * On success, it clears isZan, switches the icon back and shows zanNum as it was when the post
     * loaded. For example, a post loaded unliked with 5 likes shows 6 after a like and 5 after an
     * unlike.
     */
    private void memberCancleZanPost() {
        HttpUtils utils = new HttpUtils(Contants.CANCLEZANPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            showShortToast("取消成功");
                            isZan = false;
                            tv_dianzan_num.setText(dataBean.getZanNum());
                            Drawable img = context.getResources().getDrawable(R.mipmap.nav_spxa_dianzan);
                            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                            tv_dianzan_num.setCompoundDrawables(img, null, null, null);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // login is dereferenced directly here without the null check the callback makes, so this
        // needs a logged-in user.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", postId);
        utils.clicent();
    }


    private void memberZanPost() {
        HttpUtils utils = new HttpUtils(Contants.ZANPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            showShortToast("点赞成功");
                            isZan = true;
                            // zanNum must be an integer string. Integer.parseInt throws
                            // NumberFormatException, which the JSONException handler does not
                            // catch.
                            tv_dianzan_num.setText((Integer.parseInt(dataBean.getZanNum()) + 1) + "");
                            Drawable img = context.getResources().getDrawable(R.mipmap.nav_spxa_dianzan_pre);
                            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                            tv_dianzan_num.setCompoundDrawables(img, null, null, null);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Like the unlike request, this reads login without a null check.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", postId);
        utils.clicent();
    }

    /**
     * Follows the given member. On success, the button is restyled and rewired exactly as initData
     * does for an owner who is already followed.
     */
    private void memberGuanZhuPost(String memberId) {
        HttpUtils utils = new HttpUtils(Contants.FOLLOWOTHERONE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            showShortToast("关注成功");
                            tv_guanzhu.setText("发私信");
                            tv_guanzhu.setTextColor(getResources().getColor(R.color.white));
                            tv_guanzhu.setBackground(getResources().getDrawable(R.drawable.bg_hongdi));
                            tv_guanzhu.setCompoundDrawables(null, null, null, null);
                            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataBean.getPostOwnerId() != null && dataBean.getPostOwnerName() != null) {
                                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, dataBean.getPostOwnerId(), dataBean.getPostOwnerName());
                                    }
                                }
                            });
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // login is read here without a null check.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("memberId", memberId);
        utils.clicent();
    }

    /**
     * Only flag is updated on success, because the click handler already switched the icon.
     */
    private void memberCancleCollect() {
        HttpUtils utils = new HttpUtils(Contants.CANCLECOLLENT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            showShortToast("取消成功");
                            flag = false;
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // login is read here without a null check.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", postId);
        utils.clicent();
    }


    /**
     * Sets flag on success. The click handler already showed the collected icon.
     */
    private void memberCollectPost() {
        HttpUtils utils = new HttpUtils(Contants.COLLENTPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            showShortToast("收藏成功");
                            flag = true;
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // login is read here without a null check.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", postId);
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player whenever the activity pauses, so playback does not continue in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player library gets the back press first. When it returns true, it has used the
        // press and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends the input text as a comment on the post, with commentId empty. On success, page is
     * reset to 1 and the comments reloaded, the input is cleared and the keyboard is hidden.
     */
    private void memberCommentPost() {
        HttpUtils utils = new HttpUtils(Contants.MEMBERCOMMENTPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            page = 1;
                            initCommentsData(login);
                            showShortToast("评论成功");
                            et_input.setText("");
                            if (iv_back != null) {
                                // Any attached view's window token can hide the keyboard; iv_back
                                // is used for that here.
                                imm.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
                            }
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", postId);
        // The comment text is read again at send time, after the click handler checked it was not
        // empty.
        utils.addParam("comment", et_input.getText().toString());
        utils.addParam("commentId", "");
        utils.clicent();
    }

    /**
     * Requests one comment page for the post. A first page replaces the adapter data, and a later
     * page is appended. page is advanced after each successful response, whatever its size.
     */
    private void initCommentsData(LoginModle loginModle) {
        HttpUtils utils = new HttpUtils(Contants.GETPOST_COMMENTS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page leaves the load-more footer alone. Only failures on later
                // pages mark load-more as failed.
                if (page != 1) {
                    adapter2.loadMoreFail();
                }
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("帖子评论", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        CommentBean bean = new Gson().fromJson(response, CommentBean.class);
                        if (page == 1) {
                            adapter2.setNewData(bean.getData());
                        } else {
                            adapter2.addData(bean.getData());
                        }
                        // Ten or more items mean more may follow. Fewer end load-more; for
                        // example, page 3 returning 4 items appends them and shows the end.
                        if (bean.getData().size() >= 10) {
                            adapter2.loadMoreComplete();
                        } else {
                            adapter2.loadMoreEnd();
                        }
                        page++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        // The post id comes from dataBean, not the postId field, so dataBean must already be
        // loaded.
        utils.addParam("postId", dataBean.getPostId());
        utils.addParam("page", "" + page);
        utils.clicent();
    }

    /**
     * Sets up the player with the video address, screen mode 0 and the post title as its caption.
     * The post's cover image is loaded into the player's thumbnail.
     */
    private void initVideo() {
        jzVideoView.setUp(dataBean.getPostVideo(), 0, dataBean.getPostTitle());
        jzVideoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide caches the source data on disk and shows the default image both while loading and
        // on error.
        Glide.with(context).load(dataBean.getPostVideoPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                placeholder(R.mipmap.morentu).error(R.mipmap.morentu).
                centerCrop()
                .into(jzVideoView.thumbImageView);
        jzVideoView.requestFocus();
        // Registers an empty user-action listener, so player events are received and ignored.
        JZVideoPlayer.setJzUserAction(new JZUserAction() {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects) {

            }
        });

    }
}
