/*
 * Nickname editor that only returns text. The save button puts the trimmed field content into the
 * result under nicheng and finishes, while the back icon finishes with no result.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;

/**
 * 修改昵称：把填写的内容交回个人信息页保存
 */
public class XiuGaiNiChengActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_nicheng)
    EditText etNiCheng;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiugai_nicheng);
        ButterKnife.bind(this);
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

    @OnClick({R.id.iv_back, R.id.tv_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // No setResult on this path, so the caller sees RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_baocun:
                // Trimming happens before the text is returned, and empty text is not rejected.
                // The caller can therefore receive an empty string; for example, input of only
                // spaces gives "".
                setResult(RESULT_OK, new Intent().putExtra("nicheng", etNiCheng.getText().toString().trim()));
                finish();
                break;
        }
    }
}
