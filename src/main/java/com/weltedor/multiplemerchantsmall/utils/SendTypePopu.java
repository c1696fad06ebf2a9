/*
 * Full-screen popup offering two choices that shows itself from its constructor. The first option
 * reports type 1 and the second reports type 2 to the listener, and each then closes the window.
 * Tapping the surrounding layout closes it without a callback. The second option and its divider
 * are hidden unless isPickUp is exactly "1".
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;

public class SendTypePopu extends PopupWindow {

    Context context;


    public SendTypePopu(final Context context, final setOnDialogClickListener onDialogClick, String isPickUp) {
               super(context);
               this.context = context;
               LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               View view = inflater.inflate(R.layout.send_type_popu, null);

               //配送方式
               TextView t1 = view.findViewById(R.id.pw_send_type_shopsend);
               TextView t2 = view.findViewById(R.id.pw_send_type_self);
               View view_xian = view.findViewById(R.id.view_xian);
               RelativeLayout t3 = view.findViewById(R.id.pw_send_type_ll);
        // isPickUp must not be null, since equals is called on it; "1" keeps the second option
        // visible, while "0", "" or "true" hide it.
        if (!isPickUp.equals("1")){
            t2.setVisibility(View.GONE);
            view_xian.setVisibility(View.GONE);
        }


               t1.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                         onDialogClick.onClick(view,1);
                               dismiss();
                       }
                   });
               t2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                               // Reachable only when isPickUp is "1", since the view is otherwise
                               // gone.
                               onDialogClick.onClick(view,2);
                               dismiss();
                       }
                   });
               t3.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                               dismiss();
                       }
                   });

            //外部已可点击时关闭
            if (isOutsideTouchable()) {
                    dismiss();
            }

               setContentView(view);
               setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
               setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
               // Combined with the background drawable, this lets touches outside the content
               // close the window.
               setOutsideTouchable(true);
               setFocusable(true);
               //    实例化一个ColorDrawable颜色为半透明
               ColorDrawable dw = new ColorDrawable(0x50000000);
               //设置弹出窗体的背景
               this.setBackgroundDrawable(dw);

    // Displays the popup from the constructor, anchored to its own content view.
    showAsDropDown(view);


    }



    /**
     * type is 1 for the first option and 2 for the second.
     */
    public interface setOnDialogClickListener {
        public void onClick(View view, int type);

    }

}
