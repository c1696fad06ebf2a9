/*
 * Builds a nearby screen with a shop/goods radio toggle above a tab strip and a pager that holds
 * one child fragment per category title. Each page is created in initView and given its index as a
 * string class_id. The two toggle buttons post a RefreshFujin event on the default EventBus, with
 * false for the shop button and true for the goods button. ButterKnife views are bound when the
 * content view is inflated and unbound in onDestroyView.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.fragment.BaseFragment;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.RefreshFujin;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近（首页第二个tab）：店铺 / 商品 切换，按分类分页显示附近的店铺或商品
 */
public class FujinFragment extends BaseFragment {
    @BindView(R.id.rb_dianpu)
    RadioButton rbDianpu;
    @BindView(R.id.rb_shangpin)
    RadioButton rbShangpin;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    /**
     * Handle returned by ButterKnife.bind in initContentView; it is released in onDestroyView so
     * the bound views are not held after the view is gone.
     */
    Unbinder unbinder;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    /**
     * Tab titles. Each title's array index becomes that page's class_id, so "全部" is sent as "0"
     * and the last title as "6".
     */
    private String[] strings = {"全部", "男装", "女装", "鞋包", "服饰", "电器", "鞋子"};

    /**
     * Arguments are attached only when a bundle is given; a null bundle leaves the fragment
     * without arguments.
     */
    public static FujinFragment newInstance(Bundle bundle) {
        FujinFragment fragment = new FujinFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fujin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager());
        for (int i = 0; i < strings.length; i++) {
            Bundle bundle = new Bundle();
            // The class_id is the position in strings as text, e.g. i = 2 gives "2"; reordering
            // the titles changes which id each tab sends.
            bundle.putString("class_id", i + "");
            mBaseFragmentStatePagerAdapter.addFragment(FuJinClassFragment.newInstance(bundle), strings[i]);
        }
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        // The limit equals the page count (7), so every category page is kept loaded rather than
        // destroyed when swiped away.
        vpBasePager.setOffscreenPageLimit(strings.length);
        tlBaseTab.setupWithViewPager(vpBasePager);
        // Checks the shop button at start. setChecked does not fire the click handler, so no
        // RefreshFujin event is posted here.
        rbDianpu.setChecked(true);
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Either button posts a new event on every click, even when it was already checked.
     */
    @OnClick({R.id.rb_dianpu, R.id.rb_shangpin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_dianpu:
                EventBus.getDefault().post(new RefreshFujin(false));
                break;
            case R.id.rb_shangpin:
                EventBus.getDefault().post(new RefreshFujin(true));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
