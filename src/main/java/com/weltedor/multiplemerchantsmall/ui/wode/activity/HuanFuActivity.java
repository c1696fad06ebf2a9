/*
 * Lists the selectable themes and hands the tapped one back to the caller as an activity result.
 * initView builds one inflated row per theme index, labels it with ThemeHelper.getName and marks
 * the index that ThemeHelper.getTheme reports as current.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.ThemeHelper;

/**
 * 换肤：选中的主题交回首页（mCurrentTheme）由首页切换
 */
public class HuanFuActivity extends BaseActivity {

    // the themes ThemeHelper names (默认、蓝、绿、橙、红)
    private static final int THEME_COUNT = 5;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_theme)
    LinearLayout llTheme;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_huanfu);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        int current = ThemeHelper.getTheme(this);
        for (int i = 0; i < THEME_COUNT; i++) {
            // Copied into a final local because the anonymous click listener must capture a value
            // that does not change with i; tapping row 2 returns 2.
            final int theme = i;
            TextView tv = (TextView) View.inflate(this, R.layout.item_huanfu, null);
            tv.setText(ThemeHelper.getName(i) + (i == current ? "（当前）" : ""));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("mCurrentTheme", theme));
                    finish();
                }
            });
            llTheme.addView(tv);
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Leaving by the back icon sets no result, so the caller receives RESULT_CANCELED and no
        // extra.
        finish();
    }
}
