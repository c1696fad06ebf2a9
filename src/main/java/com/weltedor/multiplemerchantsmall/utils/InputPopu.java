/*
 * Full-screen input popup that asks for a whole number no larger than 30 and shows itself as soon
 * as it is constructed. On commit the text is trimmed: empty text just closes the window, text
 * that parses to an int of 30 or less goes to the listener as the trimmed string before the window
 * closes, and anything else shows the 30-limit toast and keeps the window open. Cancel closes it
 * without calling the listener.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;

public class InputPopu extends PopupWindow {

    Context context;
    EditText textViewMsg;
    public InputPopu(final Context context, final setOnDialogClickListener onDialogClick) {
               super(context);
               this.context = context;
               LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               View view = inflater.inflate(R.layout.input_popu, null);

               EditText inputet = view.findViewById(R.id.pw_input_et);
               TextView cancels = view.findViewById(R.id.input_cancel);
               TextView commits = view.findViewById(R.id.input_commit);
               commits.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                          // Trimming makes " 7 " count as 7.
                          String s = inputet.getText().toString().trim();
                          if (!TextUtils.isEmpty(s)){
                              try {
                                 // Non-numeric text such as "abc", or a value beyond int range,
                                 // throws NumberFormatException and is caught below. Zero and
                                 // negative numbers pass the check, so "-5" is reported.
                                 int i = Integer.valueOf(s);
                                 if (i>30){
                                      ToastUtils.showShortToast(context,"最大为30天");
                                 }else{
                                      // The listener gets the string, not the parsed int, so "07"
                                      // arrives as "07".
                                      onDialogClick.onClick(view,s);
                                     dismiss();
                                  }
                              }catch (ClassCastException e){
                                  ToastUtils.showShortToast(context,"最大为30天");

                              }catch (NumberFormatException e){
                                  ToastUtils.showShortToast(context,"最大为30天");
                              }

                          }else{
                              // An empty commit behaves like cancel.
                              dismiss();
                          }
                       }
                   });
               cancels.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                          dismiss();
                       }
                   });

               setContentView(view);
               setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
               setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
               setFocusable(true);
               //    实例化一个ColorDrawable颜色为半透明
               ColorDrawable dw = new ColorDrawable(0x50000000);
               //设置弹出窗体的背景
               this.setBackgroundDrawable(dw);
        // Shows the popup from inside the constructor, anchored to its own content view, so
        // creating an instance is enough to display it.
        showAsDropDown(view);
    }

    public interface setOnDialogClickListener {
        public void onClick(View view,String input);
    }

}
