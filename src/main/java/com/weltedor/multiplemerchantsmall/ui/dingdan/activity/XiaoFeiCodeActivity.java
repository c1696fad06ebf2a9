/*
 * Shows the consumption code for one order as a QR image plus text, along with its expiry time or
 * an expired state. initLogic calls getPayCode. That method posts the logged-in user's credentials
 * and the intent's orderId, and handles the reply in the HTTP callbacks. On a successful reply,
 * the check code becomes a QR bitmap, and the info string picks which of three visibility layouts
 * to show.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.PayCodeBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DensityUtil;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class XiaoFeiCodeActivity extends BaseActivity {
	@BindView(R.id.iv_erweima)
	ImageView ivErweima;
	@BindView(R.id.iv_erweima_used)
	ImageView ivErweimaUsed;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.time_yidaoqi_ll)
	LinearLayout timeYidaoqiLl;
	@BindView(R.id.time_ll)
	LinearLayout timeLl;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_erweima_bg)
	ImageView ivErweimaBg;

	/**
	 * 设置contentView
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xiaofeicode);
		// Fills every @BindView field, including tvXiaofeicode declared below, so the views can be
		// used once this returns.
		ButterKnife.bind(this); // 绑定到 Activity
	}
	@BindView(R.id.tv_xiaofeicode)
	TextView tvXiaofeicode;
	/**
	 * 初始化view
	 */
	@Override
	protected void initView() {

	}

	/**
	 * 获取页面初始化需要的数据
	 */
	@Override
	protected void initLogic() {
		// All of the screen's data comes from the one request started here.
		getPayCode();
	}

	private void getPayCode() {
		// The stored login supplies the id, loginname and token parameters sent below.
		LoginModle login = MyApplication.getLogin();
		HttpUtils utils = new HttpUtils(Contants.GETCHECKCODE) {
			@Override
			public void onError(Call call, Exception e, int id) {
				// A network failure only shows a long toast, and the views keep their layout
				// defaults.
				Toast.makeText(XiaoFeiCodeActivity.this.context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("消费码",response);
				// The JSON reply is mapped onto PayCodeBean. When isSuccess() is false, nothing on
				// screen changes.
				PayCodeBean bean = new Gson().fromJson(response, PayCodeBean.class);
				if(bean.isSuccess()){
					try {
						// Encodes the check code into a QR image sized at 200dp converted to
						// pixels. If this fails the exception is only printed, and the status
						// handling below still runs.
						Bitmap erweimaBitmap = MyApplication.createQRCode(bean.getCheckCode(), DensityUtil.dip2px(XiaoFeiCodeActivity.this, 200));
						ivErweima.setImageBitmap(erweimaBitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The info text chooses one of three display states. Any other value leaves
					// visibility as it was.
					String status = bean.getInfo();
					if(status.equals("已使用")){//已使用
						// A used code shows the overlay image but still shows the code text and
						// the expiry time.
						ivErweimaBg.setVisibility(View.VISIBLE);
						timeYidaoqiLl.setVisibility(View.GONE);
						timeLl.setVisibility(View.VISIBLE);
						tvXiaofeicode.setText("消费码: "+bean.getCheckCode());
						tvTime.setText(bean.getCheckCodeEndTime()+"到期");
					}else if(status.equals("未使用")){//未使用
						// An unused code hides the overlay and shows the code and its expiry time.
						ivErweimaBg.setVisibility(View.GONE);
						timeYidaoqiLl.setVisibility(View.GONE);
						timeLl.setVisibility(View.VISIBLE);
						tvXiaofeicode.setText("消费码: "+bean.getCheckCode());
						tvTime.setText(bean.getCheckCodeEndTime()+"到期");
					}else if(status.equals("已过期")){//已过期
						// An expired code shows the overlay and the expired row, hides the time
						// row, and leaves the code text unset.
						ivErweimaBg.setVisibility(View.VISIBLE);
						timeYidaoqiLl.setVisibility(View.VISIBLE);
						timeLl.setVisibility(View.GONE);
					}
				}
			}
		};
		utils.addParam("id",login.getUserid());
		utils.addParam("loginname",login.getLoginname());
		utils.addParam("token",login.getToken());
		// getStringExtra returns null when the launching intent carries no orderId.
		utils.addParam("orderId",getIntent().getStringExtra("orderId"));
		// Sends the request, and onResponse or onError runs when it completes.
		utils.clicent();
	}

	/**
	 * 获取bundle参数
	 *
	 * @param bundle
	 */
	@Override
	protected void getBundleExtras(Bundle bundle) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this); // 绑定到 Activity
	}


	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		// Tapping the back image closes this screen.
		finish();
	}
}
