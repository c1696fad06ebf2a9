/*
 * Builds the form for adding or editing a group-buy or seckill promotion for one goods item and
 * posts it to the server. initView picks the labels from the "type" extra and, when an "actorBean"
 * extra is present, prefills every field from it. onCreate binds the views, builds one shared time
 * picker and adds watchers that cap the stock and limit inputs at the selected goods count.
 * Choosing a goods item returns through onActivityResult. The confirm button checks that no field
 * is empty and then calls goAddGoods.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.BaseBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddGoodsActorListBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TeamActorListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GoodsPopu;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class AddTuanGouActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Not bound by ButterKnife; initView looks it up with findViewById, as it does the views on
     * the next two lines.
     */
    TextView titelTv;
    @BindView(R.id.xiangou)
    TextView xiangou;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    private TimePickerView pvCustomTime;
    TextView shangpin,etShangpin, shangpinjinejine, tuangou, shuoming, tvStartTime, tvEndTime;
    EditText etShangpinJinE, etKucun, etShuoming, etShuliang;
    int flag = 0;
    /**
     * Set to 1 when the picker is opened for the start time and to 2 for the end time;
     * onTimeSelect reads it to choose which rule applies.
     */
    int timeType = 0;//时间标记
    String days;
    @BindView(R.id.team_goods_rela)
    RelativeLayout teamGoodsRela;
    /**
     * selectGoodsNum is the upper bound the two watchers enforce. It defaults to "0", so before
     * any goods is chosen, typing "5" gives 5 > 0 and the field is reset to "0". In edit mode it
     * is set to "", which turns the cap off.
     */
    String selectGoodsId = "", selectGoodsName = "",selectGoodsNum="0";
    int mMonth;
    int mYear;
    int mDay;
    LoadingDialog dbo;
    GoodsPopu goodsPopu;
    String actorId = "";
    List<AddGoodsActorListBean.DataBean> list = new ArrayList<>();
    InputMethodManager imm;
    /**
     * Shared by both watchers; it holds the latest text of whichever field changed last, with
     * empty text stored as "0".
     */
    String inputNum = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addtuangou);
    }

    @Override
    protected void initView() {
        // Used to hide the soft keyboard before either time picker opens.
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        titelTv = findViewById(R.id.titel_tv);
        shangpin = findViewById(R.id.shangpin_add);
        etShangpin = findViewById(R.id.et_shangpin);
        shangpinjinejine = findViewById(R.id.shangpinjinejine);
        etShangpinJinE = findViewById(R.id.et_shangpin_jine);
        tuangou = findViewById(R.id.tuangou);
        shuoming = findViewById(R.id.shuoming);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        etKucun = findViewById(R.id.et_kucun);
        etShuoming = findViewById(R.id.et_shuoming);
        etShuliang = findViewById(R.id.et_shuliang);
        // The caller must pass a "type" extra, because equals is called on it. "1" selects the
        // seckill wording; any other value selects the group-buy wording. The same value is sent
        // later as actorType.
        if (getIntent().getStringExtra("type").equals("1")) {
            titelTv.setText("添加秒杀商品");
            shangpin.setText("秒杀商品");
            etShangpin.setHint("请选择秒杀商品");
            shangpinjinejine.setText("秒杀价格");
            etShangpinJinE.setHint("请填写秒杀价格");
            tuangou.setText("秒杀库存");
            shuoming.setText("秒杀说明");
        } else {
            titelTv.setText("添加团购商品");
            shangpin.setText("团购商品");
            etShangpin.setHint("请选择团购商品");
            shangpinjinejine.setText("团购价格");
            etShangpinJinE.setHint("请填写团购价格");
            tuangou.setText("团购库存");
            shuoming.setText("团购说明");
        }
        // Edit mode copies the stored promotion into the fields. Setting selectGoodsNum to ""
        // means the watchers will not cap the prefilled stock or limit values.
        if (getIntent().getSerializableExtra("actorBean") != null) {
            TeamActorListBean.DataBean actorBean = (TeamActorListBean.DataBean) getIntent().getSerializableExtra("actorBean");
            selectGoodsId = actorBean.getGoodsId();
            selectGoodsNum = "";
            etShangpin.setText(actorBean.getGoodsName());
            tvStartTime.setText(actorBean.getStartTime());
            tvEndTime.setText(actorBean.getEndTime());
            etKucun.setText(actorBean.getGoodsCount());
            etShuoming.setText(actorBean.getActorDesc());
            etShangpinJinE.setText(actorBean.getActorPrice());
            etShuliang.setText(actorBean.getLimitNum());
            actorId = actorBean.getActorId();
        }
    }

    @Override
    protected void initLogic() {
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
        ButterKnife.bind(this);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Built once here; the same picker instance serves both the start and the end field.
        initTimePicker();
        etKucun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as "0", so Integer.valueOf always gets a digit string when the
                // field is cleared.
                CharSequence chara = (s.length() == 0) ? "0" : s;
                inputNum = chara.toString();
                // For example, with selectGoodsNum "20", typing "25" gives 25 > 20, so the text is
                // replaced by "20". That setText fires this callback again with "20", which passes
                // the check, so the loop stops there.
                if (!TextUtils.isEmpty(selectGoodsNum) && Integer.valueOf(inputNum) > Integer.valueOf(selectGoodsNum)) {
                    etKucun.setText(selectGoodsNum);
                    ToastUtils.showShortToast(context, "不能大于库存数量");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etShuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence chara = (s.length() == 0) ? "0" : s;
                inputNum = chara.toString();
                // Caps the purchase limit by the same available goods count as the stock field,
                // using the same reset-and-toast rule.
                if (!TextUtils.isEmpty(selectGoodsNum) && Integer.valueOf(inputNum) > Integer.valueOf(selectGoodsNum)) {
                    etShuliang.setText(selectGoodsNum);
                    ToastUtils.showShortToast(context, "不能大于库存数量");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows a loading dialog, sends every form field plus the login id and token, and closes the
     * dialog in both callbacks. Only a successful response closes the screen.
     */
    private void goAddGoods() {
        LoadingDialog.Builder db = new LoadingDialog.Builder(this);
        dbo = db.create();
        dbo.show();
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.ADDTUANGOUMIAOSHANGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                dbo.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                dbo.dismiss();
                Log.e("添加团购", response);
                // The reply is parsed into BaseBean; its success flag decides between finishing
                // and the failure toast.
                BaseBean mBaseBean = new Gson().fromJson(response, BaseBean.class);
                if (mBaseBean.isSuccess()) {
                    finish();
                } else {
                    showShortToast("数据请求失败");
                }
                // Runs after either branch, so a failed request shows the generic toast followed
                // by the server's message.
                ToastUtils.showShortToast(context, mBaseBean.getMessage());
            }
        };
        // MyApplication.getLogin must return a logged-in user here, because its id and token are
        // read without a null check.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("shopId", getIntent().getStringExtra("shopId"));//商铺ID
        utils.addParam("goodsId", selectGoodsId);//商品ID
        utils.addParam("goodsName", etShangpin.getText().toString().trim());//商品标题
        utils.addParam("startTime", tvStartTime.getText().toString());//开始时间
        utils.addParam("endTime", tvEndTime.getText().toString());//结束时间
        utils.addParam("goodsCount", etKucun.getText().toString().trim());//库存数量
        // The description is wrapped in a paragraph tag, so the server receives it as HTML.
        utils.addParam("actorDesc", "<p>" + etShuoming.getText().toString().trim() + "</p>");//活动说明
        utils.addParam("actorPrice", etShangpinJinE.getText().toString().trim());//活动价格
        utils.addParam("actorType", getIntent().getStringExtra("type"));//活动类型
        utils.addParam("limitNum", etShuliang.getText().toString().trim());//限购数量
        utils.clicent();
    }


    /**
     * The TextView passed to show() comes back as v in onTimeSelect, so one listener writes to
     * whichever field opened the picker.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 28);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView btn = (TextView) v;
                // Start pick: if no end time is set, the start is written. If the new start is
                // after the current end, the end field is cleared and the start is left unchanged,
                // so the user must pick the start again.
                if (timeType == 1) {//开始时间
                    if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        btn.setText(getTimes(date));
                    } else {
                        if (date.after(getDate(tvEndTime.getText().toString()))) {
                            tvEndTime.setText("");
                        } else {
                            btn.setText(getTimes(date));
                        }
                    }
                } else if (timeType == 2) {//结束时间
                    // End pick: a date before the start gives a toast and leaves the field
                    // unchanged. The start text is never empty here, because the rl_end click
                    // refuses to open the picker until a start is set.
                    if (date.before(getDate(tvStartTime.getText().toString()))) {
                        Toast.makeText(context, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        btn.setText(getTimes(date));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都有label。
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentSize(21)
                .setDate(selectedDate)// 系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(0xffff0000)
                .setCancelColor(0xff000000)
                .build();
    }

    /**
     * Uses the same "yyyy-MM-dd HH:mm:ss" pattern that getDate parses, so text written here can be
     * read back for the start/end comparison.
     */
    public static String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x121 is the request code used when opening SelelctGoodsListActivity. A null result
        // leaves the earlier selection as it was. The returned goodsCount becomes both the
        // watchers' cap and the stock hint.
        if (requestCode == 0x121 && data != null) {
            selectGoodsName = data.getStringExtra("goodsName");
            selectGoodsId = data.getStringExtra("goodsId");
            selectGoodsNum=data.getStringExtra("goodsCount");
            etKucun.setHint("可用库存"+selectGoodsNum);
            etShangpin.setText(selectGoodsName);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_queding, R.id.rl_start, R.id.rl_end, R.id.team_goods_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Fields are checked in screen order and the first empty one stops the submit with its
            // own toast. Only emptiness is checked here; the limits come from the watchers and the
            // time picker rules.
            case R.id.tv_queding:
                String shangpin = etShangpin.getText().toString();
                String strNu = etShangpinJinE.getText().toString();
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                String kucun = etKucun.getText().toString();
                String shuliang = etShuliang.getText().toString();
                String shuomings = etShuoming.getText().toString();
                if (TextUtils.isEmpty(shangpin)) {
                    showShortToast("请选择商品");
                    return;
                } else if (TextUtils.isEmpty(strNu)) {
                    showShortToast("请填写商品金额");
                    return;
                } else if (TextUtils.isEmpty(start)) {
                    showShortToast("请选择开始时间");
                    return;
                } else if (TextUtils.isEmpty(end)) {
                    showShortToast("请选择结束时间");
                    return;
                } else if (TextUtils.isEmpty(kucun)) {
                    showShortToast("请填写库存数量");
                    return;
                } else if (TextUtils.isEmpty(shuliang)) {
                    showShortToast("请填写团购数量");
                    return;
                } else if (TextUtils.isEmpty(shuomings)) {
                    showShortToast("请填写团购说明");
                    return;
                }
                goAddGoods();
                break;
            case R.id.rl_start:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                if (pvCustomTime != null) {
                    pvCustomTime.show(tvStartTime);
                    // timeType is set right after show(). That is early enough, because the
                    // listener reads it only when the user confirms a time.
                    timeType = 1;
                }
                break;
            case R.id.rl_end:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showShortToast(context, "请先选择开始时间");
                    return;
                }
                if (pvCustomTime != null) {
                    pvCustomTime.show(tvEndTime);
                    timeType = 2;
                }
                break;
            // The goods list is limited to the current shop, and its result arrives in
            // onActivityResult under request code 0x121.
            case R.id.team_goods_rela:
                startActivityForResult(new Intent(context, SelelctGoodsListActivity.class)
                        .putExtra("shopId", getIntent().getStringExtra("shopId")), 0x121);
                break;
        }
    }

    /**
     * Parses text in the getTimes pattern. If parsing fails, it returns the Date created on entry,
     * which is the current time; for example, "" compares as now.
     */
    private Date getDate(String date) {
        Date date1 = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }

}
