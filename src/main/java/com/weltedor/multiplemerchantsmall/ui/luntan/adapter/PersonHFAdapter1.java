/*
 * Lists the posts the user has replied to, each row showing the post title, its comment count and
 * a nested list of that row's comments. Every bind builds a fresh PersonHFAdapter2 for the nested
 * list, and tapping any nested comment opens TuWenDetailsActivity for the outer row's post.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.MyHuiFuBean;

public class PersonHFAdapter1 extends BaseQuickAdapter<MyHuiFuBean.DataBean, BaseViewHolder> {
    private Context mContext;
    private PersonHFAdapter2 adapter2;
    private int page = 1;
    private RecyclerView rv_item_huifu;

    public PersonHFAdapter1(Context context) {
        super(R.layout.item_luntan_personhf1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyHuiFuBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getPostTitle());

        helper.setText(R.id.tv_pinglun_num,item.getPostCommentNum());

        // This field and adapter2 hold only the most recently bound row's view and adapter.
        rv_item_huifu = helper.getView(R.id.rv_item_huifu);
        rv_item_huifu.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the outer list handles scrolling on its own.
        rv_item_huifu.setNestedScrollingEnabled(false);
        rv_item_huifu.setFocusableInTouchMode(false);
        rv_item_huifu.requestFocus();



        // A new inner adapter per bind means a recycled row never shows the previous row's
        // comments.
        adapter2 = new PersonHFAdapter2(mContext);
        adapter2.setNewData(item.getComments());
        rv_item_huifu.setAdapter(adapter2);


        // The click uses the outer item captured in this bind, so every comment in one row leads
        // to the same post.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(mContext, TuWenDetailsActivity.class);
                i.putExtra("postId", item.getPostId());
                mContext.startActivity(i);
            }
        });

    }


}
