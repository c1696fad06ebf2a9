/*
 * Shows the comments under one post and lets the user like, unlike or reply to each. convert binds
 * a comment row and wires three click targets: the reply count opens a reply dialog, the avatar
 * opens GeRenZhuYeActivity for the commenter, and the like count sends a like or cancel request.
 * The dialog shows replies in a nested HuiFuAdapter that pages through the server's list and can
 * send a new reply. numMap holds, for each comment position, the next reply page to ask for, so
 * setNewData has to run before addData or any dialog opens. Dialog views and the reply adapter
 * live in fields that each showDialog call replaces.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.GeRenZhuYeActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.CommentBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.HuiFuBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TuWenAdapter2 extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {
    /**
     * Login is read once when the adapter is built; every request below sends its user id and
     * token.
     */
    LoginModle login = MyApplication.getLogin();
    private Context mContext;
    private TextView tv_pinglun;
    private EditText et_huifu;
    private ImageView iv_fasong;
    private RecyclerView rv_huifu_list;
    private ImageView iv_guanbi;
    private Dialog dialog;
    private View v1;
    private HuiFuAdapter adapter;
    private HuiFuBean bean;
    private TextView tv_huifu_num;
    /**
     * Comment row position mapped to the next reply page to request; each entry starts at 1.
     */
    private Map<Integer, Integer> numMap;
    /**
     * Post id sent along with each new reply.
     */
    private String mpostId;

    public TuWenAdapter2(Context mContext, String postId) {
        super(R.layout.item_tuwen_pinglun, null);
        this.mContext = mContext;
        this.mpostId = postId;
    }

    @Override
    public void setNewData(@Nullable List<CommentBean.DataBean> data) {
        super.setNewData(data);
        // Page tracking restarts with the list: three comments give {0:1, 1:1, 2:1}. data must be
        // non-null, since size() is called on it.
        numMap = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            numMap.put(i, 1);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends CommentBean.DataBean> newData) {
        super.addData(newData);
        // New rows are keyed after the existing ones: with 3 keys and 2 new comments, keys 3 and 4
        // are added at page 1. numMap must already exist, so setNewData has to have run.
        int start = numMap.size();
        for (int i = 0; i < newData.size(); i++) {
            numMap.put(start + i, 1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getCommenterName());
        helper.setText(R.id.tv_time, item.getCommentTime());
        helper.setText(R.id.tv_pinglun_info, item.getCommentContent());
        helper.setText(R.id.tv_pinglun_num, item.getCommentReplyNum());
        GlideImgManager.glideLoader(mContext
                , item.getCommenterPhoto().startsWith("http") ? item.getCommenterPhoto() : Contants.URL + item.getCommenterPhoto()
                , R.mipmap.moren, R.mipmap.moren, (ImageView) helper.getView(R.id.iv_touxiang), 0);

        tv_pinglun = helper.getView(R.id.tv_pinglun_num);
        tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so it follows the row if items move;
                // it is the key used in numMap.
                showDialog(item.getCommentId(), helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.iv_touxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commenter's id goes in the "memberId" extra of the profile screen's intent.
                Intent intent = new Intent(mContext,GeRenZhuYeActivity.class);
                intent.putExtra("memberId",item.getCommenterId());
                mContext.startActivity(intent);
            }
        });

        final TextView tv_dianzan_num = helper.getView(R.id.tv_dianzan_num);
        tv_dianzan_num.setText(item.getZanNum());
        // "0" means not yet liked. setBounds is needed because setCompoundDrawables draws with the
        // drawable's own bounds, which are empty until set.
        if (item.getIsZaned().equals("0")) {
            //未点赞
            Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan);
            //  测量图片size
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_dianzan_num.setCompoundDrawables(img, null, null, null);
        } else {
            //点赞了
            Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan_pre);
            //  测量图片size
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_dianzan_num.setCompoundDrawables(img, null, null, null);
        }
        tv_dianzan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like state is read from item at click time; a successful request updates
                // that state in mData and rebinds, so the next click calls the opposite request.
                if (item.getIsZaned().equals("0")) {
                    //点赞
                    memberZanPost(item, helper);
                } else {
                    //取消点赞
                    memberCancleZanPost(item, helper);
                }
            }
        });

    }

    /**
     * 展示评论弹窗
     *
     * @param postion 用以更新回复数的数据
     */
    private void showDialog(String item, int postion) {
        // Each call inflates a fresh view and dialog and overwrites the shared fields, so the send
        // and load callbacks always act on the newest dialog.
        v1 = View.inflate(mContext, R.layout.activity_luntan_huifu, null);
        rv_huifu_list = v1.findViewById(R.id.rv_huifu_list);
        iv_guanbi = v1.findViewById(R.id.iv_dismiss);
        iv_fasong = v1.findViewById(R.id.iv_fasong);
        et_huifu = v1.findViewById(R.id.et_huifu);
        tv_huifu_num = v1.findViewById(R.id.tv_huifu_num);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input shows a toast and sends nothing.
                if (et_huifu.getText().toString().equals("")) {
                    ToastUtils.showShortToast(mContext, "回复内容不能为空");
                } else {
                    memberCommentPost(item, postion);
                }
            }
        });
        dialog = new Dialog(mContext, R.style.TransparentStyleBottom);
        dialog.setContentView(v1);
        // Back and outside touches do not close the dialog; only iv_dismiss or a successful reply
        // does.
        dialog.setCancelable(false);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.TOP);
        WindowManager manager = w.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is 57% of the display height and pinned to the top: a 1920 px tall display
        // gives (int) 1094.4 = 1094 px.
        lp.height = (int) (display.getHeight() * 0.57);
        w.setAttributes(lp);
        dialog.show();
        rv_huifu_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HuiFuAdapter(mContext);
        rv_huifu_list.setAdapter(adapter);
        // Load-more asks for the page stored for this comment; the call after this loads page 1 as
        // a refresh.
        adapter.setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPostCommentsReply(item, postion, false);
            }
        }, rv_huifu_list);
        getPostCommentsReply(item, postion, true);
        et_huifu.findFocus();
    }

    /**
     * 隐藏弹窗
     */
    public void ruanjianpanyincang() {
        // hide only makes the window invisible; the Dialog object stays in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }


    /**
     * @param isRefresh 是否是刷新
     */
    private void getPostCommentsReply(String item, int postion, final boolean isRefresh) {
        // postion must have an entry in numMap, or unboxing the null value throws. The page is
        // read before the request, so the callback sees the value used for it.
        final int page = numMap.get(postion);
        HttpUtils utils = new HttpUtils(Contants.POSTCOMMENTREPLY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed load-more is reported to the reply adapter; a failed refresh just
                // shows the toast.
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("评论的回复", response);
                LoginModle login = TuWenAdapter2.this.login;
                try {
                    if (login != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            bean = new Gson().fromJson(response, HuiFuBean.class);
                            // A refresh replaces the reply list and updates the "共N条回复" header; a
                            // load-more appends.
                            if (isRefresh) {
                                tv_huifu_num.setText("共" + bean.getData().getReplyNum() + "条回复");
                                adapter.setNewData(bean.getData().getReplys());
                            } else {
                                adapter.addData(bean.getData().getReplys());
                            }
                            // A page of fewer than 10 replies is taken as the last one: 7 replies
                            // call loadMoreEnd, while 10 call loadMoreComplete and allow another
                            // request.
                            if (bean.getData().getReplys().size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // After a refresh page 1 has been loaded, so the next page is 2; after
                            // loading page 3 it becomes 4.
                            numMap.put(postion, isRefresh ? 2 : page + 1);
                        } else {
                            ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("upcommentId", item);
        // A refresh always asks for page 1, whatever page is stored.
        if (!isRefresh) {
            utils.addParam("page", "" + page);
        } else {
            utils.addParam("page", "1");
        }
        utils.clicent();
    }

    /**
     * 回复评论
     *
     * @param postion 用以更新回复数的数据
     */
    private void memberCommentPost(String item, int postion) {
        HttpUtils utils = new HttpUtils(Contants.MEMBERCOMMENTPOST) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                // On success the input is cleared, the comment rows are rebound and the dialog is
                // hidden. The replies are then reloaded from page 1 whether the server reported
                // success or failure, and even if the JSON fails to parse.
                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            ToastUtils.showShortToast(mContext, "回复成功");
                            et_huifu.setText("");
                            notifyDataSetChanged();
                            dialog.hide();
                        } else {
                            ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getPostCommentsReply(item, postion, true);
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postId", mpostId);
        // The reply text is trimmed before it is sent; commentId names the comment being answered.
        utils.addParam("comment", et_huifu.getText().toString().trim());
        utils.addParam("commentId", item);
        utils.clicent();
    }

    private void memberCancleZanPost(final CommentBean.DataBean item, final BaseViewHolder helper) {
        HttpUtils utils = new HttpUtils(Contants.CANCLEZANPOSTCOMMET) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            // The server's "data" value is shown as the new like count, then the
                            // cached bean is marked "0" and its zanNum lowered by one, e.g. "5"
                            // becomes "4", so a rebind shows the same state. zanNum must parse as
                            // an integer; NumberFormatException is not caught here.
                            helper.setText(R.id.tv_dianzan_num, jsonObject.getString("data"));
                            Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                            mData.get(helper.getLayoutPosition()).setIsZaned("0");
                            mData.get(helper.getLayoutPosition()).setZanNum(Integer.parseInt(mData.get(helper.getLayoutPosition()).getZanNum()) - 1 + "");
                            // notifyItemChanged rebinds this row so convert redraws the icon and
                            // resets the click handler.
                            notifyItemChanged(helper.getLayoutPosition(), "haha");
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Cancelling needs only the user's credentials and the comment id.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postCommentId", item.getCommentId());
        utils.clicent();
    }

    private void memberZanPost(final CommentBean.DataBean item, final BaseViewHolder helper) {
        HttpUtils utils = new HttpUtils(Contants.ZANPOSTCOMMENT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            helper.setText(R.id.tv_dianzan_num, jsonObject.getString("data"));
                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                            // Mirror of the cancel path: the bean is marked "1" and zanNum raised
                            // by one, e.g. "5" becomes "6".
                            mData.get(helper.getLayoutPosition()).setIsZaned("1");
                            mData.get(helper.getLayoutPosition()).setZanNum(Integer.parseInt(mData.get(helper.getLayoutPosition()).getZanNum()) + 1 + "");
                            notifyItemChanged(helper.getLayoutPosition(), "haha");
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Liking sends the same three parameters as cancelling, to a different endpoint.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("postCommentId", item.getCommentId());
        utils.clicent();
    }
}
