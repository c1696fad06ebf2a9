/*
 * RecyclerView adapter for a shop's goods list: each row shows the picture, name, sales text and
 * price, plus a quantity control. Quantities live in two places kept in step: the goodsNum array,
 * indexed like dataList, and each bean's own goodsNum, which onBindViewHolder reads back on every
 * bind. Tapping the ivJia or ivJian button does not change a count directly. It calls addGoods or
 * delGoods on the hosting ShopDetailActivity, and the count moves only when that activity later
 * calls shopCarEvent, which updates both copies and rebinds the rows. Goods with a non-empty ppv
 * list show tvGuige and post their bean on EventBus instead.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.AddGoodsEventShop;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ChooseGoodsBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 右侧菜单列表的适配器
 */
public class RightMenuAdapter extends RecyclerView.Adapter<RightMenuAdapter.ViewHolder> {
    /**
     * Rows, in display order; each position also indexes goodsNum, so the two must stay the same
     * length.
     */
    private List<ChooseGoodsBean.DataBean.LmgoodsBean> dataList;
    public List<ChooseGoodsBean.DataBean.LmgoodsBean> selectGoods = new ArrayList<>();
    /**
     * Category list read by index: entry i supplies the name of section i, so it must follow the
     * same order as the id groups in dataList.
     */
    private List<ChooseGoodsBean.DataBean> goodscatrgoryEntities;
    private Context mContext;
    //传递过来的数据的字母位置，便于右侧栏联动

    private int[] mSectionIndices;
    /**
     * One category name per entry of mSectionIndices.
     */
    private String[] mSectionLetters;
    /**
     * Per-row quantity, sized once from items.size() in the constructor.
     */
    private int[] goodsNum;
    /**
     * The same object as mContext; it receives the add, delete and price calls made from rows.
     */
    private ShopDetailActivity shopDetailActivity;
    /**
     * Set to true by every call to shopCarEvent.
     */
    private boolean isShopCarEvent = false;

    /**
     * Sent to GoodsDetailActivity as the "shopId" extra; the add and delete calls use
     * shopDetailActivity.shopId instead.
     */
    private String shopId = "";
    /**
     * Holder most recently bound.
     */
    private ViewHolder viewHolder;

    /**
     * The context must be a ShopDetailActivity, or the cast below throws ClassCastException; the
     * section arrays are built last because they read dataList and goodscatrgoryEntities, and the
     * letters need the indices first.
     */
    public RightMenuAdapter(Context context, List<ChooseGoodsBean.DataBean.LmgoodsBean> items, List<ChooseGoodsBean.DataBean> goodscatrgoryEntities, String shopId) {
        int leng = items.size();
        goodsNum = new int[leng];
        mContext = context;
        this.shopId = shopId;
        this.shopDetailActivity = (ShopDetailActivity) context;
        dataList = items;
        this.goodscatrgoryEntities = goodscatrgoryEntities;
        //将右侧的数据通过索引分好字母组
        mSectionIndices = getSectionIndices();
        //获取右侧栏的字母排序
        mSectionLetters = getSectionLetters();
        // Stable ids come from getItemId, which uses each bean's hashCode.
        setHasStableIds(true);
    }

    /**
     * 分组算法实现
     *
     * @return 返回每组分类的索引
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<>();
        // -1 means no group yet, so position 0 starts the first section unless its id is itself
        // -1.
        int lastFirstPoi = -1;
        for (int i = 0; i < dataList.size(); i++) {
            // A section starts wherever the id differs from the previous row's id, e.g. ids
            // [3,3,5,5,5,7] give [0,2,5]; equal ids that are not adjacent open a new section, so
            // rows are expected to be grouped by id.
            if (Integer.parseInt(dataList.get(i).getId() + "") != lastFirstPoi) {
                lastFirstPoi = dataList.get(i).getId();
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * 获取所有的字母数组
     *
     * @return 所有的字母数组
     */
    private String[] getSectionLetters() {
        // Section i takes the name of category i, so the category list needs at least as many
        // entries as there are sections.
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = goodscatrgoryEntities.get(i).getCatName();
        }
        return letters;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choice_goods, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        viewHolder = holder;

