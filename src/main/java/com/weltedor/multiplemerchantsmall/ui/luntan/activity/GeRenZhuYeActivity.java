/*
 * Shows another member's profile and pages through that member's posts, using the "memberId"
 * intent extra. initLogic reads the id, then getForumerInfo fills the header views and postlist
 * loads page 1 into the adapter. Scrolling to the last item asks postlist for the next page until
 * a short page sets isLoadEnd. A swipe refresh sends REFRESH_COMPLETE, so the handler resets page
 * and isLoadEnd and reloads both. After each successful follow or unfollow response the follow
 * button's listener is rebound, so its next click sends the opposite request; every request goes
 * out only when MyApplication.getLogin() returns a login.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PersonBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GeRenZhuYeActivity extends BaseActivity {

    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_fanhui)
    TextView tvFanhui;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fasixin)
    TextView tvFasixin;
    @BindView(R.id.tv_fensi_num)
    TextView tvFensiNum;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.iv_xingbie)
    ImageView ivXingbie;
    /**
     * Set in onDestroy and checked before the avatar load in getForumerInfo, so Glide is not
     * handed this activity's context after it has been destroyed.
     */
    private boolean isDestroy = false;
    /**
     * Last parsed profile response; null until the first getForumerInfo response arrives. The
     * follow listeners and the private-message click read the member id and name from it.
     */
    private PersonBean personBean;
    /**
     * Overwritten in initLogic by getStringExtra, which yields null when the extra is absent; then
     * no profile or post request is made, either at start or on refresh. It is sent as "memberId"
     * for the profile and post lists and as "friendId" for unfollow.
     */
    private String memberId = "";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The only message code handleMessage reacts to; other codes are ignored.
     */
    private static final int REFRESH_COMPLETE= 0X110;
    private RecyclerView rv_fabu;
    private PostListBean postListBean;
    private TuiJianTuWenAdapter adapter;
    /**
     * Becomes true once a page returns fewer than 10 posts; only the refresh handler clears it
     * again.
     */
    private boolean isLoadEnd = false;
    /**
     * 1-based number of the next post page to request; postlist sends it and increments it only
     * after a successful response, e.g. a full first page moves it from 1 to 2.
     */
    private int page = 1;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_gerenzhuye);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rv_fabu = (RecyclerView) findViewById(R.id.rv_fabu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isDestroy = true;
    }

    // handler接收到消息后就会执行此方法
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // Reset before reloading because postlist sends the current page and replaces,
                    // rather than appends, the adapter data only when page is 1.
                    page = 1;
                    isLoadEnd = false;
                    if (memberId!=null) {
                        getForumerInfo();
                        postlist(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initLogic() {
        memberId = getIntent().getStringExtra("memberId");
        if (memberId!=null) {
            getForumerInfo();
            postlist(true);
        }
        // Vertical scrolling is turned off here, so the list moves with its enclosing scroll
        // container instead of scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                /**
                 * 禁止RecyclerView 在ScrollView中滑动
                 */
                return false;
            }
        };
        rv_fabu.setLayoutManager(layoutManager);
        adapter = new TuiJianTuWenAdapter(this);
        adapter.setItemClickListener(new TuiJianTuWenAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The position indexes the adapter's current list, which is kept in the same order
                // the posts were loaded.
                final PostListBean.DataBean dataBean = adapter.getDatas().get(position);
                startActivity(new Intent(GeRenZhuYeActivity.this,TuWenDetailsActivity.class).putExtra("postId",dataBean.getPostId()));
            }
        });
        rv_fabu.setAdapter(adapter);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Starts without the spinner; postlist clears it both when a request starts and when it
        // ends.
        refreshLayout.setRefreshing(false);
        // The refresh is routed through the handler, so page, isLoadEnd and the reload run there
        // together.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 发送刷新消息给handler，重新加载第一页
                handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
            }
        });
        rv_fabu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition;
                // Takes the last attached child to detect the bottom; it can be null when no rows
                // are laid out yet.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChildView == null) return;//列表已空
                int lastChildBottom = lastChildView.getBottom();
                // Bottom edge available to rows, in the same parent coordinates as the child's
                // getBottom, so an exact match means the last row touches the bottom.
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                //通过这个lastChildView得到这个view当前的position值
                lastVisibleItemPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // 判断lastChildView的bottom值跟recyclerBottom
                // 判断lastPosition是不是最后一个position
                // 用于判断是否滑到最底部
                if (lastChildBottom == recyclerBottom && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    // Example: with 10 items, when the child at position 9 ends exactly at
                    // recyclerBottom, the next page is requested unless the previous page was
                    // short, in which case a toast is shown.
                    if (!isLoadEnd) {
                        postlist(false);
                    }  else {
                        showShortToast("下面没有啦");
                    }
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Loads the profile header; nothing is requested without a login.
     */
    private void getForumerInfo() {
        final LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.FORUMERINFO) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("他人主页", response);
                    // The body is parsed without checking a success flag; when it has no data, the
                    // header views keep their current text.
                    personBean = new Gson().fromJson(response, PersonBean.class);
                    if (personBean.getData() != null) {
                        tvName.setText(personBean.getData().getMemberName());
                        tvFensiNum.setText("粉丝："+personBean.getData().getMemberFansNum());
                        tvGuanzhuNum.setText("关注："+personBean.getData().getMemberFollowNum());
                        tvQianming.setText("个性签名："+personBean.getData().getMemberQianming());
                        if (!isDestroy) {
                            // A photo path starting with "http" is used as-is, otherwise
                            // Contants.URL is prefixed, e.g. "/img/a.jpg" becomes Contants.URL +
                            // "/img/a.jpg"; moren serves as both the placeholder and the error
                            // image.
                            GlideImgManager.glideLoader(context, (personBean.getData().getMemberPhoto().startsWith("http")?personBean.getData().getMemberPhoto():Contants.URL+personBean.getData().getMemberPhoto()), R.mipmap.moren, R.mipmap.moren, ivTouxiang, 0);
                        }
                        // A sex value of "0" shows icon_xb_nv; any other value shows nan.
                        if (personBean.getData().getMemberSex().equals("0")) {
                            ivXingbie.setImageResource(R.mipmap.icon_xb_nv);
                        } else {
                            ivXingbie.setImageResource(R.mipmap.nan);
                        }
                        // An isFollowed value of "0" shows "关注" with a click that follows; any
                        // other value shows "已关注" with a click that unfollows.
                        if (personBean.getData().getIsFollowed().equals("0")) {
                            tvGuanzhu.setText("关注");
                            tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (personBean.getData().getMemberId()!=null) {
                                        memberGuanZhuPost(personBean.getData().getMemberId());
                                    }
                                }
                            });
                        }else {
                            tvGuanzhu.setText("已关注");
                            tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (personBean.getData().getMemberId()!=null) {
                                        memberCancleFollow();
                                    }
                                }
                            });
                        }
                    }
                }
            };
            // Every request in this activity sends the logged-in user's id and token alongside its
            // own parameters.
            httpUtils.addParam("id", login.getUserid());
            httpUtils.addParam("token", login.getToken());
            httpUtils.addParam("memberId", memberId);
            httpUtils.clicent();
        }
    }

    /**
     * Both back views just finish the activity.
     */
    @OnClick({R.id.iv_fanhui, R.id.tv_fanhui, R.id.tv_fasixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_fanhui:
                finish();
                break;
            case R.id.tv_fasixin:
                // Chat opens only after a profile has loaded with both id and name; the id is the
                // private conversation target and the name its title.
                if (personBean!=null&&personBean.getData()!=null&&personBean.getData().getMemberId()!=null&&personBean.getData().getMemberName()!=null) {
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, personBean.getData().getMemberId(),personBean.getData().getMemberName());
                }
                break;
        }
    }

    /**
     * 关注用户
     */
    private void memberGuanZhuPost(String memberId) {
        // Follows the given member; on success the button switches to "已关注" with an unfollow
        // click, otherwise the server's "message" is shown. A body that cannot be parsed is only
        // printed.
        final LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.FOLLOWOTHERONE) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            tvGuanzhu.setText("已关注");
                            tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (personBean.getData().getMemberId()!=null) {
                                        memberCancleFollow();
                                    }
                                }
                            });
                        }else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", login.getUserid());
            httpUtils.addParam("token", login.getToken());
            httpUtils.addParam("memberId", memberId);
            httpUtils.clicent();
        }
    }

    /**
     * 取消关注该用户
     */
    private void memberCancleFollow() {
        // Unfollows the member named by the memberId field; on success the button returns to "关注"
        // with a follow click.
        final LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.MEMBERCANCLE) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            tvGuanzhu.setText("关注");
                            tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (personBean.getData().getMemberId()!=null) {
                                        memberGuanZhuPost(personBean.getData().getMemberId());
                                    }
                                }
                            });
                        }else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", login.getUserid());
            httpUtils.addParam("token", login.getToken());
            httpUtils.addParam("friendId", memberId);
            httpUtils.clicent();
        }
    }


    /**
     * 获取该用户的帖子
     */
    private void postlist(final boolean isRefresh) {
        // Requests the current page of this member's posts; isRefresh marks a first-page load
        // rather than a load-more.
        final LoginModle login = MyApplication.getLogin();
        if (login != null) {
            // The progress HUD is shown only for load-more requests, because a refresh already
            // shows the swipe spinner.
            if (!isRefresh) {
                MyApplication.mSVProgressHUDShow(context);
            }
            refreshLayout.setRefreshing(false);
            HttpUtils httpUtils = new HttpUtils(Contants.POSTLIST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!isRefresh) {
                        MyApplication.mSVProgressHUDHide();
                    }
                    refreshLayout.setRefreshing(false);
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!isRefresh) {
                        MyApplication.mSVProgressHUDHide();
                    }
                    refreshLayout.setRefreshing(false);
                    Log.e("他人主页---帖子",response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            postListBean = new Gson().fromJson(response, PostListBean.class);
                            // Page 1 replaces the list; later pages are appended to it.
                            if (page == 1) {
                                //只有第一页数据
                                adapter.setNewData(postListBean.getData());
                            } else {
                                adapter.addData(postListBean.getData());
                            }
                            // Ten posts per page is treated as a full page, e.g. a reply with 7
                            // posts sets isLoadEnd, and further bottom scrolls only show a toast.
                            if (postListBean.getData().size() < 10) {
                                isLoadEnd = true;
                            }
                            // Advanced only on success, so after a network error or a failed
                            // response the next bottom scroll asks for the same page again.
                            page++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", login.getUserid());
            httpUtils.addParam("token", login.getToken());
            httpUtils.addParam("memberId", memberId);
            httpUtils.addParam("postCatId","");
            httpUtils.addParam("postType", "");
            httpUtils.addParam("page", "" + page);
            httpUtils.clicent();
        }
    }
}
