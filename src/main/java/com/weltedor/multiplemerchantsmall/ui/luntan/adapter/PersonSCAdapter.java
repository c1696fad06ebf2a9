/*
 * Shows post entries from PostListBean.DataBean in a RecyclerView. getItemViewType picks a type
 * code, onCreateViewHolder inflates the matching layout into one of three holder classes, and
 * onBindViewHolder fills the title, content, comment count, like count, time and picture. The list
 * starts empty and empty adapters report zero items; setDataList swaps in a new list, and
 * getItemCount reads its size.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

        //首先创建布局
        public class PersonSCAdapter extends RecyclerView.Adapter {

            private Context mContext;
            private LayoutInflater inflater;
            /**
             * Type codes returned by getItemViewType and compared in onCreateViewHolder.
             */
            private final int VIEW1 = 0;
            private final int VIEW2 = 1;
            private final int VIEW3 = 2;
            /**
             * Each field keeps the most recently created holder of its type; onBindViewHolder
             * works on its parameter instead.
             */
            private MyHolder1 holder1;
            private MyHolder2 holder2;
            private MyHolder3 holder3;

            /**
             * Backing list read by onBindViewHolder and getItemCount.
             */
            List<PostListBean.DataBean> list;


            @Override
            public int getItemViewType(int position) {
                // Every branch returns VIEW1, so position 0, 1 and all later ones get the
                // item_luntan_yfb1 layout and MyHolder1.
                if (position == 0) {
                    return VIEW1;
                } else if (position == 1) {
                    return VIEW1;
                } else {
                    return VIEW1;
                }
            }

            public PersonSCAdapter(Context mContext) {
            list = new ArrayList<>();
            this.mContext = mContext;
            // Inflater is built once here and reused for every row in onCreateViewHolder.
            inflater = LayoutInflater.from(mContext);
        }


            public void setDataList(List<PostListBean.DataBean> data) {
            // Stores the caller's list by reference; RecyclerView only redraws after one of its
            // notify methods is called once this has run.
            this.list = data;
        }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                // VIEW1 inflates item_luntan_yfb1, VIEW2 inflates item_luntan_sc2, and any other
                // code inflates item_luntan_tuijian; attachToRoot is false because RecyclerView
                // attaches the row itself.
                if (viewType == VIEW1) {
                    holder1 = new MyHolder1(inflater.inflate(R.layout.item_luntan_yfb1, parent, false));
                    holder = holder1;
                } else if (viewType == VIEW2) {
                    holder2 = new MyHolder2(inflater.inflate(R.layout.item_luntan_sc2, parent, false));
                    holder = holder2;
                } else {
                    holder3 = new MyHolder3(inflater.inflate(R.layout.item_luntan_tuijian, parent, false));
                    holder = holder3;
                }
                return holder;

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PostListBean.DataBean bean = list.get(position);
                // The cast holds because every position is typed VIEW1 and so gets a MyHolder1; a
                // MyHolder2 or MyHolder3 here would throw ClassCastException.
                MyHolder1 holder1 = (MyHolder1) holder;
                holder1.tv_title.setText(bean.getPostTitle());
                holder1.tv_info.setText(bean.getPostContent());
                holder1.tv_pinglun_num.setText(bean.getCommentNum());
                holder1.tv_dianzan_num_num.setText(bean.getZanNum());
                holder1.tv_time.setText(bean.getPostTime());
                // getPostPic must be non-null because startsWith is called on it; an "http" path
                // is used directly, any other path is prefixed with Contants.URL.
                GlideImgManager.glideLoader(mContext, bean.getPostPic().startsWith("http") ? bean.getPostPic() :
                        Contants.URL + bean.getPostPic(), R.mipmap.morentu, R.mipmap.morentu, holder1.iv_pic);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            ////对应布局创建不同的viewholder
            class MyHolder1 extends RecyclerView.ViewHolder {

                /**
                 * The six child views are looked up once per holder, so binding a recycled row
                 * needs no further findViewById calls.
                 */
                private final TextView tv_title;
                private final TextView tv_info;
                private final ImageView iv_pic;
                private final TextView tv_time;
                private final TextView tv_pinglun_num;
                private final TextView tv_dianzan_num_num;

                public MyHolder1(View itemView) {
                    super(itemView);
                    tv_title = itemView.findViewById(R.id.tv_title);
                    tv_info = itemView.findViewById(R.id.tv_info);
                    iv_pic = itemView.findViewById(R.id.iv_pic);
                    tv_time = itemView.findViewById(R.id.tv_time);
                    tv_pinglun_num = itemView.findViewById(R.id.tv_pinglun_num);
                    tv_dianzan_num_num = itemView.findViewById(R.id.tv_dianzan_num_num);
                }
            }
            /**
             * MyHolder2 and MyHolder3 only wrap the item view and keep no child view references.
             */
            class MyHolder2 extends RecyclerView.ViewHolder{

                public MyHolder2(View itemView) {
                    super(itemView);
                }
            }
            class MyHolder3 extends RecyclerView.ViewHolder{

                public MyHolder3(View itemView) {
                    super(itemView);
                }
            }
        }
