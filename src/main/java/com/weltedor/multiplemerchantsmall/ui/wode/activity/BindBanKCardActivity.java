/*
 * Collects a cardholder name and card number and looks up the bank name from the number as it is
 * typed. It then forwards all three values to EditBankCardActivity. The TextWatcher in initLogic
 * writes the lookup result into bankNameTv, and the next button reads it back from that TextView.
 * An empty bank label is therefore what rejects a number the lookup does not recognise. The
 * activity registers with EventBus in initContentView and unregisters in onDestroy. A
 * BindBankEvent posted in that window closes it, so a later step of the flow can dismiss this
 * screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.BindBankEvent;
import com.weltedor.multiplemerchantsmall.utils.BankInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 绑定银行卡
 *
 */

public class BindBanKCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Looked up by hand in initView rather than bound, so it stays null until initView runs.
     */
    private EditText etCardNumber;

    @BindView(R.id.et_card_person) //  姓名
            EditText etCardPerson;

    @BindView(R.id.rl_card_type) //  选择卡类型
            RelativeLayout rlCardType;

    @BindView(R.id.bankNameTv)  //  银行卡类型
            TextView bankNameTv;

    @BindView(R.id.btn_next)  //   下一步
            Button btnNext;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindbankcard);
        // Paired with the unregister in onDestroy; without it onBindBankEvent never receives
        // anything.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankEvent(BindBankEvent bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, EventBus no longer holds or calls into the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
    }

    @Override
    protected void initLogic() {
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text triggers a lookup, so clearing the field keeps the last bank
                // name in bankNameTv.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    // Spaces are stripped before the lookup, so "1234 5678" is looked up as
                    // "12345678".
                    bankName = BankInfo.getDetailNameOfBank(etCardNumber.getText().toString().replaceAll(" ", ""));
                    // A null or empty result clears the label, and the next button then refuses
                    // the number.
                    if (!TextUtils.isEmpty(bankName)) {
                        bankNameTv.setText(bankName);
                    } else {
                        bankNameTv.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Latest lookup result, written by the watcher; the next button reads bankNameTv instead of
     * this field.
     */
    private String bankName;

    @OnClick({R.id.iv_back, R.id.rl_card_type, R.id.btn_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;

            case R.id.rl_card_type:

                break;

            case R.id.btn_next:  // 下一步

                //  持卡人姓名
                String cardOwner = etCardPerson.getText().toString().trim();

                //  卡号
                String cardNo = etCardNumber.getText().toString().trim();

                //  银行卡类型
                String bankNames = bankNameTv.getText().toString().trim();

                // Checks run in order: name, then number, then bank label. The first empty one
                // shows its toast and returns without navigating.
                if (TextUtils.isEmpty(cardOwner)) {

                    //  请输入持卡人名称
                    ToastUtils.showShortToast(this, "请输入持卡人姓名");
                    return;
                }

                // cardNo is only trimmed, so inner spaces reach the next screen; only the lookup
                // strips them.
                if (TextUtils.isEmpty(cardNo)) {

                    //  请输入银行卡卡号
                    ToastUtils.showShortToast(this, "请输入银行卡卡号");
                    return;
                }

                // Empty here means the lookup found no bank for the typed number.
                if (TextUtils.isEmpty(bankNames)) {
                    ToastUtils.showShortToast(this, "您输入的银行卡卡号不正确");
                    return;
                }

                // 下一步 跳转
                startActivity(new Intent(this, EditBankCardActivity.class).putExtra("cardOwner", cardOwner)
                        .putExtra("cardNo", cardNo).putExtra("bankName", bankNames));

                break;
        }
    }
}
