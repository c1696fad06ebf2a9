/*
 * Shows a prize list: when a login is present it sends the user id and token to the JIANGPININFO
 * endpoint. On a successful reply it turns each entry of the returned data list into a TextView
 * appended to the ll_shuoming container. The views are looked up in initView, and the reply
 * handler writes into ll_shuoming, so that lookup has to have happened before the reply arrives.
 * Failures end in a toast: either the network-error string or the server's message field. With no
 * login, no request is made and the container keeps only what the layout defines.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.JiangPinInfoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JiangPinShuoMingActivity extends BaseActivity {
    /**
     * Container that receives one TextView per prize entry. Rows are appended with addView, so
     * each successful load adds its rows after any that are already there.
     */
    private LinearLayout ll_shuoming;
    private ImageView iv_fanhui;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiangpinshuoming);
    }

    @Override
    protected void initView() {
        // findViewById only resolves these ids after setContentView in initContentView has
        // inflated activity_jiangpinshuoming.
        ll_shuoming=(LinearLayout)findViewById(R.id.ll_shuoming);
        iv_fanhui=(ImageView)findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    JiangPinShuoMingActivity.this.finish();
            }
        });
    }

    @Override
    protected void initLogic() {
        // getLogin() yields null when there is no login. The request needs the login's user id and
        // token, so nothing is fetched in that case.
        LoginModle Login = MyApplication.getLogin();
        if (Login != null) {
            getLotteryInfo(Login);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    /**
     * Builds an anonymous HttpUtils for Contants.JIANGPININFO whose two overrides handle the
     * outcome. It then adds the id and token parameters and calls clicent() as the last step.
     */
    private void getLotteryInfo(LoginModle login){
        HttpUtils httpUtils = new HttpUtils(Contants.JIANGPININFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure only a short toast with the wangluoyichang string
                // appears, and the container is left unchanged.
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when the reply is not a JSON object or has
                    // no success key. The catch below only prints the stack trace, so the user
                    // sees nothing in that case.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The same response text is parsed a second time, with Gson into the typed
                        // bean, to reach the data list. The JSONObject above is only used for
                        // success and message.
                        JiangPinInfoBean jiangPinInfoBean = new Gson().fromJson(response,JiangPinInfoBean.class);
                        // Rows follow the order of the data list. Example: a list of three entries
                        // yields three TextViews with the first-, second- and third-prize prefixes
                        // in that order. An empty list adds nothing.
                        for (int i=0;i<jiangPinInfoBean.getData().size();i++){
                            final JiangPinInfoBean.DataBean dataBean = jiangPinInfoBean.getData().get(i);
                            // The index picks the label. Indexes 0 to 6 put a rank prefix before
                            // getPrizeName(), and index 7 shows a fixed text. Index 8 or above
                            // matches no case, so those entries add no view.
                            switch (i){
                                case 0:
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes pixels in the order left, top, right,
                                    // bottom. Every row therefore gets 15 px at the sides and 10
                                    // px above and below, whatever the screen density.
                                    layoutParams.setMargins(15,10,15,10);
                                    TextView tv_title = new TextView(context);
                                    tv_title.setLayoutParams(layoutParams);
                                    tv_title.setText("一等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title);
                                    break;
                                case 1:
                                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    layoutParams1.setMargins(15,10,15,10);
                                    TextView tv_title1 = new TextView(context);
                                    tv_title1.setLayoutParams(layoutParams1);
                                    tv_title1.setText("二等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title1);
                                    break;
                                case 2:
                                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    layoutParams2.setMargins(15,10,15,10);
                                    TextView tv_title2 = new TextView(context);
                                    tv_title2.setLayoutParams(layoutParams2);
                                    tv_title2.setText("三等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title2);
                                    break;
                                case 3:
                                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    TextView tv_title3 = new TextView(context);
                                    layoutParams3.setMargins(15,10,15,10);
                                    tv_title3.setLayoutParams(layoutParams3);
                                    tv_title3.setText("四等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title3);
                                    break;
                                case 4:
                                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    TextView tv_title4 = new TextView(context);
                                    layoutParams4.setMargins(15,10,15,10);
                                    tv_title4.setLayoutParams(layoutParams4);
                                    tv_title4.setText("五等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title4);
                                    break;
                                case 5:
                                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    TextView tv_title5 = new TextView(context);
                                    layoutParams5.setMargins(15,10,15,10);
                                    tv_title5.setLayoutParams(layoutParams5);
                                    tv_title5.setText("六等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title5);
                                    break;
                                case 6:
                                    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    TextView tv_title6 = new TextView(context);
                                    layoutParams6.setMargins(15,10,15,10);
                                    tv_title6.setLayoutParams(layoutParams6);
                                    tv_title6.setText("七等奖："+dataBean.getPrizeName());
                                    ll_shuoming.addView(tv_title6);
                                    break;
                                case 7:
                                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                            ActionBar.LayoutParams.WRAP_CONTENT);
                                    TextView tv_title7 = new TextView(context);
                                    layoutParams7.setMargins(15,10,15,10);
                                    tv_title7.setLayoutParams(layoutParams7);
                                    // The eighth entry ignores the entry's prize name and shows
                                    // this fixed text instead.
                                    tv_title7.setText("谢谢参与");
                                    ll_shuoming.addView(tv_title7);
                                    break;
                            }

                        }


                    } else {
                       // When success is false, the server's message is shown. getString throws
                       // JSONException if that key is missing, and the catch swallows it.
                       showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // The user id goes under the key id, together with the login token.
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.clicent();
    }
}