        // GlideImgManager loads the main picture, with R.mipmap.morentu passed for both fallback
        // image arguments.
        GlideImgManager.glideLoader(mContext, dataList.get(position).getMainPic(), R.mipmap.morentu, R.mipmap.morentu, holder.ivGoodsImage);
        holder.goodsCategoryName.setText(dataList.get(position).getGoodsName() + "");
        holder.tvXiaoliangHaopinglv.setText("销量：" + dataList.get(position).getSalNum() + "件 | 好评率：" + dataList.get(position).getGoodComment());
        holder.tvGoodsPrice.setText("￥" + dataList.get(position).getGoodsPrice());

        // A count of zero or below hides the ivJian button and the number and stores 0 in
        // goodsNum, so a negative bean count shows as 0.
        if (dataList.get(position).getGoodsNum() <= 0) {
            //加减布局减
            holder.ivJian.setVisibility(View.INVISIBLE);
            holder.btnNumber.setVisibility(View.INVISIBLE);
            goodsNum[position] = 0;
        } else {
            // A positive count is copied from the bean, so a rebind after shopCarEvent shows the
            // updated number.
            goodsNum[position] = dataList.get(position).getGoodsNum();
            if (isShopCarEvent) {
            }
            holder.ivJian.setVisibility(View.VISIBLE);
            holder.btnNumber.setVisibility(View.VISIBLE);
            holder.btnNumber.setText(goodsNum[position] + "");
            BigDecimal num = new BigDecimal(dataList.get(position).getGoodsNum());
            BigDecimal price = new BigDecimal(dataList.get(position).getGoodsPrice());

            // Runs on every bind of a row with a positive count, including rebinds triggered by
            // shopCarEvent.
            shopDetailActivity.addShopCarPrice(dataList.get(position).getGoodsId() + "");
        }

