/*
 * Full-screen popup that lets the user pick one value from each option group of a goods bean,
 * showing the base price plus the summed prices of the picked values. The constructor copies the
 * groups into its own list, clears every value's checked flag, and hands that list to
 * ShopCartPopuPPVAdapter. The adapter's two-index item click marks one value in a group and
 * recomputes the shown price. The add button walks the same list to build the result string, calls
 * the listener with code 666 only when every group has a pick, then dismisses.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShopCartPopuPPVAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPPVPw extends PopupWindow {

    Context context;
    EditText textViewMsg;
    /**
     * Base price parsed on the last item click; prcie2 below holds the sum of picked value prices,
     * and both are recomputed from scratch on each click.
     */
    Double prcie = 0.0;
    Double prcie2 = 0.0;
    /**
     * Own list of group references, so clear and addAll leave goodsBean's list object alone,
     * though the value beans inside are the same objects.
     */
    List<GoodsDetailInfoBean.GoodsBean.PpvBean> list = new ArrayList<>();
    ShopCartPopuPPVAdapter adapter;
    public GoodsDetailPPVPw(Context context, final GoodsDetailInfoBean.GoodsBean goodsBean, final setOnDialogClickListener onDialogClick) {
               super(context);
               this.context = context;
        list.clear();
        list.addAll(goodsBean.getPpv());
        // Resets every value's checked flag so each popup starts with nothing picked, even when
        // the beans were picked in an earlier popup.
        for (int i = 0; i <list.size() ; i++) {
            for (int j = 0; j <list.get(i).getPvalbean().size() ; j++) {
                list.get(i).getPvalbean().get(j).setIsChecked(0);
            }

        }
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.shop_cart_popu_ppv, null);
        RecyclerView ppvRv = view.findViewById(R.id.shop_cart_popu_ppv_rv);
        RelativeLayout ppv_rl = view.findViewById(R.id.ppv_rl);

        TextView ppvGoodName = view.findViewById(R.id.ppv_good_name);
        TextView ppvPrice = view.findViewById(R.id.ppv_price);
        ppvGoodName.setText(goodsBean.getGoodsName());
        // Shows the bare base price until the first value is picked.
        ppvPrice.setText(goodsBean.getGoodsPrice()+"");
        TextView ppvAddShopcart = view.findViewById(R.id.ppv_add_shopcart);

        ImageView ppvClose = view.findViewById(R.id.ppv_close);
              ppvAddShopcart.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                          // Collects picked texts, each followed by "|": picking "Red" and "L" in
                          // two groups gives "Red|L|". The text comes from getPval() at the same
                          // index j as the checked bean, so a group's getPval and getPvalbean must
                          // stay index-aligned.
                          String poes = "";
                          int x = 0;
                           for (int i = 0; i <list.size() ; i++) {
                             for (int j = 0; j <list.get(i).getPvalbean().size() ; j++) {
                                        if (list.get(i).getPvalbean().get(j).getIsChecked()==1){
                                                  poes+=list.get(i).getPval().get(j)+"|";
                                                  x++;
                                        }
                               }

                           }
                           // An item click leaves at most one checked value per group, so x equals
                           // list.size() only when every group has a pick; with zero groups x is 0
                           // and the listener gets an empty string.
                           if (x==list.size()) {
                               onDialogClick.onClick(view,666,poes);
                               dismiss();
                           }else{
                               // The window stays open so the user can finish picking.
                               ToastUtils.showShortToast(context,"请选完整规格");
                           }

                       }
                   });
               //关闭按钮
              ppvClose.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                               dismiss();
                       }
                   });
              //选择面板的外部
               ppv_rl.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                               dismiss();
                       }
                   });
        adapter = new ShopCartPopuPPVAdapter(context, list);
        ppvRv.setLayoutManager(new LinearLayoutManager(context));
        ppvRv.setAdapter(adapter);
        // position is the group index and position2 the value index within that group.
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
                       @Override
                       public void onItemClick(View view, int position, int position2) {
                               prcie = Double.valueOf(goodsBean.getGoodsPrice());
                               prcie2 = 0.0;
                               //遍历刷新切换状态
                                   for (int j = 0; j <list.get(position).getPvalbean().size() ; j++) {

                                             if (position2==j){
                                                           list.get(position).getPvalbean().get(position2).setIsChecked(1);
                                             }else{
                                                  list.get(position).getPvalbean().get(j).setIsChecked(0);
                                             }
                                     }
                               //遍历加价钱
                                   for (int i = 0; i <list.size() ; i++) {
                                          for (int j = 0; j <list.get(i).getPvalbean().size() ; j++) {
                                                     if (list.get(i).getPvalbean().get(j).getIsChecked()==1){
                                                         prcie2 = prcie2+Double.valueOf(list.get(i).getPvalbean().get(j).getPrice());
                                                     }
                                               }
                                     }
                               // Redraws the list so the new checked states are visible.
                               adapter.notifyDataSetChanged();

                               // The Double sum is shown with string concatenation, so a total of
                               // 15 appears as "15.0".
                               ppvPrice.setText((prcie2+prcie)+"");
                         }
                   });
               // The popup is not shown here; the caller must show it after construction.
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
     * For this popup postion is always 666 and msg is the joined value string.
     */
    public interface setOnDialogClickListener {
        public void onClick(View view,int postion,String msg);
    }

}
