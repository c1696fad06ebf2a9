/*
 * Collects an amount, two limits and a start and end date for a shop coupon, then posts them to
 * the server. initLogic reads the shop id. rl_start and rl_end open a DatePickerDialog, and flag
 * records which field the chosen date goes to. The confirm button rejects any empty field and then
 * calls shopAddPrefer, which closes the screen on success or shows the server message otherwise.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加优惠券
 */

public class AddYouHuiQuanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.et_shangxian)
    EditText etShangxian;
    @BindView(R.id.et_xiaxian)
    EditText etXiaxian;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.xiaxian)
    TextView xiaxian;

    /**
     * Read from the "shopId" extra in initLogic and sent unchanged with the request.
     */
    private String shopId;
    /**
     * 1 means the next picked date goes to the start field, 0 to the end field. Its default of 0
     * matches the end field.
     */
    int flag = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addyouhuiquan);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        shopId = getIntent().getStringExtra("shopId");
    }

    /**
     * Reads the raw reply with org.json. The boolean "success" chooses between finishing and
     * showing "message". A JSONException, such as a missing key, is only printed, so the screen
     * stays open with no toast.
     */
    private void shopAddPrefer() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHOPADDPREFER) {

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        showShortToast("添加成功");
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id",loginModle.getUserid());
        utils.addParam("token",loginModle.getToken());
        utils.addParam("shopId",shopId);
        // etXiaxian feeds leastConsume and etShangxian feeds maxGet; the labels and parameter
        // names are paired this way here.
        utils.addParam("preferMoney",etJine.getText().toString().trim());
        utils.addParam("leastConsume",etXiaxian.getText().toString().trim());
        utils.addParam("maxGet",etShangxian.getText().toString().trim());
        utils.addParam("startDate",tvStartTime.getText().toString());
        utils.addParam("endDate",tvEndTime.getText().toString());
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 建立一个日历, 默认情况下, 日历以当前时间初始化.
         */
        Calendar ca = Calendar.getInstance();
        // Both dialogs first open on today. After a pick, onDateSet overwrites these fields, so
        // the next dialog opens on the last chosen date.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back,R.id.tv_queding,R.id.rl_start,R.id.rl_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding:
                // Checked in the order amount, upper limit, lower limit, start, end; the first
                // empty one stops the submit. The dates are not compared with each other.
                if(TextUtils.isEmpty(etJine.getText().toString().trim())){
                    showShortToast("请填写金额");
                    return;
                }else if(TextUtils.isEmpty(etShangxian.getText().toString().trim())){
                    showShortToast("领取上限不能为空");
                    return;
                }else if(TextUtils.isEmpty(etXiaxian.getText().toString().trim())){
                    showShortToast("领取下限不能为空");
                    return;
                }else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showShortToast("请填写开始时间");
                    return;
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    showShortToast("请填写结束时间");
                    return;
                }
                shopAddPrefer();
                break;
            case R.id.rl_start:
                new DatePickerDialog(this, onDateSetListener,
                        mYear, mMonth, mDay).show();
                // Set after show(); the listener runs only once the user confirms, so it sees this
                // value.
                flag = 1;
                break;
            case R.id.rl_end:
                new DatePickerDialog(this, onDateSetListener,
                        mYear, mMonth, mDay).show();
                flag = 0;
                break;
        }
    }

    String days;
    /**
     * These fields are shared by both pickers and hold the last date picked in either of them.
     */
    int mYear;
    int mMonth;
    int mDay;

    //设置日期 利用StringBuffer追加
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear is zero-based, so 1 is added. The month and the day each get a leading "0"
        // when below 10; for example, monthOfYear 2 and dayOfMonth 5 give "<year>-03-05".
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            if ((mMonth + 1) < 10) {
                if (mDay < 10) {
                    days = new StringBuffer().append(mYear).append("-").append("0").
                            append(mMonth + 1).append("-").append("0").append(mDay).append("").toString();
                } else {
                    days = new StringBuffer().append(mYear).append("-").append("0").
                            append(mMonth + 1).append("-").append(mDay).append("").toString();
                }
            } else {
                if (mDay < 10) {
                    days = new StringBuffer().append(mYear).append("-").append((mMonth + 1)).append("-").append("0").
                            append(mDay).append("").toString();
                } else {
                    days = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-")
                            .append(mDay).append("").toString();
                }
            }

            // flag is 0 after the end picker was opened and 1 after the start picker.
            if (flag==0) {
                tvEndTime.setText(days);
            } else {
                tvStartTime.setText(days);
            }

        }
    };
}