        // Goods with a non-empty ppv list use tvGuige and the shopCartNumber badge instead of the
        // llJiajian counter.
        if (dataList.get(position).getPpv() != null && dataList.get(position).getPpv().size() > 0) {
            holder.rlGuige.setVisibility(View.VISIBLE);
            holder.llJiajian.setVisibility(View.GONE);
            holder.tvGuige.setVisibility(View.VISIBLE);
            holder.shopCartNumber.setVisibility(View.VISIBLE);
            holder.tvGuige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's bean itself is posted on the default EventBus, so subscribers
                    // receive a LmgoodsBean.
                    EventBus.getDefault().post(dataList.get(position));
                }
            });
            // The badge is shown only when the count is above zero.
            if (goodsNum[position] > 0) {
                holder.shopCartNumber.setVisibility(View.VISIBLE);
                holder.shopCartNumber.setText(goodsNum[position] + "");
            } else {
                holder.shopCartNumber.setVisibility(View.GONE);
                holder.shopCartNumber.setText(goodsNum[position] + "");
            }
        } else {
            // Goods without ppv use the counter layout and hide the badge.
            holder.llJiajian.setVisibility(View.VISIBLE);
            holder.tvGuige.setVisibility(View.GONE);
            holder.shopCartNumber.setVisibility(View.GONE);
            holder.ivJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view and the goods id to the activity; the count here
                    // changes only when shopCarEvent("addGoods") comes back.
                    shopDetailActivity.addGoods(holder.ivJia, "", dataList.get(position).getGoodsId() + "", shopDetailActivity.shopId, "", "", null);
                }
            });
            holder.ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count is parsed from btnNumber's text, which bind always sets to
                    // an integer or "0".
                    int num = Integer.parseInt(holder.btnNumber.getText().toString());
                    // At zero or below the control plays the hide animation and hides itself
                    // locally, without calling the activity.
                    if (num <= 0) {
                        holder.ivJian.startAnimation(getHiddenAnimation());
                        holder.ivJian.setVisibility(View.INVISIBLE);
                        holder.btnNumber.setVisibility(View.INVISIBLE);
                        holder.btnNumber.setText("0");
                        goodsNum[position] = 0;
                    } else {
                        // The decrement is left to the activity; the row updates when
                        // shopCarEvent("delGoods") arrives, and a count that reaches 0 is hidden
                        // by the bind branch without animation.
                        shopDetailActivity.delGoods(dataList.get(position).getGoodsId() + "", shopDetailActivity.shopId, "", "");
                    }
                }
            });
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods and shop ids are both sent as strings.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", dataList.get(position).getGoodsId() + "").putExtra("shopId", shopId + "");
                mContext.startActivity(intent);
            }
        });


        if (isShopCarEvent) {
            if (position == dataList.size()) {
                isShopCarEvent = false;
            }
        }

    }


    @Override
    public int getItemCount() {
        // One row per bean in dataList.
        return dataList.size();
    }

    /**
     * 负责显示商品条目的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivGoodsImage;
        public final TextView goodsCategoryName;
        public TextView btnNumber;
        public ImageView ivJian;

        public ImageView ivJia;
        public TextView tvXiaoliangHaopinglv;
        public TextView tvGoodsPrice;
        public TextView shopCartNumber;
        public LinearLayout llJiajian;
        public LinearLayout ll_item;
        public RelativeLayout rlGuige;
        public TextView tvGuige;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder from item_choice_goods and reused on every bind.
            ivGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            goodsCategoryName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            btnNumber = (TextView) itemView.findViewById(R.id.btn_number);
            ivJian = (ImageView) itemView.findViewById(R.id.iv_jian);
            ivJia = (ImageView) itemView.findViewById(R.id.iv_jia);
            tvXiaoliangHaopinglv = (TextView) itemView.findViewById(R.id.tv_xiaoliang_haopinglv);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvGuige = (TextView) itemView.findViewById(R.id.tv_guige);
            shopCartNumber = (TextView) itemView.findViewById(R.id.goods_detail_shop_cart_number);
            llJiajian = (LinearLayout) itemView.findViewById(R.id.ll_jiajian);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            rlGuige = (RelativeLayout) itemView.findViewById(R.id.rl_guige);
        }
    }


    // 初始化补间动画
    private Animation getShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        //旋转
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotateAnimation);

        // 平移
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animationSet.addAnimation(translateAnimation);

        // 完全透明到完全不透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(500);
        return animationSet;

    }

    /**
     * 获取隐藏的动画
     *
     * @return
     */
    private Animation getHiddenAnimation() {
        // Used when the counter hides: it spins 720 degrees about its centre, slides right by four
        // times its own width and fades from opaque to clear, all together.
        AnimationSet animationSet = new AnimationSet(true);

        // 旋转720度
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotateAnimation);

        // 平移
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 4.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(translateAnimation);

        // 完全不透明到完全透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(alphaAnimation);

        // The 500 ms duration set on the set applies to all three child animations.
        animationSet.setDuration(500);
        return animationSet;
    }

    /**
     * Changes counts by event type, matched against goodsId: "addGoods" and "addGuigeGoods" add
     * one, "delGoods" subtracts one, and "clearCart" zeroes every row; any other type changes
     * nothing, and a null type throws NullPointerException.
     */
    public void shopCarEvent(AddGoodsEventShop callBack) {
        isShopCarEvent = true;
        int id = callBack.getId();
        if (callBack.getType().equals("addGoods")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (id == dataList.get(i).getGoodsId()) {

                    // For example, goods id 42 at position 3 with count 2 becomes 3 in both
                    // goodsNum and the bean, and the rebind shows 3.
                    goodsNum[i] = goodsNum[i] + 1;
                    dataList.get(i).setGoodsNum(goodsNum[i]);
                }
                // Every row is notified, not only matching ones; with no payload-aware bind
                // override, each notified row gets a full rebind.
                notifyItemChanged(i, "hahha");
            }
        } else if (callBack.getType().equals("delGoods")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (id == dataList.get(i).getGoodsId()) {

                    // A decrement from 0 stores -1 in the bean, which bind then shows as 0 with
                    // the counter hidden.
                    goodsNum[i] = goodsNum[i] - 1;
                    dataList.get(i).setGoodsNum(goodsNum[i]);
                }
                notifyItemChanged(i, "hahha");
            }
        } else if (callBack.getType().equals("clearCart")) {
            for (int i = 0; i < dataList.size(); i++) {

                // Clearing ignores the id and resets every row, then redraws the whole list at
                // once.
                goodsNum[i] = 0;
                dataList.get(i).setGoodsNum(0);
            }
            notifyDataSetChanged();
        } else if (callBack.getType().equals("addGuigeGoods")) {
            // Handled the same way as "addGoods".
            for (int i = 0; i < dataList.size(); i++) {
                if (id == dataList.get(i).getGoodsId()) {

                    goodsNum[i] = goodsNum[i] + 1;
                    dataList.get(i).setGoodsNum(goodsNum[i]);
                }
                notifyItemChanged(i, "hahha");
            }
        }
    }
}
