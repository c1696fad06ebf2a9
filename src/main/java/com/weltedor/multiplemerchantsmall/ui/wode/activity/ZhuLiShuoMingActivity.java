/*
 * Displays a boost description passed in by the caller under the "jieshao" extra, with a back icon
 * that closes the screen. Only initView does any work.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;

public class ZhuLiShuoMingActivity extends BaseActivity {
    private TextView tv_shuoming;
    private ImageView iv_back;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhulishuoming);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The description text view is only looked up and filled when the extra is non-null and
        // non-empty; otherwise whatever text the layout defines stays visible.
        String jieshao = getIntent().getStringExtra("jieshao");
        if (!TextUtils.isEmpty(jieshao)) {
            tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
            tv_shuoming.setText(jieshao);
        }

    }

    @Override
    protected void initLogic() {

    }
}
