/*
 * Feeds a RecyclerView of forum posts from one shared list, using three row layouts: a
 * single-picture row, a multi-picture row with a nested three-column grid, and a video row.
 * getItemViewType picks the layout from each post's postType and its comma-separated postPic.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires its
 * buttons. Button taps go out as HTTP requests through HttpUtils; their success callbacks change
 * fields on the entries in dataBean and then notify the adapter, so the next bind draws the new
 * state. Sharing goes through a ShareDialogFragment and the Umeng ShareAction API, and only works
 * when the context is one of four activity types.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShareBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.GeRenZhuYeActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.PersonActvity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MainTabActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianTuWenAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType. A value of 0 is also possible when no list is
     * held, and onCreateViewHolder handles it through the same default branch as VIEW1.
     */
    private static final int VIEW1 = 1;
    private static final int VIEW2 = 2;
    private static final int VIEW3 = 3;
    /**
     * Used for resources, toasts, Glide and starting activities. showShareDialogInstanceof also
     * casts it to a concrete activity class, so sharing depends on which activity built the
     * adapter.
     */
    private Context mContext;
    /**
     * The one list that every method reads and mutates. It is the same object passed to setNewData
     * or to the first addData, so appends, flag changes and removals made here also show up in the
     * caller's list.
     */
    private List<PostListBean.DataBean> dataBean;
    /**
     * Handed to each holder when the holder is constructed. Holders keep their own reference, so a
     * listener set later does not reach holders that already exist.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Read once in the constructor from MyApplication.getLogin() and never refreshed.
     * onBindViewHolder, deletePost and memberGuanZhuPost therefore see the login state as it was
     * at construction. memberZanPost, memberCancleZanPost and memberCancleFollow fetch a fresh
     * login on every call instead.
     */
    LoginModle loginModle;


    /**
     * Only stores the context and the login snapshot. No list is held until setNewData or addData
     * runs, and until then getItemCount reports 0 rows.
     */
    public TuiJianTuWenAdapter(Context context) {
        loginModle = MyApplication.getLogin();
        mContext = context;
    }

    /**
     * Call this before rows are created, because each holder copies the listener in its
     * constructor.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    /**
     * Returns the live list, not a copy, or null if no data has been set yet.
     */
    public List<PostListBean.DataBean> getDataBeans() {
        return dataBean != null ? dataBean : null;
    }

    /**
     * Any postType other than "1" gives VIEW3. For "1" the count of comma-separated entries in
     * postPic decides: "a.jpg" splits to one entry and gives VIEW1, and "a.jpg,b.jpg" gives VIEW2.
     * An empty postPic also splits to a single empty entry, so it gives VIEW1.
     */
    @Override
    public int getItemViewType(int position) {
        // Stays 0 when no list is held, which onCreateViewHolder treats like VIEW1.
        int view = 0;
        if (dataBean != null) {
            if (dataBean.get(position).getPostType().equals("1")) {
                String[] strings = dataBean.get(position).getPostPic().split(",");
                if (strings != null) {
                    if (strings.length == 1) {
                        view = VIEW1;
                    } else {
                        view = VIEW2;
                    }
                }
            } else {
                view = VIEW3;
            }
        }
        return view;
    }

    /**
     * Replaces the held list reference rather than copying into it, then redraws every row.
     */
    public void setNewData(List<PostListBean.DataBean> dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list when there is one, otherwise adopts the given list object as it
     * is. Either way the whole adapter is redrawn, not just the appended range.
     */
    public void addData(List<PostListBean.DataBean> dataBean) {
        if (this.dataBean != null) {
            this.dataBean.addAll(dataBean);
        } else {
            this.dataBean = dataBean;
        }
        notifyDataSetChanged();
    }

    /**
     * Gives the same result as getDataBeans: the live list, or null before any data is set.
     */
    public List<PostListBean.DataBean> getDatas() {
        return dataBean != null ? dataBean : null;
    }

    /**
     * Inflates item_luntan_sc2 for VIEW2, item_luntan_tuijian for VIEW3, and item_luntan_sc1 for
     * anything else, including VIEW1 and 0. Each new holder receives whatever mItemClickListener
     * is at that moment.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch of the switch assigns vh, so null is never returned.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW2:
                View viewh2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luntan_sc2, parent, false);
                MyHolder2 viewHolder2 = new MyHolder2(viewh2, mItemClickListener);
                vh = viewHolder2;
                break;
            case VIEW3:
                View viewh3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luntan_tuijian, parent, false);
                MyHolder3 viewHolder3 = new MyHolder3(viewh3, mItemClickListener);
                vh = viewHolder3;
                break;
            default:
                View viewh1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luntan_sc1, parent, false);
                MyHolder1 viewHolder1 = new MyHolder1(viewh1, mItemClickListener);
                vh = viewHolder1;
                break;
        }
        return vh;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Every listener set here
     * captures the bound position and calls dataBean.get(position) when it fires, so it acts on
     * the entry's values at click time, not at bind time. Because rows are recycled, each branch
     * sets every listener and visibility again instead of relying on earlier binds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder1) {
            final MyHolder1 myHolder1 = (MyHolder1) holder;
            myHolder1.itemView.setTag(position);
            // Only "1" shows the marker. INVISIBLE, unlike GONE, keeps the view's space, so the
            // rest of the row does not move between recommended and ordinary posts.
            if (dataBean.get(position).getIsRecommend().equals("1")) {
                myHolder1.iv_istuijian.setVisibility(View.VISIBLE);
            } else {
                myHolder1.iv_istuijian.setVisibility(View.INVISIBLE);
            }
            myHolder1.tv_title.setText(dataBean.get(position).getPostTitle());
            myHolder1.tv_info.setText(dataBean.get(position).getPostContent());
            myHolder1.tv_time.setText(dataBean.get(position).getPostTime());
            myHolder1.tv_name.setText(dataBean.get(position).getPostOwnerName());
            myHolder1.tv_dianzan_num_num.setText(dataBean.get(position).getZanNum());
            // setCompoundDrawables draws a drawable inside its existing bounds, so setBounds to
            // the minimum size must run first or the icon would not appear. "0" selects the plain
            // icon resource; any other value selects the _pre variant.
            if (dataBean.get(position).getIsZaned().equals("0")) {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder1.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan_pre);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder1.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            }
            // Chooses the request from the entry's current flag, checked when the tap happens. The
            // counter and icon only change after the server confirms, when the request callback
            // calls notifyItemChanged and this row is bound again.
            myHolder1.tv_dianzan_num_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // IsZaned "1" sends the cancel request; any other value, including "0", sends
                    // memberZanPost.
                    if (dataBean.get(position).getIsZaned().equals("1")) {
                        //取消点赞
                        memberCancleZanPost(myHolder1, position);
                    } else {
                        memberZanPost(position);
                    }
                }
            });
            // Comment and like counts are set as given; they are strings in the bean.
            myHolder1.tv_pinglun_num.setText(dataBean.get(position).getCommentNum());
            // The whole postPic string is loaded as one URL. This row type is only chosen when
            // postPic splits into a single entry, so the string holds no comma here.
            Glide.with(mContext)
                    .load(dataBean.get(position).getPostPic())
                    .into(myHolder1.iv_pic);
            // Loads the owner's avatar through GlideImgManager, with R.mipmap.morentu passed for
            // both image resource arguments.
            GlideImgManager.glideLoader(mContext, dataBean.get(position).getPostOwnerPhoto(), R.mipmap.morentu, R.mipmap.morentu, myHolder1.iv_touxiang, 0);
            // Tapping the avatar opens GeRenZhuYeActivity, passing the post owner's id under the
            // "memberId" extra.
            myHolder1.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GeRenZhuYeActivity.class);
                    intent.putExtra("memberId", dataBean.get(position).getPostOwnerId());
                    mContext.startActivity(intent);
                }
            });
            // With no login snapshot, the row shows the follow control and hides the delete icon.
            if (loginModle == null) {
                myHolder1.iv_shanchu.setVisibility(View.GONE);
                myHolder1.tv_guanzhu.setVisibility(View.VISIBLE);
                // IsFollowedPostOwner "0" gives the follow label and wires memberGuanZhuPost. Any
                // other value gives the other label and wires memberCancleFollow for the same
                // owner id.
                if (dataBean.get(position).getIsFollowedPostOwner().equals("0")) {
                    myHolder1.tv_guanzhu.setText("关注");
                    myHolder1.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loginModle != null) {
                                memberGuanZhuPost(dataBean.get(position).getPostOwnerId());
                            }
                        }
                    });
                } else {
                    myHolder1.tv_guanzhu.setText("取消");
                    myHolder1.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memberCancleFollow(dataBean.get(position).getPostOwnerId());
                        }
                    });
                }
            } else {
                // Only the post's owner sees the delete icon in place of the follow control. The
                // check is plain string equality between the post's owner id and the snapshot's
                // user id.
                if (dataBean.get(position).getPostOwnerId().equals(loginModle.getUserid())) {
                    myHolder1.iv_shanchu.setVisibility(View.VISIBLE);
                    myHolder1.tv_guanzhu.setVisibility(View.GONE);
                    myHolder1.iv_shanchu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // DialogUitl receives a title, a button text and a message. Its click
                            // callback runs deletePost with this row's post id and bound position.
                            new DialogUitl(mContext, "提示", "确定", "确定删除本帖？", new DialogUitl.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deletePost(dataBean.get(position).getPostId(), position);
                                }
                            });

                        }
                    });
                    myHolder1.iv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = null;
                            if (dataBean.get(position).getPostTitle() != null && !dataBean.get(position).getPostContent().equals("")) {
                                content = dataBean.get(position).getPostContent();
                                String[] strings = dataBean.get(position).getPostPic().split(",");
                                if (strings != null) {
                                    showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,strings[0]);
                                }
                            } else {
                                content = "快好省视频";
                                showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,dataBean.get(position).getPostVideoPic());
                            }
                        }
                    });
                } else {
                    // Logged-in users who do not own the post get the same follow or unfollow
                    // wiring as the branch with no login.
                    myHolder1.iv_shanchu.setVisibility(View.GONE);
                    myHolder1.tv_guanzhu.setVisibility(View.VISIBLE);
                    if (dataBean.get(position).getIsFollowedPostOwner().equals("0")) {
                        myHolder1.tv_guanzhu.setText("关注");
                        myHolder1.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loginModle != null) {
                                    memberGuanZhuPost(dataBean.get(position).getPostOwnerId());
                                }
                            }
                        });
                    } else {
                        myHolder1.tv_guanzhu.setText("取消");
                        myHolder1.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                memberCancleFollow(dataBean.get(position).getPostOwnerId());
                            }
                        });
                    }
                }
            }
            // For postType "1", the share uses postContent as the description and the first entry
            // of postPic as the thumbnail; "a.jpg,b.jpg" gives "a.jpg". Other types use a fixed
            // text and the cover image from getPostVideoPic. The post title is passed in both
            // cases.
            myHolder1.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = null;
                    if (dataBean.get(position).getPostType().equals("1")) {
                        content = dataBean.get(position).getPostContent();
                        String[] strings = dataBean.get(position).getPostPic().split(",");
                        if (strings != null) {
                            showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,strings[0]);
                        }
                    } else {
                        content = "快好省视频";
                        showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,dataBean.get(position).getPostVideoPic());
                    }
                }
            });
        } else if (holder instanceof MyHolder2) {
            // The multi-picture row binds the same shared fields as the single-picture row, then
            // fills its nested grid instead of a single ImageView.
            final MyHolder2 myHolder2 = (MyHolder2) holder;
            myHolder2.itemView.setTag(position);
            if (dataBean.get(position).getIsRecommend().equals("1")) {
                myHolder2.iv_tuijian.setVisibility(View.VISIBLE);
            } else {
                myHolder2.iv_tuijian.setVisibility(View.INVISIBLE);
            }
            myHolder2.tv_title.setText(dataBean.get(position).getPostTitle());
            myHolder2.tv_info.setText(dataBean.get(position).getPostContent());
            // A null time leaves tv_time as it is rather than setting it.
            if (dataBean.get(position).getPostTime() != null) {
                myHolder2.tv_time.setText(dataBean.get(position).getPostTime());
            }
            myHolder2.tv_name.setText(dataBean.get(position).getPostOwnerName());
            myHolder2.tv_dianzan_num_num.setText(dataBean.get(position).getZanNum());
            if (dataBean.get(position).getIsZaned().equals("0")) {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder2.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan_pre);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder2.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            }
            // Uses the same like toggle as the single-picture row: "1" cancels, anything else
            // sends memberZanPost, and the row redraws only after a successful reply.
            myHolder2.tv_dianzan_num_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.get(position).getIsZaned().equals("1")) {
                        memberCancleZanPost(myHolder2, position);
                    } else {
                        memberZanPost(position);
                    }
                }
            });
            myHolder2.tv_pinglun_num.setText(dataBean.get(position).getCommentNum());
            // A new three-column grid manager and a new TuiJianTuWenAdapter2 are built on every
            // bind, so no picture list carries over from the post that last used this recycled
            // row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            myHolder2.rv_pic_list.setLayoutManager(gridLayoutManager);
            // Turns off nested scrolling so the grid does not scroll by itself inside the outer
            // list; the outer list takes the scroll gesture.
            myHolder2.rv_pic_list.setNestedScrollingEnabled(false);
            myHolder2.rv_pic_list.setFocusableInTouchMode(false);
            myHolder2.rv_pic_list.requestFocus();
            TuiJianTuWenAdapter2 adapter2 = new TuiJianTuWenAdapter2(mContext);
            myHolder2.rv_pic_list.setAdapter(adapter2);
            // Splits postPic on commas into the grid's list. String.split drops trailing empty
            // pieces, so a value made only of commas, such as ",,", yields zero entries and hides
            // the grid, just like a null or empty postPic.
            if (dataBean.get(position).getPostPic() != null && !dataBean.get(position).getPostPic().equals("")) {
                List<String> picList = new ArrayList<>();
                String[] strings = dataBean.get(position).getPostPic().split(",");
                for (int i = 0; i < strings.length; i++) {
                    picList.add(strings[i]);
                }
                if (picList.size() == 0) {
                    myHolder2.rv_pic_list.setVisibility(View.GONE);
                    // Even when the grid is hidden, the new adapter still gets an empty list.
                    adapter2.setNewData(new ArrayList<>());
                } else {
                    myHolder2.rv_pic_list.setVisibility(View.VISIBLE);
                    adapter2.setNewData(picList);
                }
            } else {
                myHolder2.rv_pic_list.setVisibility(View.GONE);
                adapter2.setNewData(new ArrayList<>());
            }
            GlideImgManager.glideLoader(mContext, dataBean.get(position).getPostOwnerPhoto(), R.mipmap.morentu, R.mipmap.morentu, myHolder2.iv_touxiang, 0);
            myHolder2.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GeRenZhuYeActivity.class);
                    intent.putExtra("memberId", dataBean.get(position).getPostOwnerId());
                    mContext.startActivity(intent);
                }
            });
            // Here the login check and the owner check form one condition, so without a login the
            // row falls through to the follow branch.
            if (loginModle != null && dataBean.get(position).getPostOwnerId().equals(loginModle.getUserid())) {
                myHolder2.iv_shanchu.setVisibility(View.VISIBLE);
                myHolder2.tv_guanzhu.setVisibility(View.GONE);
                myHolder2.iv_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the dialog deletes this row's post through deletePost, as in
                        // the other two row types.
                        new DialogUitl(mContext, "提示", "确定", "确定删除本帖？", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePost(dataBean.get(position).getPostId(), position);
                            }
                        });

                    }
                });
            } else {
                myHolder2.iv_shanchu.setVisibility(View.GONE);
                myHolder2.tv_guanzhu.setVisibility(View.VISIBLE);
                // The follow flag picks the label and the request exactly as in the single-picture
                // row.
                if (dataBean.get(position).getIsFollowedPostOwner().equals("0")) {
                    myHolder2.tv_guanzhu.setText("关注");
                    myHolder2.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loginModle != null) {
                                memberGuanZhuPost(dataBean.get(position).getPostOwnerId());
                            }
                        }
                    });
                } else {
                    myHolder2.tv_guanzhu.setText("取消");
                    myHolder2.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memberCancleFollow(dataBean.get(position).getPostOwnerId());
                        }
                    });
                }
            }
            // Uses the same share rules as the single-picture row: the first picture for postType
            // "1", otherwise the video cover and a fixed text.
            myHolder2.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = null;
                    if (dataBean.get(position).getPostType().equals("1")) {
                        content = dataBean.get(position).getPostContent();
                        String[] strings = dataBean.get(position).getPostPic().split(",");
                        if (strings != null) {
                            showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,strings[0]);
                        }
                    } else {
                        content = "快好省视频";
                        showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,dataBean.get(position).getPostVideoPic());
                    }
                }
            });
        } else if (holder instanceof MyHolder3) {
            // The video row has no title or content text views; the post title goes to the player
            // instead.
            final MyHolder3 myHolder3 = (MyHolder3) holder;
            myHolder3.itemView.setTag(position);
            if (dataBean.get(position).getIsRecommend().equals("1")) {
                myHolder3.iv_istuijian.setVisibility(View.VISIBLE);
            } else {
                myHolder3.iv_istuijian.setVisibility(View.INVISIBLE);
            }
            myHolder3.tv_time.setText(dataBean.get(position).getPostTime());
            myHolder3.tv_name.setText(dataBean.get(position).getPostOwnerName());
            myHolder3.tv_dianzan_num_num.setText(dataBean.get(position).getZanNum());
            // Same bounds-then-set icon handling as the other rows, keyed on IsZaned "0".
            if (dataBean.get(position).getIsZaned().equals("0")) {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder3.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.nav_spxa_dianzan_pre);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                myHolder3.tv_dianzan_num_num.setCompoundDrawables(img, null, null, null);
            }
            // Same like toggle: IsZaned "1" cancels, anything else sends memberZanPost.
            myHolder3.tv_dianzan_num_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.get(position).getIsZaned().equals("1")) {
                        memberCancleZanPost(myHolder3, position);
                    } else {
                        memberZanPost(position);
                    }
                }
            });
            myHolder3.tv_pinglun_num.setText(dataBean.get(position).getCommentNum());
            GlideImgManager.glideLoader(mContext, dataBean.get(position).getPostOwnerPhoto(), R.mipmap.morentu, R.mipmap.morentu, myHolder3.iv_touxiang, 0);
            // setUp receives the video URL and the post title. The player's thumbImageView is then
            // set to CENTER_CROP and filled separately by Glide with the cover image.
            myHolder3.iv_video_pic.setUp(dataBean.get(position).getPostVideo(), 0, dataBean.get(position).getPostTitle());
            myHolder3.iv_video_pic.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // DiskCacheStrategy.SOURCE keeps the downloaded source image in Glide's disk cache,
            // and R.mipmap.morentu shows while loading and on error.
            Glide.with(mContext)
                    .load(dataBean.get(position).getPostVideoPic())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.morentu)
                    .error(R.mipmap.morentu)
                    .centerCrop()
                    .into(myHolder3.iv_video_pic.thumbImageView);
            myHolder3.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GeRenZhuYeActivity.class);
                    intent.putExtra("memberId", dataBean.get(position).getPostOwnerId());
                    mContext.startActivity(intent);
                }
            });
            // Only the post's owner sees the delete control, as in the multi-picture row. With no
            // login the follow branch below is used.
            if (loginModle != null && dataBean.get(position).getPostOwnerId().equals(loginModle.getUserid())) {
                myHolder3.iv_shanchu.setVisibility(View.VISIBLE);
                myHolder3.tv_guanzhu.setVisibility(View.GONE);
                myHolder3.iv_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogUitl(mContext, "提示", "确定", "确定删除本帖？", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePost(dataBean.get(position).getPostId(), position);
                            }
                        });

                    }
                });
            } else {
                myHolder3.iv_shanchu.setVisibility(View.GONE);
                myHolder3.tv_guanzhu.setVisibility(View.VISIBLE);
                // "0" wires the follow request; any other value wires memberCancleFollow for this
                // owner.
                if (dataBean.get(position).getIsFollowedPostOwner().equals("0")) {
                    myHolder3.tv_guanzhu.setText("关注");
                    myHolder3.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loginModle != null) {
                                memberGuanZhuPost(dataBean.get(position).getPostOwnerId());
                            }
                        }
                    });
                } else {
                    myHolder3.tv_guanzhu.setText("取消");
                    myHolder3.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memberCancleFollow(dataBean.get(position).getPostOwnerId());
                        }
                    });
                }
            }
            // Uses the same share rules as the other rows. A video post normally takes the else
            // branch, which uses the cover image from getPostVideoPic.
            myHolder3.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = null;
                    if (dataBean.get(position).getPostType().equals("1")) {
                        content = dataBean.get(position).getPostContent();
                        String[] strings = dataBean.get(position).getPostPic().split(",");
                        if (strings != null) {
                            showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,strings[0]);
                        }
                    } else {
                        content = "快好省视频";
                        showShareDialogInstanceof(dataBean.get(position).getPostId(),dataBean.get(position).getPostTitle(),content,dataBean.get(position).getPostVideoPic());
                    }
                }
            });
        }
    }

    /**
     * Resolves mContext to an Activity by checking four concrete activity classes in order. Any
     * other context type matches none of the checks, and no dialog is shown.
     */
    private void showShareDialogInstanceof(String postId,String postTitle,String content,String picUrl) {
        if (mContext instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) mContext;
            shoShareDialog(mainTabActivity,postId,postTitle,content,picUrl);
        } else if (mContext instanceof GeRenZhuYeActivity) {
            GeRenZhuYeActivity geRenZhuYeActivity = (GeRenZhuYeActivity) mContext;
            shoShareDialog(geRenZhuYeActivity,postId,postTitle,content,picUrl);
        } else if (mContext instanceof PersonActvity) {
            PersonActvity personActvity = (PersonActvity) mContext;
            shoShareDialog(personActvity,postId,postTitle,content,picUrl);
        } else if (mContext instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) mContext;
            shoShareDialog(searchActivity,postId,postTitle,content,picUrl);
        }
    }

    /**
     * The parameter named mContext hides the field of the same name, so every callback below uses
     * the activity passed in. Each of the four platform callbacks builds a ShareBean with its own
     * SHARE_MEDIA value and the same link, then calls showShare. Example: postId "42" gives
     * Contants.URL2 + "goods/sharePost?postId=42".
     */
    private void shoShareDialog(final Activity mContext,final String postId,final String postTitle,final String content,final String picUrl) {
        final ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
            @Override
            public void QQ() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QQ);
                shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void WeiXin() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void QQZone() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QZONE);
                shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void WeiXinQuan() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareBean.setUrl(Contants.URL2 + "goods/sharePost?postId=" + postId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }
        });
        // The dialog is shown through the activity's framework FragmentManager from
        // getFragmentManager, not through a support fragment manager.
        shareDialogFragment.show(mContext.getFragmentManager());
    }

    /**
     * Builds a UMWeb link card from weburl. The card gets a UMImage thumbnail built from picUrl,
     * the post title, and content as its description. ShareAction.share() then sends it to the
     * chosen platform from the given activity.
     */
    public void showShare(Activity context, SHARE_MEDIA share_media, String weburl, String picUrl, String postTitle, String content) {
        UMWeb web = new UMWeb(weburl);
        web.setThumb(new UMImage(context, picUrl));
        web.setTitle(postTitle);
        web.setDescription(content);
        new ShareAction(context).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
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
                })
                .share();

    }


    /**
     * Returns 0 before any data is set, so RecyclerView never asks getItemViewType or
     * onBindViewHolder about a position while dataBean is null.
     */
    @Override
    public int getItemCount() {
        return dataBean != null ? dataBean.size() : 0;
    }

    /**
     * Reads the login fresh from MyApplication. With no login, nothing is sent and the entry stays
     * as it is.
     */
    private void memberCancleZanPost(final RecyclerView.ViewHolder holder, final int position) {
        LoginModle login = MyApplication.getLogin();
        if (login != null) {
            // onError handles transport failures with the generic network-error string; onResponse
            // handles the server's JSON reply.
            HttpUtils utils = new HttpUtils(Contants.CANCLEZANPOST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The reply must carry a boolean "success". When it is false, the server's
                    // "message" is shown. A reply without these keys throws JSONException, which
                    // is only printed, so the row is left unchanged and no toast appears.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Toast.makeText(mContext, "取消点赞", Toast.LENGTH_SHORT).show();
                            // Updates the cached entry locally instead of reloading the list.
                            // IsZaned becomes "0" and ZanNum drops by one, so "5" becomes "4".
                            dataBean.get(position).setIsZaned("0");
                            dataBean.get(position).setZanNum("" + (Integer.parseInt(dataBean.get(position).getZanNum()) - 1));
                            // This adapter does not override the payload form of onBindViewHolder,
                            // so the "hha" payload is not read. RecyclerView's default rebinds the
                            // whole row through onBindViewHolder(holder, position), and the icon
                            // and count redraw from the updated entry.
                            notifyItemChanged(position, "hha");
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The user id, token and post id are sent as request parameters. The post id is read
            // from the list when the request is built, before any reply arrives.
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
            utils.addParam("postId", "" + dataBean.get(position).getPostId());
            utils.clicent();
        }
    }

    /**
     * Mirrors memberCancleZanPost, but posts to Contants.ZANPOST. On success IsZaned becomes "1"
     * and the count rises by one, so "5" becomes "6", followed by a rebind of that row.
     */
    private void memberZanPost(final int position) {
        LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils utils = new HttpUtils(Contants.ZANPOST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                            dataBean.get(position).setIsZaned("1");
                            dataBean.get(position).setZanNum("" + (Integer.parseInt(dataBean.get(position).getZanNum()) + 1));
                            notifyItemChanged(position, "hha");
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
            utils.addParam("postId", "" + dataBean.get(position).getPostId());
            utils.clicent();
        }
    }

    /**
     * Captures the entry before sending the request. The success callback then removes that object
     * from dataBean, rather than whatever entry sits at postion by then. A full
     * notifyDataSetChanged follows because every later row moves up by one. The login snapshot is
     * used here, so without it no request is sent.
     */
    private void deletePost(String postId, final int postion) {
        final PostListBean.DataBean item = dataBean.get(postion);
        if (loginModle != null) {
            HttpUtils utils = new HttpUtils(Contants.DELETEPOST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            dataBean.remove(item);
                            notifyDataSetChanged();
                        } else {
                            // A refusal from the server leaves the list untouched and shows its
                            // "message".
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id", loginModle.getUserid());
            utils.addParam("token", loginModle.getToken());
            utils.addParam("postId", postId);
            utils.clicent();
        }
    }

    /**
     * Follows a post owner through Contants.FOLLOWOTHERONE, sending the user id, token and
     * memberId. On success, every loaded post by that owner is marked as followed, not just the
     * tapped one.
     */
    private void memberGuanZhuPost(final String memberId) {
        HttpUtils utils = new HttpUtils(Contants.FOLLOWOTHERONE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // Walks the whole list. If rows 0 and 3 share owner id "7", both get
                        // IsFollowedPostOwner "1" and both are rebound, so every visible follow
                        // control for that owner switches together.
                        for (int i = 0; i < dataBean.size(); i++) {
                            if (memberId.equals(dataBean.get(i).getPostOwnerId())) {
                                dataBean.get(i).setIsFollowedPostOwner("1");
                                notifyItemChanged(i, "关注");
                            }
                        }
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Reads the loginModle field directly. Each call site in onBindViewHolder only reaches
        // this method when that field is non-null.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("memberId", memberId);
        utils.clicent();
    }

    /**
     * The reverse of memberGuanZhuPost, posting to Contants.MEMBERCANCLE. The local loginModle
     * holds a fresh login from MyApplication and hides the field. The target id is sent as
     * "friendId" rather than "memberId".
     */
    private void memberCancleFollow(final String memberId) {
        final LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            HttpUtils utils = new HttpUtils(Contants.MEMBERCANCLE) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            // On success, every loaded row by that owner gets IsFollowedPostOwner
                            // "0" and is rebound, so it shows the follow label again.
                            for (int i = 0; i < dataBean.size(); i++) {
                                if (memberId.equals(dataBean.get(i).getPostOwnerId())) {
                                    dataBean.get(i).setIsFollowedPostOwner("0");
                                    notifyItemChanged(i, "取消关注");
                                }
                            }
                            Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id", loginModle.getUserid());
            utils.addParam("token", loginModle.getToken());
            utils.addParam("friendId", memberId);
            utils.clicent();
        }
    }

    /**
     * Holds the single-picture row's views, each looked up once by id when the holder is created.
     * It listens for clicks on the whole row; the buttons inside get their own listeners in
     * onBindViewHolder. It is declared static, unlike MyHolder2 and MyHolder3, so it keeps no
     * reference to an adapter instance.
     */
    public static class MyHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView iv_istuijian;
        private TextView tv_title;
        private TextView tv_info;
        private ImageView iv_pic;
        private ImageView iv_touxiang;
        private TextView tv_time;
        private TextView tv_pinglun_num;
        private TextView tv_name;
        private TextView tv_dianzan_num_num;
        private TextView tv_guanzhu;
        private ImageView iv_shanchu;
        private ImageView iv_share;

        public MyHolder1(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            this.mListener = myItemClickListener;
            // The row view itself is the click target that leads to MyItemClickListener. Child
            // views with their own listeners consume their taps before the row sees them.
            itemView.setOnClickListener(this);
            iv_istuijian = (ImageView) itemView.findViewById(R.id.iv_istuijian);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_touxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_pinglun_num = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_dianzan_num_num = (TextView) itemView.findViewById(R.id.tv_dianzan_num_num);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            iv_shanchu = (ImageView) itemView.findViewById(R.id.iv_shanchu);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        }

        /**
         * Forwards the tapped view and the holder's getPosition() to the listener given at
         * construction. With no listener, the tap is ignored.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holds the multi-picture row's views, including rv_pic_list, the nested grid that
     * onBindViewHolder fills. As an inner class it keeps a reference to its enclosing adapter.
     */
    public class MyHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView iv_tuijian;
        private TextView tv_title;
        private TextView tv_info;
        private ImageView iv_pic;
        private ImageView iv_touxiang;
        private TextView tv_time;
        private TextView tv_pinglun_num;
        private TextView tv_name;
        private TextView tv_dianzan_num_num;
        private TextView tv_guanzhu;
        private RecyclerView rv_pic_list;
        private ImageView iv_shanchu;
        private ImageView iv_share;

        public MyHolder2(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            this.mListener = myItemClickListener;
            itemView.setOnClickListener(this);
            iv_tuijian = (ImageView) itemView.findViewById(R.id.iv_tuijian);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            iv_touxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_pinglun_num = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_dianzan_num_num = (TextView) itemView.findViewById(R.id.tv_dianzan_num_num);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            rv_pic_list = (RecyclerView) itemView.findViewById(R.id.rv_pic_list);
            iv_shanchu = (ImageView) itemView.findViewById(R.id.iv_shanchu);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        }

        /**
         * Forwards row taps the same way as MyHolder1, using the listener captured at
         * construction.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holds the video row's views. iv_video_pic is a JZVideoPlayerStandard whose thumbImageView
     * receives the cover image during binding.
     */
    public class MyHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView iv_istuijian;
        private JZVideoPlayerStandard iv_video_pic;
        private ImageView iv_touxiang;
        private TextView tv_time;
        private TextView tv_pinglun_num;
        private TextView tv_name;
        private TextView tv_dianzan_num_num;
        private TextView tv_guanzhu;
        private ImageView iv_shanchu;
        private ImageView iv_share;

        public MyHolder3(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            this.mListener = myItemClickListener;
            itemView.setOnClickListener(this);
            // The field named iv_istuijian is looked up under R.id.iv_tuijian, the same id
            // MyHolder2 uses for its marker.
            iv_istuijian = (ImageView) itemView.findViewById(R.id.iv_tuijian);
            iv_video_pic = (JZVideoPlayerStandard) itemView.findViewById(R.id.iv_video_pic);
            iv_touxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_pinglun_num = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_dianzan_num_num = (TextView) itemView.findViewById(R.id.tv_dianzan_num_num);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            iv_shanchu = (ImageView) itemView.findViewById(R.id.iv_shanchu);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        }

        /**
         * Forwards row taps to the listener given at construction, with the holder's getPosition()
         * at tap time.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Callback for taps on a whole row, implemented by whoever calls setItemClickListener. The
     * position passed is the holder's getPosition() when the tap happens.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }
}
