/*
 * Shows one editable review card per ordered goods item: goods picture, three rating choices, a
 * text box and a three-column grid of attached pictures. Rating and picture taps are not handled
 * here but passed to listeners with the row position, so the caller changes the beans and
 * refreshes. Typed text is written straight back into the bean of the row through a TextWatcher,
 * so the shared list always holds the current text. The listeners are read without a null check,
 * so they must be set before the user taps.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; typed text is stored into these beans in place.
     */
    List<OrderListBean.DataBean.OrderGoodsBean> list;
    private OrderNewItemAdapter orderAllAdapter2;
    private Context mContext;
    OnItemClickListener itemClickListener;
    /**
     * Receives rating taps as (view, row position, rating 1 to 3).
     */
    OnItemClickListener2 itemClickListener2;
    /**
     * Receives both picture taps and picture-delete taps with the same arguments, so only the view
     * tells them apart.
     */
    OnItemClickListener2 itemClickListener3;

    public CommentAdapter(Context context, List<OrderListBean.DataBean.OrderGoodsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds it itself and the
        // parent's layout params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must come first: it removes the watcher left by the previous item on this recycled
        // EditText before setting new text, otherwise setText would write this row's text into the
        // old bean.
        TextWT(holder.itemCommetContent, list.get(position));
        //商品图片
        GlideImgManager.glideLoader(mContext, list.get(position).getGoodsPic(), R.mipmap.morentu, R.mipmap.morentu, holder.itemCommetGoodsPic, 1);
        list.get(position).getStar();
        // 1 marks good, 2 middle, 3 bad; any other value leaves the icons and colours untouched,
        // so a recycled row keeps what the last bound item showed.
        int commentType = list.get(position).getCommentType();
        //好评传1，中评传2，差评传3
        if (commentType == 1) {
            holder.itemCommetComment1Iv.setImageResource(R.mipmap.nav_dd_pj_haoping_pre);
            holder.itemCommetComment2Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre);
            holder.itemCommetComment3Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre);
            holder.itemCommetComment1Tv.setTextColor(mContext.getResources().getColor(R.color.textColorRed));
            holder.itemCommetComment2Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
            holder.itemCommetComment3Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
        } else if (commentType == 2) {
            holder.itemCommetComment1Iv.setImageResource(R.mipmap.nav_dd_pj_haoping);
            holder.itemCommetComment2Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre_red);
            holder.itemCommetComment3Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre);
            holder.itemCommetComment1Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
            holder.itemCommetComment2Tv.setTextColor(mContext.getResources().getColor(R.color.textColorRed));
            holder.itemCommetComment3Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
        } else if (commentType == 3) {
            holder.itemCommetComment1Iv.setImageResource(R.mipmap.nav_dd_pj_haoping);
            holder.itemCommetComment2Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre);
            holder.itemCommetComment3Iv.setImageResource(R.mipmap.nav_dd_pj_zhongcha_pre_red);
            holder.itemCommetComment1Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
            holder.itemCommetComment2Tv.setTextColor(mContext.getResources().getColor(R.color.textColorC6));
            holder.itemCommetComment3Tv.setTextColor(mContext.getResources().getColor(R.color.textColorRed));
        }
        // Nothing here changes commentType, so the highlight moves only after the listener updates
        // the bean and the row is bound again.
        holder.itemCommetComment1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener2.onItemClick(view, position, 1);
            }
        });
        holder.itemCommetComment2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener2.onItemClick(view, position, 2);
            }
        });
        holder.itemCommetComment3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener2.onItemClick(view, position, 3);
            }
        });

        // A new grid with three columns and a new picture adapter are created on every bind.
        holder.itemCommetPicRv.setLayoutManager((new GridLayoutManager(mContext, 3)));
        // The picture adapter is fed this item's image URL list.
        PostImageAdapter postImageAdapter = new PostImageAdapter(mContext, list.get(position).getImageUrl());
        holder.itemCommetPicRv.setAdapter(postImageAdapter);
        // Forwards the tapped picture index num together with the row position, for example row 0,
        // picture 2 gives (view, 0, 2).
        postImageAdapter.setListener(new PostImageAdapter.itemOnClickListener() {
            @Override
            public void onImgClick(View view, int num) {
                itemClickListener3.onItemClick(view, position, num);
            }
        });
        postImageAdapter.setDeleteListener(new PostImageAdapter.itemDeleteOnClickListener() {
            @Override
            public void onImgDeleteClick(View view, int num) {
                itemClickListener3.onItemClick(view, position, num);
            }
        });

    }

    /**
     * Keeps at most one watcher on the EditText by storing it in the view's tag, so the next bind
     * of the same view can find and remove it.
     */
    public void TextWT(final EditText editText, final OrderListBean.DataBean.OrderGoodsBean evaluate) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // TextUtils.isEmpty is true for null as well as "", so a bean with no contents shows an
        // empty box.
        if (TextUtils.isEmpty(evaluate.getContents())) {
            editText.setText("");
        } else {
            editText.setText(evaluate.getContents());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box is stored as "" rather than null.
                if (TextUtils.isEmpty(s)) {
                    evaluate.setContents("");
                } else {
                    evaluate.setContents(String.valueOf(s));
                }
            }
        };
        // Added only after setText, so loading the bean's own text does not fire this watcher.
        editText.addTextChangedListener(textWatcher);
        // Stored as the tag so the removal step at the top of the next call can find this watcher.
        editText.setTag(textWatcher);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    public void setOnItemClickListener3(OnItemClickListener2 itemClickListener) {
        this.itemClickListener3 = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of review cards.
        return list.size();
    }

    /**
     * Row views for one goods item, filled by ButterKnife through the generated binding class when
     * the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_commet_goods_pic)
        ImageView itemCommetGoodsPic;
        @BindView(R.id.item_commet_comment1_iv)
        ImageView itemCommetComment1Iv;
        @BindView(R.id.item_commet_comment1_tv)
        TextView itemCommetComment1Tv;
        @BindView(R.id.item_commet_comment1_ll)
        LinearLayout itemCommetComment1Ll;
        @BindView(R.id.item_commet_comment2_iv)
        ImageView itemCommetComment2Iv;
        @BindView(R.id.item_commet_comment2_tv)
        TextView itemCommetComment2Tv;
        @BindView(R.id.item_commet_comment2_ll)
        LinearLayout itemCommetComment2Ll;
        @BindView(R.id.item_commet_comment3_iv)
        ImageView itemCommetComment3Iv;
        @BindView(R.id.item_commet_comment3_tv)
        TextView itemCommetComment3Tv;
        @BindView(R.id.item_commet_comment3_ll)
        LinearLayout itemCommetComment3Ll;
        @BindView(R.id.item_commet_content)
        EditText itemCommetContent;
        @BindView(R.id.item_commet_pic_rv)
        RecyclerView itemCommetPicRv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
