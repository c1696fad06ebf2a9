/*
 * Shows a dialog at 80% of screen width that lists a product's specification groups as rows of
 * radio buttons. It keeps the shown price equal to the base price plus the surcharges of every
 * checked option, and passes the chosen options to a caller-supplied listener. The constructor
 * only stores the product; views are built in init, which onCreate calls. initGuige fills
 * mGuigeMap, which links each created button to its split option string, and both the price
 * listener and the add button read that shared map to find checked options.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ChooseGoodsBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class GuigeDialog extends Dialog {

    private Context context;
    private String title;
    /**
     * Receives the confirmed selection through setClicklistener; it must be set before the add
     * button is tapped, because onClick calls it without a null check.
     */
    private ClickListenerInterface clickListenerInterface;
    /**
     * Passed unchanged to doConfirm along with the selection string.
     */
    private ImageView ivDonghua;
    private TextView tvGoodPrice;
    /**
     * Product shown by the dialog: getPpv supplies the specification groups and getGoodsPrice the
     * base price.
     */
    private ChooseGoodsBean.DataBean.LmgoodsBean mLmgoodsBean;
    /**
     * Counts the groups built so far and picks which predefined id the next RadioGroupEx gets.
     */
    private int idNum;
    /**
     * Maps every created option button to its option string split on "-": index 1 is the label,
     * index 2 the surcharge added to the price, and index 0 is only copied into the confirm
     * string.
     */
    private Map<RadioButton, String[]> mGuigeMap;

    public interface ClickListenerInterface {

        /**
         * Called only when the checked-button count equals the group count; guige is the checked
         * options joined as built in clickListener.
         */
        public void doConfirm(ImageView iv, String guige, ChooseGoodsBean.DataBean.LmgoodsBean lmgoodsBean);

    }

    public GuigeDialog(Context context, String title, ChooseGoodsBean.DataBean.LmgoodsBean lmgoodsBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.mLmgoodsBean = lmgoodsBean;
        mGuigeMap = new HashMap<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Inflated with no parent, so the dialog width is set afterwards on the window instead of
        // coming from the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guige, null);
        setContentView(view);

        TextView tvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivDonghua = (ImageView) view.findViewById(R.id.iv_donghua);
        tvGoodPrice = (TextView) view.findViewById(R.id.tv_good_price);
        TextView tvaddShopcar = (TextView) view.findViewById(R.id.tv_add_shopcar);
        LinearLayout llGuige = (LinearLayout) view.findViewById(R.id.ll_guige);

        tvGoodName.setText(mLmgoodsBean.getGoodsName());
        // Concatenating "" turns whatever getGoodsPrice returns into text.
        tvGoodPrice.setText(mLmgoodsBean.getGoodsPrice() + "");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //初始化规格
        initGuige(llGuige);


        tvaddShopcar.setOnClickListener(new clickListener());


        //设置dialog宽度为屏幕宽度的80%
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen, lp.width becomes (int)(1080 * 0.8) = 864.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private void initGuige(LinearLayout llGuige) {
        // Reset so that building starts again at radioGroup0.
        idNum = 0;//组id
        Map<String, String[]> guigeMap = mLmgoodsBean.getPpv();
        // Builds one label and one radio group per key; the row order is whatever order the Map
        // returned by getPpv iterates in.
        for (String key : guigeMap.keySet()) {
            TextView name = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//LayoutParams布局参数构造方法
            layoutParams.setMargins(0, 15, 0, 0);
            name.setLayoutParams(layoutParams);
            name.setText(key);
            name.setTextSize(15);
            name.setTextColor(context.getResources().getColor(R.color.black));
            llGuige.addView(name);

            RadioGroupEx radioGroup = new RadioGroupEx(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//LayoutParams布局参数构造方法
            layoutParams1.setMargins(0, 10, 0, 0);
            radioGroup.setLayoutParams(layoutParams1);
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            radioGroup.setDividerPadding(10);
            // Only the first ten groups (idNum 0 to 9) receive an id; any later group keeps the
            // default id.
            switch (idNum) {
                case 0:
                    radioGroup.setId(R.id.radioGroup0);
                    break;
                case 1:
                    radioGroup.setId(R.id.radioGroup1);
                    break;
                case 2:
                    radioGroup.setId(R.id.radioGroup2);
                    break;
                case 3:
                    radioGroup.setId(R.id.radioGroup3);
                    break;
                case 4:
                    radioGroup.setId(R.id.radioGroup4);
                    break;
                case 5:
                    radioGroup.setId(R.id.radioGroup5);
                    break;
                case 6:
                    radioGroup.setId(R.id.radioGroup6);
                    break;
                case 7:
                    radioGroup.setId(R.id.radioGroup7);
                    break;
                case 8:
                    radioGroup.setId(R.id.radioGroup8);
                    break;
                case 9:
                    radioGroup.setId(R.id.radioGroup9);
                    break;


            }

            String[] values = guigeMap.get(key);
            for (int i = 0; i < values.length; i++) {
                // Each value needs at least three "-"-separated parts, otherwise splits[1] or
                // splits[2] throws; a value like "5-Red-2.5" gives a button labelled Red that adds
                // 2.5.
                String[] splits = values[i].split("-");
                RadioButton button = new RadioButton(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//LayoutParams布局参数构造方法
                layoutParams2.setMargins(10, 0, 10, 0);
                button.setLayoutParams(layoutParams2);
                button.setTextColor(context.getResources().getColor(R.color.white));
                button.setText(splits[1]);
                // A transparent button drawable hides the radio circle, so only the
                // check_box_guige background shows the selection.
                button.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
                button.setBackground(context.getResources().getDrawable(R.drawable.check_box_guige));
                radioGroup.addView(button);

                // Registering the button here lets both the price listener and the add button find
                // it later.
                mGuigeMap.put(button, splits);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    //当radiogroup选择变动的时候，变动规格的价格
                    //获得原价格
                    BigDecimal price = new BigDecimal(mLmgoodsBean.getGoodsPrice());
                    //遍历radiobutton，累加选中规格的价格
                    for (RadioButton key : mGuigeMap.keySet()) {
                        // Each change recomputes from the base price over all buttons in all
                        // groups, so switching options within a group never adds a surcharge
                        // twice.
                        if (key.isChecked()) {
                            //BigDecimal超大数据高精度浮点型运算类
                            BigDecimal priceRadio = new BigDecimal(mGuigeMap.get(key)[2]);
                            //相加使用.add，保留了小数点
                            price = price.add(priceRadio);
                        }
                    }
                    // With base 10 and checked surcharges "2.5" and "1", the text becomes 13.5; a
                    // surcharge that is not a number makes the BigDecimal constructor throw
                    // NumberFormatException.
                    tvGoodPrice.setText(price.doubleValue() + "");
                }
            });


            llGuige.addView(radioGroup);
            radioGroup.check(R.id.radioGroup0);
            idNum++;
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * Counts checked buttons and joins their full option strings with "|", as in
     * "5-Red-2.5|2-L-1"; the join order follows mGuigeMap's HashMap iteration, not the on-screen
     * order.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //判断是否全选了
            int checkedNum = 0;
            //最终规格字段
            String strings = "";

            //获得原价格
            BigDecimal price = new BigDecimal(mLmgoodsBean.getGoodsPrice());

            //遍历radiobutton，拼接所有选中的规格
            for (RadioButton key : mGuigeMap.keySet()) {
                if (key.isChecked()) {
                    //BigDecimal超大数据高精度浮点型运算类
                    BigDecimal priceRadio = new BigDecimal(mGuigeMap.get(key)[2]);
                    //相加使用.add，保留了小数点
                    price = price.add(priceRadio);
                    checkedNum++;//商品规格满足

                    String[] splits = mGuigeMap.get(key);
                    // The empty string marks the first checked option, which gets no leading
                    // separator.
                    if (strings.equals("")) {
                        strings = splits[0] + "-" + splits[1] + "-" + splits[2];
                    } else {
                        strings = strings + "|" + splits[0] + "-" + splits[1] + "-" + splits[2];
                    }
                }
            }


            Map<String, String[]> guigeMap = mLmgoodsBean.getPpv();
            // The selection counts as complete only when the number of checked buttons equals the
            // number of groups; otherwise a toast asks for the full specification.
            if (checkedNum == guigeMap.size()) {

                clickListenerInterface.doConfirm(ivDonghua, strings, mLmgoodsBean);
            } else {
                Toast.makeText(context, "请选择完整规格", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
