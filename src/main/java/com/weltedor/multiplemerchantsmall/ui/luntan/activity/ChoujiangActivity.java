/*
 * Runs a lottery screen: at start it loads the prize list, the user's points and past winning
 * records through three independent HTTP requests, and the action button asks the server for a
 * draw. The prize list kept in bean must have loaded before any draw, because the returned prizeId
 * is matched against it to get the slot where lucky_panel should stop. A background thread holds
 * the stop for five seconds so the panel keeps spinning, then calls tryToStop and shows the
 * server's message. Every request sends the stored login's id and token, and nothing is requested
 * without a login.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.ZhongJiangxinxiAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.JiangPinInfoBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.QiaoDaoBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.ZhongJiangInfoBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.view.LuckPanLayout;
import com.weltedor.multiplemerchantsmall.ui.luntan.view.LuckyMonkeyPanelView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖界面
 */
public class ChoujiangActivity extends BaseActivity implements LuckPanLayout.AnimationEndListener {

    /**
     * Spinning prize panel; while isGameRunning is true, taps on the action button are ignored.
     */
    private LuckyMonkeyPanelView lucky_panel;
    private Button btn_action;
    private TextView tv_jifen;//积分
    private String jifen = "";
    /**
     * Prize list from getLotteryInfo; it stays null until that reply succeeds. Its list order
     * defines the slot index passed to tryToStop and read in endAnimation.
     */
    private JiangPinInfoBean bean;
    private TextView tv_jiangpinshuoming;
    private RecyclerView recyclerView;
    /**
     * Shows past winning records and is filled by getZhongJiangInfo.
     */
    private ZhongJiangxinxiAdapter zhongJiangxinxiAdapter;
    private List strs;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choujiang);
    }

    @Override
    protected void initView() {
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_jiangpinshuoming = (TextView) findViewById(R.id.tv_jiangpinshuoming);
        recyclerView = (RecyclerView) findViewById(R.id.rv_zhongjaing_xinxi);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        zhongJiangxinxiAdapter = new ZhongJiangxinxiAdapter(context);
        recyclerView.setAdapter(zhongJiangxinxiAdapter);
        ImageView iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        lucky_panel = (LuckyMonkeyPanelView) findViewById(R.id.lucky_panel);

        btn_action = (Button) findViewById(R.id.btn_action);
        btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only taps while the panel turns are ignored; the spin itself starts later, when
                // the draw response reaches choujiang.
                if (!lucky_panel.isGameRunning()) {
                    rotation();
                }
            }

        });

        tv_jiangpinshuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChoujiangActivity.this, JiangPinShuoMingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the prize list into bean. A false success flag shows the server message, and a body
     * that fails JSON parsing, including one missing the success key, is only logged, so bean
     * stays null.
     */
    private void getLotteryInfo(LoginModle loginModle) {

        HttpUtils httpUtils = new HttpUtils(Contants.JIANGPININFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        Gson gson = new Gson();
                        // Replaces any earlier list, so the draw always matches against the latest
                        // reply.
                        bean = gson.fromJson(response, JiangPinInfoBean.class);

                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.clicent();
    }


    /**
     * Loads winning records into the adapter. A null data list leaves the current rows in place,
     * and an unsuccessful reply is ignored without a message.
     */
    private void getZhongJiangInfo(LoginModle loginModle) {
        HttpUtils httpUtils = new HttpUtils(Contants.ZHONGJIANGINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("中奖信息", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        Gson gson = new Gson();
                        ZhongJiangInfoBean bean = gson.fromJson(response, ZhongJiangInfoBean.class);
                        if (bean.getData() != null) {

                            zhongJiangxinxiAdapter.setNewData(bean.getData());
                            zhongJiangxinxiAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.clicent();
    }

    @Override
    protected void initLogic() {
        // Without a stored login, none of the three requests is sent, so bean stays null and every
        // draw attempt ends in rotation's failure toast.
        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            // The three requests go out one after another without waiting, so their replies may
            // arrive in any order; only this one's result gates the draw.
            getLotteryInfo(loginModle);

            //获取签到信息，获取用户积分
            getMemberSignInfo(loginModle);
            //获取中奖信息
            getZhongJiangInfo(loginModle);
        }

    }

    /**
     * Shows the user's forum score from the sign-in info. A successful reply without data shows a
     * toast, and an unsuccessful one is ignored.
     */
    private void getMemberSignInfo(LoginModle loginModle) {
        HttpUtils httpUtils = new HttpUtils(Contants.GETSIGNINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        Gson gson = new Gson();
                        QiaoDaoBean bean = gson.fromJson(response, QiaoDaoBean.class);

                        if (bean.getData() != null) {
                            tv_jifen.setText("当前积分：" + bean.getData().getForumScore());
                        } else {
                            showShortToast("数据为空");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.clicent();
    }

    /**
     * Prize id from the most recent successful draw response.
     */
    private int zhongjiangID;

    /**
     * Requests one draw and does nothing without a stored login. It is reached only through
     * rotation, which has already checked that bean is loaded.
     */
    private void choujiang() {
        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.CHOUJIANG) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("message", response);
                    // Slot used when the returned prizeId matches none of the loaded prizes.
                    int num = 8;//未匹配到奖品时默认为8
                    try {
                        final JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {

                            JSONObject object = jsonObject.getJSONObject("data");
                            zhongjiangID = object.getInt("prizeId");
                            // The spin starts before the target slot is known; the slot is only
                            // needed later, at the delayed stop.
                            lucky_panel.startGame();

                            // Scans the whole list, so with duplicate ids the last match wins.
                            // With prize ids "3", "7", "12", a returned prizeId of 7 gives num 1,
                            // and 99 leaves num at 8. A non-integer id makes parseInt throw
                            // NumberFormatException, which the JSONException catch below does not
                            // handle.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (zhongjiangID == Integer.parseInt(bean.getData().get(i).getPrizeId())) {
                                    num = i;
                                }
                            }
                            // Copied into a final local because the anonymous Runnable and Thread
                            // below can capture only final or effectively final variables.
                            final int finalNum = num;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The wait runs on a new thread, so the UI thread is not
                                    // blocked during the spin; tryToStop is then called from that
                                    // worker thread.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                // Minimum spin time of 5000 ms before the stop
                                                // request.
                                                Thread.sleep(5000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            Log.e("LuckyMonkeyPanelView", "====stay===" + finalNum);
                                            lucky_panel.tryToStop(finalNum);

                                            // Returns to the UI thread for the toast, which shows
                                            // the draw response's message after the stop request.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        showShortToast(jsonObject.getString("message"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }.start();
                                }
                            });

                            // Runs right after the delayed thread is started, so the new points
                            // total appears while the panel is still spinning. If jifen is
                            // missing, getString throws after the spin is already scheduled.
                            tv_jifen.setText("当前积分：" + object.getString("jifen") + "积分");

                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("token", loginModle.getToken());
            httpUtils.clicent();
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void rotation() {

        // Without the prize list, the result's slot cannot be looked up, so a toast replaces the
        // draw.
        if (bean == null) {
            showShortToast("获取奖品信息失败，无法抽奖");
            return;
        } else {
            choujiang();
        }
    }

    @Override
    public void endAnimation(int position) {
        // Reads position as an index into bean's prize list, the same ordering choujiang uses to
        // choose the stop slot.
        Toast.makeText(ChoujiangActivity.this, "恭喜你抽到了：" + bean.getData().get(position).getPrizeName(), Toast.LENGTH_SHORT).show();
    }
}
