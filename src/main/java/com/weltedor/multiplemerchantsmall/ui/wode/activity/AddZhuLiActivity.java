/*
 * Collects the fields of a new ZhuLi activity for one shop, checks them in a fixed order and posts
 * them with the chosen images through HttpUtils to Contants.SHOPADDHELPACTOR. The goods and their
 * available stock come back from ZhuLiGoodsDataActivity under REQUEST_GOODS, and that stock
 * becomes the upper bound for the entered stock. Images come from the ImagePicker instance under
 * IMAGE_PICKER and are kept in list. After every add or removal, the picker's select limit is
 * reset to MAX_PCITURE minus the list size. On a success response, a ZhuLiEvent is posted on the
 * default EventBus and the screen closes.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.AddZhuLiAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiEvent;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ImageLoaderUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 添加助力活动：选商品 (ZhuLiGoodsDataActivity)，价格、助力人数、库存、起止日期、说明、最多3张图
 */
public class AddZhuLiActivity extends BaseActivity implements SearchTipsGroupView.OnItemClick {
    /**
     * Request codes that let onActivityResult tell a goods selection apart from an image pick.
     */
    private static final int IMAGE_PICKER = 1000;
    private static final int REQUEST_GOODS = 1001;
    /**
     * Cap on the number of images held in list. Both onActivityResult and onClick derive the
     * picker limit from it.
     */
    private final int MAX_PCITURE = 3;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_person_num)
    EditText etPersonNum;
    @BindView(R.id.et_kucun)
    EditText etKucun;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_shuoming)
    EditText etShuoming;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    private AddZhuLiAdapter adapter;
    private ImagePicker imagePicker;
    /**
     * Images chosen so far, never more than MAX_PCITURE. Each entry's path is uploaded as a pic
     * file in addHelpActor.
     */
    private List<ImageItem> list = new ArrayList<>();
    private String shopId;
    /**
     * An empty goodsId means no goods have been picked yet, and the submit checks stop at the
     * first test.
     */
    private String goodsId = "";
    /**
     * Available stock as text. Before any goods are picked it is "0", so any positive stock entry
     * fails the ceiling check.
     */
    private String goodsCount = "0";
    /**
     * Set when a date row is tapped, so the single date listener knows whether to fill the start
     * or the end field.
     */
    private boolean pickStart;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_zhuli);
        ButterKnife.bind(this);
        // The shop id is forwarded to the goods picker and sent with the final request.
        shopId = getIntent().getStringExtra("shopId");
        // The instance is set to multi-select with camera and a limit of MAX_PCITURE. Later calls
        // only adjust the limit.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(MAX_PCITURE);
        // The three-column grid shows up to the three allowed images in one row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddZhuLiAdapter(this, this);
        rvPic.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Removes the tapped image and gives that slot back to the picker. For example, holding 3
     * images and removing one leaves 2, so the limit becomes 1.
     */
    @Override
    public void onClick(int position) {
        list.remove(position);
        imagePicker.setSelectLimit(MAX_PCITURE - list.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras from the Intent, so a result without one is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_OK) {
            // A new goods pick replaces the previous goodsId and ceiling. The stock field's hint
            // then shows goodsCount after a label.
            goodsId = data.getStringExtra("goodsId");
            goodsCount = data.getStringExtra("goodsCount");
            tvGoodsName.setText(data.getStringExtra("goodsName"));
            etKucun.setHint("可用库存" + goodsCount);
        } else if (requestCode == IMAGE_PICKER && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picked items arrive as a serialized list under the picker's result key.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem item : images) {
                // The path is lower-cased so that upper-case extensions such as .JPG still pass
                // the format check.
                String path = item.path.toLowerCase();
                // A file that is not jpg, jpeg or png gets a toast and is skipped, and the rest of
                // the loop continues.
                if (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".png")) {
                    showShortToast("文件格式不支持");
                } else if (list.size() < MAX_PCITURE) {
                    list.add(item);
                }
            }
            adapter.setList(list);
            imagePicker.setSelectLimit(MAX_PCITURE - list.size());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_queding, R.id.rl_goods, R.id.rl_start, R.id.rl_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_goods:
                startActivityForResult(new Intent(this, ZhuLiGoodsDataActivity.class).putExtra("shopId", shopId), REQUEST_GOODS);
                break;
            case R.id.rl_start:
            case R.id.rl_end:
                // Both rows share one dialog. pickStart records which row opened it.
                pickStart = view.getId() == R.id.rl_start;
                // The dialog opens on the current date.
                Calendar ca = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1. Month index 2 and day 5
                        // become -03-05.
                        String date = String.format("%d-%02d-%02d", year, month + 1, day);
                        if (pickStart) {
                            // The start date is set to the beginning of the day and the end date
                            // to its last second. This makes a one-day activity valid.
                            tvStartTime.setText(date + " 00:00:00");
                        } else {
                            tvEndTime.setText(date + " 23:59:59");
                        }
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_queding:
                // The checks run in order, and only the first failing one shows its toast.
                String kucun = etKucun.getText().toString().trim();
                if (TextUtils.isEmpty(goodsId)) {
                    showShortToast("请选择助力商品");
                } else if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    showShortToast("请输入助力价格");
                } else if (TextUtils.isEmpty(etPersonNum.getText().toString().trim())) {
                    showShortToast("请输入助力人数");
                } else if (TextUtils.isEmpty(kucun)) {
                    showShortToast("请输入库存数量");
                } else if (!isInt(kucun) || !isInt(goodsCount) || Integer.parseInt(kucun) > Integer.parseInt(goodsCount)) {
                    showShortToast("不能大于库存数量");
                } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showShortToast("请选择开始时间");
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    showShortToast("请选择结束时间");
                } else if (tvEndTime.getText().toString().compareTo(tvStartTime.getText().toString()) < 0) {
                    showShortToast("结束时间不能早于开始时间");
                } else if (TextUtils.isEmpty(etShuoming.getText().toString().trim())) {
                    showShortToast("请输入活动说明");
                } else if (list.size() == 0) {
                    showShortToast("请上传活动图片");
                } else {
                    addHelpActor();
                }
                break;
        }
    }

    /**
     * Reports whether s parses as a Java int. Blank text, decimals and values outside the int
     * range all return false.
     */
    private static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Builds the multipart request from the validated fields. It runs only after every check in
     * onViewClicked has passed.
     */
    private void addHelpActor() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHOPADDHELPACTOR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown whether or not the request succeeded. Only
                    // success posts the event and closes the screen.
                    showShortToast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("success")) {
                        EventBus.getDefault().post(new ZhuLiEvent());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("goodsId", goodsId);
        utils.addParam("goodsName", tvGoodsName.getText().toString());
        utils.addParam("actorPrice", etPrice.getText().toString().trim());
        utils.addParam("personNeed", etPersonNum.getText().toString().trim());
        // This sends the stock the user entered, not the available stock held in the goodsCount
        // field.
        utils.addParam("goodsCount", etKucun.getText().toString().trim());
        utils.addParam("startTime", tvStartTime.getText().toString());
        utils.addParam("endTime", tvEndTime.getText().toString());
        utils.addParam("helpDesc", etShuoming.getText().toString().trim());
        // Each image is added under the same pic key with its own file name.
        for (ImageItem item : list) {
            File file = new File(item.path);
            utils.addFile("pic", file.getName(), file);
        }
        // This is called only after all parameters and files have been added.
        utils.clicent();
    }
}
