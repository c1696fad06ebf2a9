/*
 * Lists the user's friends in swipeable rows, each with name, city, signature and avatar, plus a
 * button that cancels following that friend through an HTTP call. The adapter also acts as the
 * sliding listener for every row view: it remembers the one row whose menu is open, closes it when
 * another row is touched or the open row's content is tapped, and forwards ordinary taps to the
 * listener set through setOnSlidListener. A successful cancel removes the friend from the shared
 * list by id and refreshes the rows.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.GeRenZhuYeActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.HaoYouList;
import com.weltedor.multiplemerchantsmall.ui.wode.view.RecyclerItemView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.MyHolder> implements RecyclerItemView.onSlidingButtonListener{
    /**
     * The row whose menu is currently open, or null; menuIsOpen tests only this field.
     */
    private RecyclerItemView recyclers;
    /**
     * Callbacks for the hosting screen; of these, onItemClick is the one this adapter calls.
     */
    public interface onSlidingViewClickListener {
        void onDeleteBtnCilck(View view, int position);
        void onItemClick(View viev, int position);
    }
    private onSlidingViewClickListener onSvcl;

    private List<HaoYouList.DataBean> list = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater inflater;
    private MyHolder holder;

    public FriendsAdapter(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Takes the caller's list as is and does not notify; the caller must refresh the view after
     * setting it.
     */
    public void setDataList(List<HaoYouList.DataBean> list) {
        this.list = list ;
    }
    public List<HaoYouList.DataBean> getList(){
        return list;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MyHolder(inflater.inflate(R.layout.item_luntan_personhy, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final  HaoYouList.DataBean bean = list.get(position);
        holder.tv_name.setText(bean.getFriendName());

        // An empty city shows a placeholder text instead of a blank line; the signature below
        // follows the same rule.
        if (bean.getFriendCity().equals("")){
            holder.tv_address.setText("暂无城市");
        }else {
            holder.tv_address.setText(""+bean.getFriendCity());
        }

        if (bean.getFriendQianming().equals("")){
            holder.tv_des.setText("暂无签名");
        }else {
            holder.tv_des.setText(bean.getFriendQianming());
        }
        // Photo paths starting with http are used as is; other paths are relative and get
        // Contants.URL prepended, with the default image as placeholder and error image.
        GlideImgManager.glideLoader(mContext, bean.getFriendPhoto().startsWith("http")?bean.getFriendPhoto(): Contants.URL+bean.getFriendPhoto(),  R.mipmap.moren, R.mipmap.moren, holder.iv_touxiang,0);

        // The content part is stretched to the full screen width, so any other part of the row
        // starts beyond the visible width.
        holder.layout_left.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
        holder.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While any row's menu is open, a tap only closes it and is not passed on as an
                // item click.
                if (menuIsOpen()) {//判断菜单是否打开
                    closeMenu();//关闭菜单
                } else {
                    // getLayoutPosition gives the row's current place, which can differ from the
                    // bound position after removals; onSvcl must have been set, since it is used
                    // without a null check.
                    int n = holder.getLayoutPosition();
                    onSvcl.onItemClick(view,n);
                }
            }
        });


        holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the friend's personal page, passing their id as memberId.
                mContext.startActivity(new Intent(mContext, GeRenZhuYeActivity.class).putExtra("memberId",bean.getFriendId()));
            }
        });
        holder.cancle_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberCancleFollow(position,bean.getFriendId());
            }
        });

    }
    /**
     * Sends the logged-in user's id and token with the friend's id to the cancel endpoint; does
     * nothing when nobody is logged in.
     */
    private void memberCancleFollow(final int position, final String friendId) {
        final LoginModle login = MyApplication.getLogin();
        if (login == null) {
            return;
        }
        HttpUtils utils = new HttpUtils(Contants.MEMBERCANCLE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                if (login != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            // The friend is located by id rather than by the bound position, since
                            // the list may have shifted since this row was bound; if the id is no
                            // longer present nothing is removed.
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                if (friendId.equals(list.get(i).getFriendId())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                removeData(index);
                            }
                            ToastUtils.showShortToast(mContext,"已取消");
                            // Refreshes all rows after the single-item removal so listeners that
                            // captured positions in other rows are rebound with current ones.
                            notifyDataSetChanged();
                        } else {
                            // When the server reports failure, its message is shown to the user.
                            ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.addParam("friendId",friendId);
        // The request is only started here, after all three parameters have been added.
        utils.clicent();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row when its menu opens; that row becomes the tracked open one.
        recyclers = (RecyclerItemView) view;
    }

    @Override
    public void onDownOrMove(RecyclerItemView recycler) {
        // A touch on a different row closes the open menu; touches on the open row itself leave it
        // open.
        if (menuIsOpen()) {
            if(recyclers != recycler) {
                closeMenu();
            }
        }
    }

    /**
     * The position must lie within the list or remove throws.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Requires an open menu, because recyclers would otherwise be null; callers check menuIsOpen
     * first.
     */
    public void closeMenu() {
        recyclers.closeMenu();
        recyclers = null;
    }

    public Boolean menuIsOpen() {
        if(recyclers != null) {
            return true;
        }
        return false;
    }

    public void setOnSlidListener(onSlidingViewClickListener slidListener) {
        onSvcl = slidListener;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_time,tv_address,tv_des,cancle_shoucang;
        private ImageView iv_touxiang;
        public LinearLayout layout_left;
        /**
         * Each item view must be a RecyclerItemView: the constructor casts it and registers this
         * adapter as its sliding listener.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tv_name =itemView.findViewById(R.id.tv_name);
            tv_time =itemView.findViewById(R.id.tv_time);
            tv_address =itemView.findViewById(R.id.tv_address);
            tv_des =itemView.findViewById(R.id.tv_des);
            cancle_shoucang =itemView.findViewById(R.id.cancle_shoucang);
            iv_touxiang =itemView.findViewById(R.id.iv_touxiang);
            layout_left =itemView.findViewById(R.id.layout_left);
            ((RecyclerItemView)itemView).setSlidingButtonListener(FriendsAdapter.this);

        }
    }
}
