/*
 * Shows the user's collected shops in a RecyclerView, each row with a sliding delete button that
 * cancels the collection on the server. onBindViewHolder fills a row from one
 * ShopCollectBean.DataBean, draws a five-icon star rating from the score text and shows up to two
 * preferential tags. The delete button runs cancleCollectShop, whose success callback removes the
 * row through removeData. Rows report their menu state back through the sliding-button listener,
 * and the adapter keeps the row whose menu is open in recyclers so that only one menu stays open
 * at a time.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShopCollectBean;
import com.weltedor.multiplemerchantsmall.ui.wode.view.RecyclerItemView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoucangAdapter extends RecyclerView.Adapter<ShoucangAdapter.SimpleHolder> implements RecyclerItemView.onSlidingButtonListener {
    private Context mContext;
    private final LayoutInflater inflater;
    private MyItemClickListener mItemClickListener;
    /**
     * Holds the bean of the row bound most recently; onBindViewHolder overwrites it for every row,
     * so it only carries data within a single bind call.
     */
    private ShopCollectBean.DataBean dataBean;
    private RecyclerView rv_list;
    private ShoucangAdapter adapter2;

    List<ShopCollectBean.DataBean> lists = new ArrayList<>();
    private SimpleHolder holder;
    private String shopId;
    /**
     * The row whose delete menu is currently open, or null when none is open. onMenuIsOpen sets
     * it, closeMenu clears it, and menuIsOpen tests it.
     */
    private RecyclerItemView recyclers;
    private onSlidingViewClickListener onSvcl;

    public interface onSlidingViewClickListener {
        void onItemClick(View v, int pos);

        void onDeleteBtnCilck(View view, int pos);
    }

    public ShoucangAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only replaces the list reference and sends no change notification, so the caller must
     * refresh the adapter after calling it.
     */
    public void setList(List<ShopCollectBean.DataBean> lists) {
        this.lists = lists;
    }

    @Override
    public ShoucangAdapter.SimpleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a RecyclerItemView, because the SimpleHolder constructor casts
        // it to register this adapter as its sliding-button listener.
        holder = new SimpleHolder(inflater.inflate(R.layout.item_myshoucang1, null), mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShoucangAdapter.SimpleHolder holder, final int position) {
        dataBean = lists.get(position);

        holder.tv_guanzhu_name.setText(dataBean.getShopName());
        holder.tv_guanzhu_sum.setText("商品数：" + dataBean.getShopGoodsCount());
        holder.tv_guanzhu_xiaoliang.setText("销量：" + dataBean.getShopSaleVolume());

        // A doesZiti value of "1" means pick-up is offered, and any other value shows that it is
        // not.
        if (dataBean.getDoesZiti().equals("1")) {
            holder.tv_guanzhu_ziti.setText("支持自提");
        } else {
            holder.tv_guanzhu_ziti.setText("暂不支持自提");
        }

        // Every doesPeisong value except "2" is shown as platform delivery.
        if (!dataBean.getDoesPeisong().equals("2")) {
            holder.tv_guanzhu_peisong.setText("平台配送");
        } else {
            holder.tv_guanzhu_peisong.setText("暂无配送选择");
        }

        if (dataBean.getShopPic() != null) {
            // Relative picture paths are prefixed with Contants.URL, and paths that already start
            // with "http" are used unchanged. No load is started when the picture is null.
            Glide.with(mContext).load(dataBean.getShopPic().startsWith("http") ? dataBean.getShopPic() : Contants.URL + dataBean.getShopPic()).error(R.mipmap.morentu).error(R.mipmap.morentu).into(holder.iv_guanzhu_pic);
        }

        //配送时间 + 距离
        holder.tv_distance.setText(dataBean.getPeisongTime() + "  |  " + dataBean.getDistance());

        //起送价 + 配送费
        holder.tv_qisongjia.setText("起送价￥" + dataBean.getQisongJia() + " | 配送费￥" + dataBean.getPostPrice());

        // Rows are recycled, so the stars from the previous binding are cleared before five new
        // icons are added.
        holder.ll_level.removeAllViews();
        String s = dataBean.getShopScore();
        String wholeStar = "0";
        String numberStar = "0";
        // The integer part sets the number of full stars and the fraction marks a half star. "4.5"
        // gives wholeStar "4" and numberStar "5". "3" gives "3" and "0". An empty score keeps both
        // at "0", which means five empty stars.
        if (s.contains(".")) {
            String[] split = s.split("\\.");
            wholeStar = split[0];
            numberStar = split[1];
        } else if (!s.isEmpty()) {
            wholeStar = s;
        }

        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(8, 0, 0, 0);
            imageView.setLayoutParams(layoutParams1);

            // With "4.5", icons 0 to 3 are full and icon 4 is a half star. With "4.0", icons 0 to
            // 3 are full and icon 4 stays empty, because numberStar is 0.
            if (i < Integer.valueOf(wholeStar)) {
                imageView.setImageResource(R.mipmap.xingxing1);
            } else {
                if (i == Integer.valueOf(wholeStar) && (Integer.valueOf(numberStar) != 0)) {
                    imageView.setImageResource(R.mipmap.icon_dplb_banxingx);
                } else
                    imageView.setImageResource(R.mipmap.xingxing2);
            }

            holder.ll_level.addView(imageView);
        }

        // Both tags are hidden first so that a recycled row does not keep tags from its previous
        // item.
        holder.tv_huodong1.setVisibility(View.GONE);
        holder.tv_huodong2.setVisibility(View.GONE);
        if (dataBean.getPreferential() != null && !dataBean.getPreferential().equals("")) {
            String in = dataBean.getPreferential();
            // Only the first two comma-separated entries are shown. For example, "A,B,C" shows A
            // and B and drops C.
            String[] strings = in.split(",");
            for (int i = 0; i < strings.length; i++) {
                if (i < 2) {
                    if (i == 0) {
                        holder.tv_huodong1.setText(strings[0]);
                        holder.tv_huodong1.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_huodong2.setText(strings[1]);
                        holder.tv_huodong2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The captured position is read again from lists when the button is tapped.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleCollectShop(position);
            }
        });
        // Setting the content area to the full screen width fills the row with the shop content
        // and leaves the delete button beyond the right edge until the row slides.
        holder.layout_left.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
        holder.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.slide:
                        if (menuIsOpen()) {
                            closeMenu();
                        }
                        break;
                    case R.id.layout_left:
                        // Reports the position captured at bind time. After a removal,
                        // removeData's range notification rebinds the later rows so that this
                        // value stays current.
                        mItemClickListener.onItemClick(view, position);
                        break;
                }
            }
        });
    }

    /**
     * 取消收藏
     * @param position
     */
    private void cancleCollectShop(final int position) {
        // The item is captured now so that the response can find it again even if the list changes
        // while the request is running.
        final ShopCollectBean.DataBean item = lists.get(position);
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.CANCLECOLLECTSHOP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean booleans = jsonObject.getBoolean("success");
                    if (booleans) {
                        // The item is looked up again with indexOf instead of using the old
                        // position, so rows shifted by other removals don't cause the wrong row to
                        // be dropped. A result of -1 means the item is already gone and nothing is
                        // removed.
                        int index = lists.indexOf(item);
                        if (index >= 0) {
                            removeData(index);
                        }
                        ToastUtils.showShortToast(mContext, "取消成功");
                    } else {
                        // On failure the server's message text is shown and the list is left
                        // unchanged. If the JSON cannot be parsed, the error is only printed.
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The request sends the logged-in user's id and token together with the id of the shop to
        // stop collecting, then clicent sends it.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", lists.get(position).getShopId());
        httpUtils.clicent();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row when its menu opens, and stores that row as the single open one.
        recyclers = (RecyclerItemView) view;

    }

    @Override
    public void onDownOrMove(RecyclerItemView recycler) {
        // When a touch goes down or moves on a row other than the one with the open menu, the open
        // menu is closed first, so at most one menu is open.
        if (menuIsOpen()) {
            if (recyclers != recycler) {
                closeMenu();
            }
        }
    }

    //移除一条收藏
    public void removeData(int position) {
        // Removes the item from the backing list before notifying, so the item count matches the
        // new list size when the RecyclerView asks for it.
        lists.remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their click handlers get the new positions
        notifyItemRangeChanged(position, lists.size() - position);
    }

    //删除菜单打开信息
    public void closeMenu() {
        // Requires an open row, because recyclers is dereferenced directly. Callers check
        // menuIsOpen first.
        recyclers.closeMenu();
        recyclers = null;
    }

    //判断是否有菜单打开
    public Boolean menuIsOpen() {
        if (recyclers != null) {
            return true;
        }
        return false;
    }

    //点击监听
    public void setOnSlidListener(onSlidingViewClickListener onSlidingViewClickListener) {
        onSvcl = onSlidingViewClickListener;
    }

    /**
     * 自定义ViewHolder
     */
    class SimpleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //左侧布局
        private final LinearLayout layout_left;
        private final TextView tv_guanzhu_name;
        private final TextView tv_guanzhu_sum;
        private final TextView tv_guanzhu_xiaoliang;
        private final TextView tv_guanzhu_ziti;
        private final TextView tv_guanzhu_peisong;
        private final ImageView iv_guanzhu_pic;

        private final TextView tv_distance;
        private final TextView tv_qisongjia;
        private final LinearLayout ll_level;

        private final TextView tv_huodong1;
        private final TextView tv_huodong2;
        private final TextView delete;
        private MyItemClickListener mListener;


        /**
         * Looks up each child view once so that binding does not repeat the findViewById calls,
         * and registers the adapter for the row's menu events.
         */
        public SimpleHolder(View view, MyItemClickListener myItemClickListener) {
            super(view);
            //左侧布局
            layout_left = (LinearLayout) view.findViewById(R.id.layout_left);
            ((RecyclerItemView) view).setSlidingButtonListener(ShoucangAdapter.this);
            tv_guanzhu_name = (TextView) view.findViewById(R.id.tv_guanzhu_name);
            tv_guanzhu_ziti = (TextView) view.findViewById(R.id.tv_guanzhu_ziti);
            tv_guanzhu_peisong = (TextView) view.findViewById(R.id.tv_guanzhu_peisong);
            tv_guanzhu_xiaoliang = (TextView) view.findViewById(R.id.tv_guanzhu_xiaoliang);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);

            tv_guanzhu_sum = (TextView) view.findViewById(R.id.tv_guanzhu_sum);
            tv_qisongjia = (TextView) view.findViewById(R.id.tv_qisongjia);
            iv_guanzhu_pic = (ImageView) view.findViewById(R.id.iv_guanzhu_pic);
            ll_level = (LinearLayout) view.findViewById(R.id.ll_level);
            tv_huodong1 = (TextView) view.findViewById(R.id.tv_huodong1);
            tv_huodong2 = (TextView) view.findViewById(R.id.tv_huodong2);

            //删除
            delete = (TextView) view.findViewById(R.id.delete);

            mListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps on the whole row go to the same item listener, using the holder's current
                // position at the time of the tap.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
