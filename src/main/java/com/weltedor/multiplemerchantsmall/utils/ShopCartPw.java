/*
 * Popup at full width and content height that lists cart entries through ShopCartPopuAdapter.
 * Every tap goes to one listener: the clear control reports position 0, and a row's plus and minus
 * buttons report that row's index, so the listener must tell them apart by the view's id.
 * Quantities are not changed here; clearCart and refreshCart only change which list is held and
 * ask the adapter to redraw.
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
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OpenShopCartBean;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShopCartPopuAdapter;

import java.util.List;

public class ShopCartPw extends PopupWindow {

    Context context;
    EditText textViewMsg;
    List<OpenShopCartBean.DataBean.CarGoodssBean> list;
    ShopCartPopuAdapter adapter;
    public ShopCartPw(Context context, List<OpenShopCartBean.DataBean.CarGoodssBean> list, final setOnDialogClickListener onDialogClick) {
               super(context);
               this.context = context;
               this.list = list;
               LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               View view = inflater.inflate(R.layout.shop_cart_popu, null);

               RecyclerView shopPopuRv = view.findViewById(R.id.shop_cart_popu_rv);
               TextView clearcart = view.findViewById(R.id.pw_clear_cart);
        //清空购物车
               clearcart.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                               // Position 0 is also the first row's index, so only the view id
                               // tells a clear from a tap on the first row.
                               onDialogClick.onClick(view,0);
                       }
                   });

               adapter = new ShopCartPopuAdapter(context,list);
               shopPopuRv.setLayoutManager(new LinearLayoutManager(context));
               shopPopuRv.setAdapter(adapter);
               adapter.setOnItemClickListener(new OnItemClickListener() {
                       @Override
                       public void onItemClick(View view, int position) {
                          // Taps on any other view id in a row are ignored.
                          switch (view.getId()){
                              case R.id.item_shop_cart_popu_jia:
                                        //刷新数量
                                  onDialogClick.onClick(view,position);
                                  break;
                              case R.id.item_shop_cart_popu_jian:
                                      //  刷新数量
                                  onDialogClick.onClick(view,position);
                                  break;
                          }
                         }
                   });

               // With an empty list, dismiss is called before the window has content or has been
               // shown.
               if (list.size()==0){
                   dismiss();
               }

               setContentView(view);
               setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
               // Height follows the content, unlike the other popups, which fill the screen.
               setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
               setFocusable(true);
               ColorDrawable dw = new ColorDrawable(0x50000000);
               //设置弹出窗体的背景
               this.setBackgroundDrawable(dw);

    }

    /**
     * Empties the list held by this popup in place, which is the caller's list object when
     * refreshCart has not replaced it, then asks the adapter to redraw.
     */
    public void clearCart(){
        list.clear();
        adapter.notifyDataSetChanged();
    }
    //刷新购物车
    public void refreshCart(List<OpenShopCartBean.DataBean.CarGoodssBean> carGoodss){
              this.list = carGoodss;
              adapter.notifyDataSetChanged();

    }
    /**
     * postion is a row index for plus and minus taps, and 0 for the clear control.
     */
    public interface setOnDialogClickListener {
        public void onClick(View view,int postion);
    }

}
