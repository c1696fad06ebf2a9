/*
 * Drives one RecyclerView holding a header, the user's channels, a second header and the remaining
 * channels. Both lists come from the caller and are edited in place. Positions map by fixed
 * offsets: 0 is the first header, 1..my.size() are my channels, my.size()+1 is the second header,
 * and the rest are other channels. Tapping another channel appends it to mine. In edit mode,
 * tapping one of mine moves it to the front of the others. A long press turns edit mode on and
 * starts a drag, which reports moves back through onItemMove.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostCastBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.helper.OnDragVHListener;
import com.weltedor.multiplemerchantsmall.ui.luntan.helper.OnItemMoveListener;

import java.util.List;

/**
 * 频道编辑：我的频道（可拖拽排序、点击移出）+ 其他频道（点击加入）
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    // 我的频道 标题
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    // 我的频道
    public static final int TYPE_MY = 1;
    // 其他频道 标题
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    // 其他频道
    public static final int TYPE_OTHER = 3;
    // 我的频道之前的header数量
    private static final int COUNT_PRE_MY_HEADER = 1;
    // 其他频道之前的header数量
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set only by startEditMode. While it is true, taps on my channels move them out instead of
     * being reported to the click listener.
     */
    private boolean isEditMode;
    /**
     * The caller's own list references. Moves and drags reorder these very lists, so the caller
     * sees every change.
     */
    private List<PostCastBean.DataBean> mMyChannelItems, mOtherChannelItems;
    private OnMyChannelItemClickListener mChannelItemClickListener;
    private OnFinshClickListener mFinshClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<PostCastBean.DataBean> mMyChannelItems, List<PostCastBean.DataBean> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The second header is tested before the my-channel range. Example with 3 of mine: 0 is
        // the header, 1 to 3 are mine, 4 is the second header, and 5 onward are others. With none
        // of mine, position 1 is the second header.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
            case TYPE_OTHER_CHANNEL_HEADER:
                View header = mInflater.inflate(R.layout.item_luntan_channel_header, parent, false);
                TextView tvTitle = header.findViewById(R.id.tv_title);
                TextView tvBtnEdit = header.findViewById(R.id.tv_btn_edit);
                // Both headers share one layout. The second gets its own title and hides the edit
                // button, so only the first header's button reaches the finish listener.
                if (viewType == TYPE_OTHER_CHANNEL_HEADER) {
                    tvTitle.setText("点击添加频道");
                    tvBtnEdit.setVisibility(View.GONE);
                }
                tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFinshClickListener != null) {
                            mFinshClickListener.onItemClick(mMyChannelItems);
                        }
                    }
                });
                return new RecyclerView.ViewHolder(header) {
                };
            case TYPE_MY:
                final MyViewHolder myHolder = new MyViewHolder(mInflater.inflate(R.layout.item_luntan_channel, parent, false));
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than at creation, because
                        // holders are reused and items move.
                        int position = myHolder.getAdapterPosition();
                        if (isEditMode) {
                            moveMyToOther(position);
                        } else if (mChannelItemClickListener != null) {
                            // The listener receives the index in mMyChannelItems, e.g. adapter
                            // position 3 becomes 2.
                            mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                        }
                    }
                });
                myHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isEditMode) {
                            // The parent passed to onCreateViewHolder is the RecyclerView itself,
                            // so the cast holds.
                            startEditMode((RecyclerView) parent);
                        }
                        // A drag starts on every long press, whether or not edit mode was already
                        // on.
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                return myHolder;
            default:
                final MyViewHolder otherHolder = new MyViewHolder(mInflater.inflate(R.layout.item_luntan_channel, parent, false));
                otherHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Other channels move on tap regardless of edit mode.
                        moveOtherToMy(otherHolder.getAdapterPosition());
                    }
                });
                return otherHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Both item types use MyViewHolder, so the view type decides which list and which
            // offset to read.
            if (getItemViewType(position) == TYPE_MY) {
                myHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getPostCatName());
                // The edit mark shows on my channels only in edit mode. INVISIBLE keeps its space,
                // so items do not resize when the mode changes.
                myHolder.imgEdit.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
            } else {
                // Example with 3 of mine: position 5 reads other item 5 - 3 - 2 = 0.
                myHolder.textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getPostCatName());
                myHolder.imgEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both headers are always counted, so the two titles show even when both lists are empty.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    /**
     * 我的频道 移到 其他频道
     */
    private void moveMyToOther(int position) {
        int startPosition = position - COUNT_PRE_MY_HEADER;
        // Rejects any position outside my channels, including -1 for a holder that is no longer
        // bound.
        if (startPosition < 0 || startPosition > mMyChannelItems.size() - 1) {
            return;
        }
        PostCastBean.DataBean item = mMyChannelItems.remove(startPosition);
        mOtherChannelItems.add(0, item);
        // The item now sits first among the others, right after the second header. Example with 3
        // of mine: moving position 2 leaves 2 of mine, so it lands at 2 + 2 = 4, just after the
        // header that is now at 3.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        // Rebinding hides the edit mark, which only my channels show.
        notifyItemChanged(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * 其他频道 移到 我的频道
     */
    private void moveOtherToMy(int position) {
        // Example with 3 of mine: position 6 is other index 6 - 3 - 2 = 1.
        int startPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (startPosition < 0 || startPosition > mOtherChannelItems.size() - 1) {
            return;
        }
        PostCastBean.DataBean item = mOtherChannelItems.remove(startPosition);
        mMyChannelItems.add(item);
        // Computed after the add, so the size already includes the item. With 3 of mine before, it
        // lands at 4 - 1 + 1 = 4, the last my-channel slot.
        notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
        // Rebinding sets the edit mark for the new my-channel slot according to the current edit
        // mode.
        notifyItemChanged(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both arguments are adapter positions and must fall within my channels, since they become
        // list indexes without checks. For example, moving 1 to 3 shifts list index 0 to 2.
        PostCastBean.DataBean item = mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 开启编辑模式（显示移除标记，由调用方刷新）
     */
    public void startEditMode(RecyclerView parent) {
        // Only sets the flag. Rows already on screen keep their old edit marks until something
        // rebinds them.
        isEditMode = true;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    public void setOnFinshClickListener(OnFinshClickListener listener) {
        this.mFinshClickListener = listener;
    }

    /**
     * Receives a tap on one of my channels outside edit mode, together with its index in
     * mMyChannelItems.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Receives the live my-channel list when the first header's edit button is tapped.
     */
    public interface OnFinshClickListener {
        void onItemClick(List<PostCastBean.DataBean> myDataBeen);
    }

    /**
     * 频道条目
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            imgEdit = itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            textView.setSelected(true);
        }

        @Override
        public void onItemFinish() {
            textView.setSelected(false);
        }
    }
}
