/*
 * Hosts the home screen: a row of category tabs over a pager, plus title-bar actions.
 * `initContentView` inflates the layout, binds views and registers with EventBus. `initView` then
 * fills the pager with one HomeClassFragment per entry in `strings`, passing the index as
 * `class_id`, and links the TabLayout to it. Title-bar taps open search, the map city picker, or a
 * small dialog with three more entries. A `LocationEvet` delivered on the main thread updates the
 * district label and asks each page to refresh. View bindings are released in `onDestroyView`,
 * while the EventBus registration lasts until `onDestroy`.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LocationEvet;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.ChoujiangActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.QianDaoActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MapSelectCityActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OneTwoClassListBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.NoScrollViewPager;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.SystemMsgActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.TabLayoutUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {


    /**
     * Passed to the host activity's `startActivityForResult`, so the picked city comes back to the
     * activity's `onActivityResult`, not to this fragment.
     */
    public static final int REQUEST_CODE_MAP = 2000;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;

    @BindView(R.id.tv_title_diqu)
    TextView tvTitleDiqu;

    @BindView(R.id.vp_base_pager)
    NoScrollViewPager vpBasePager;
    @BindView(R.id.tv_title_sousuo)
    TextView tvTitleSousuo;
    @BindView(R.id.tv_title_gengduo)
    TextView tvTitleGengduo;
    @BindView(R.id.tv_title_shangcheng)
    TextView tvTitleShangcheng;
    LoginModle loginModle;
    /**
     * Set in `initContentView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    /**
     * Tab titles. Their count fixes the number of pages, and their indexes become the `class_id`
     * values "0" to "6".
     */
    private String[] strings = {"首页","男装","女装","鞋包","服饰","电器","鞋子"};


    /**
     * Index of the most recently selected tab, written by the listener in `initView`; it stays 0
     * until a tab is selected.
     */
    private  int postion=0;
    /**
     * Arguments are set only for a non-null bundle, so passing null yields a fragment with no
     * arguments.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the `unregister` in `onDestroy`, so `refresh` may still be called after the
        // view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    private View popupView;

    @Override
    protected void initView(View view) {
        loginModle = MyApplication.getLogin();

        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager());
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        // Linked before any page exists. `setupWithViewPager` repopulates the tabs from the
        // adapter whenever `addFragment` calls `notifyDataSetChanged`, giving one tab per page.
        tlBaseTab.setupWithViewPager(vpBasePager);

        // With 7 pages, a limit of 7 keeps every page alive on either side of the current one, so
        // switching tabs does not recreate them.
        vpBasePager.setOffscreenPageLimit(7);
        for (int i = 0; i < strings.length; i++) {
            Bundle bundle = new Bundle();
            // For example, the fourth title gets `class_id` "3".
            bundle.putString("class_id", i+"");
            HomeClassFragment frament2 = HomeClassFragment.newInstance(bundle);

            addFragment(frament2, strings[i]);

        }

        TabLayoutUtil  tabLayoutUtil = new TabLayoutUtil();
        tabLayoutUtil.reflex(tlBaseTab);
        vpBasePager.setNoScroll(true);

        tlBaseTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //在onTabSelected方法中可以获取选中Tab的位置
                postion = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    @Override
    public  void onDestroyView() {
        super. onDestroyView();
        // Clears the bound view fields, `tvTitleDiqu` included. That is why `refresh` checks it
        // for null before using it.
        unbinder.unbind();
    }


    @Override
    protected void initLogic() {

    }

    /**
     * Sends the user's id and token to `Contants.GETiNDEXCAT`. When `success` is true the body is
     * parsed into `OneTwoClassListBean`; otherwise the server's `message` is toasted.
     */
    private void getClassList() {


        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETiNDEXCAT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(HomeFragment.this.context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取一二级分类 ", response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // `getBoolean` throws `JSONException` if `success` is missing or not a
                    // boolean, and control then falls to the catch below.
                    boolean status = jsonObject.getBoolean("success");

                    if (status) {
                        OneTwoClassListBean bean = new Gson().fromJson(response, OneTwoClassListBean.class);
                    } else {
                        ToastUtils.showShortToast(HomeFragment.this.context, jsonObject.getString("message"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Requires a stored login, since `getUserid` is called on the result of
        // `MyApplication.getLogin()` without a null check.
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());

        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * 添加frament及其标题
     *
     * @param fragment
     * @param title
     */
    protected void addFragment(Fragment fragment, String title) {
        // Notifying after each add lets the pager and tabs see the new count. During `initView`
        // this happens seven times, once per title.
        mBaseFragmentStatePagerAdapter.addFragment(fragment, title);
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_title_sousuo, R.id.tv_title_diqu, R.id.tv_title_gengduo, R.id.tv_title_shangcheng})
    public void onViewClicked(View view) {
        // The four cases match the four ids in `@OnClick`; any other id falls through and does
        // nothing.
        switch (view.getId()) {

            case R.id.tv_title_sousuo:
                readyGo(SearchActivity.class);
                break;

            case R.id.tv_title_diqu:
                //跳转到地图定位
                Intent i = new Intent();
                i.setClass(getActivity(), MapSelectCityActivity.class);
                getActivity().startActivityForResult(i,REQUEST_CODE_MAP);
                break;
            case R.id.tv_title_gengduo:
                // `initwindow` must run first: it replaces `popupView` with a freshly inflated
                // layout shown in a new dialog, and the lookups below read from that instance.
                // Each tap therefore builds a new dialog and new listeners.
                initwindow();
                TextView tv_fbtw=(TextView) popupView.findViewById(R.id.tv_fbtw);
                TextView tv_scsp=(TextView) popupView.findViewById(R.id.tv_scsp);//抽奖
                TextView tv_pxsp=(TextView) popupView.findViewById(R.id.tv_pxsp);//签到
                tv_fbtw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                    }
                });
                tv_scsp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ChoujiangActivity.class));
                    }
                });
                tv_pxsp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), QianDaoActivity.class));
                    }
                });
                break;
        }
    }


    /**
     * Shows the dialog near the top-right corner. With RIGHT gravity, `lp.x` is an offset from the
     * right edge. For example, a width of 1080 gives x = 54, and a density of 3 gives a 75-pixel
     * bar estimate, so y = 125.
     */
    private void initwindow() {
        popupView = View.inflate(getActivity(), R.layout.popwin_view_gengduo, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.RIGHT | Gravity.TOP);
        lp.x = (int) (MyApplication.width * 0.05);
        lp.y = (int) getStatusBarHeight(context) + 50;
        w.setAttributes(lp);
        dialog.show();

    }

    private double getStatusBarHeight(Context context) {
        // Estimates the status bar as 25 dp rounded up to whole pixels rather than reading it from
        // the system. For example, a density of 2.75 gives ceil(68.75) = 69.
        double statusBarHeight = Math.ceil(25 * context.getResources().getDisplayMetrics().density);
        return statusBarHeight;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LocationEvet locationEvet) {
        Log.e("首页接到刷新通知", locationEvet.getType());
        // `tvTitleDiqu` is null once `onDestroyView` has unbound, so events arriving without a
        // view are ignored.
        if (tvTitleDiqu != null) {
            LoginModle loginModle = MyApplication.getLogin();
            // Nothing is updated or refreshed unless a district is stored.
            if (loginModle.getMyDistrict() != null) {
                tvTitleDiqu.setText(loginModle.getMyDistrict());
                Log.e("首页接到刷新通知", loginModle.getMyDistrict());
                for (int i = 0; i < mBaseFragmentStatePagerAdapter.getCount(); i++) {
                    // The cast relies on `initView` having added only HomeClassFragment pages to
                    // this adapter.
                    HomeClassFragment homeClassFragment = (HomeClassFragment) mBaseFragmentStatePagerAdapter.getItem(i);
                    if (homeClassFragment != null) {
                        homeClassFragment.refreshData();
                    }
                }
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in `initContentView`.
        EventBus.getDefault().unregister(this);
    }
}
