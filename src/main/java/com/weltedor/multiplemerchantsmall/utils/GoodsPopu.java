/*
 * Full-screen popup that lists AddGoodsActorListBean entries through GoodsPopuAdapter. Tapping an
 * entry dismisses the popup and then reports the tapped index to the listener passed in. This
 * class only keeps a reference to the caller's list and never changes it, and it is not shown
 * here, so the caller must show it.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.GoodsPopuAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddGoodsActorListBean;

import java.util.List;

public class GoodsPopu extends PopupWindow {

    Context context;
    EditText textViewMsg;

    List<AddGoodsActorListBean.DataBean> list;
    public GoodsPopu(Context context, List<AddGoodsActorListBean.DataBean> list, final setOnDialogClickListener onDialogClick) {
               super(context);
               this.context = context;
               this.list = list;
               LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               View view = inflater.inflate(R.layout.goods_popu, null);

               RecyclerView goodsPopuRv = view.findViewById(R.id.goods_popu_rv);
        GoodsPopuAdapter adapter = new GoodsPopuAdapter(context,list);
        goodsPopuRv.setLayoutManager(new LinearLayoutManager(context));
        goodsPopuRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                  // The window is closed before the listener runs, so the listener already sees it
                  // dismissed.
                  dismiss();
                  onDialogClick.onClick(view,position);
            }
        });


               // Fills the screen and takes focus; the translucent background below dims whatever
               // is behind it.
               setContentView(view);
               setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
               setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
               setFocusable(true);
               //    实例化一个ColorDrawable颜色为半透明
               ColorDrawable dw = new ColorDrawable(0x50000000);
               //设置弹出窗体的背景
               this.setBackgroundDrawable(dw);

    }
    /**
     * postion is the index into the list given to the constructor.
     */
    public interface setOnDialogClickListener {
        public void onClick(View view,int postion);
    }

}
