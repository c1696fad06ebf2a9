/*
 * Shows the signed-in user's forum profile: a header with name, fan and follow counts, signature,
 * avatar and sex icon, and a four-page pager whose tab titles carry per-section counts. Loading is
 * one chain: initLogic calls getUserInfo, which stores memberId and then calls getMyData and
 * getForumerInfo. getMyData fills list1 with four counts and only then calls initFragments, which
 * builds the titles and adds the pages. getForumerInfo fills the header, and the isDestroy flag
 * set in onDestroy keeps it from loading the avatar once the activity is destroyed.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.PersonAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.MyDataBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PersonBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.fragment.PersonHFFragment;
import com.weltedor.multiplemerchantsmall.ui.luntan.fragment.PersonSCFragment;
import com.weltedor.multiplemerchantsmall.ui.luntan.fragment.PersonYFBFragment;
import com.weltedor.multiplemerchantsmall.ui.luntan.fragment.PersonZJFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.UserBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的个人中心
 */

public class PersonActvity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.tv_haoyou)
    TextView tvHaoyou;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    private ViewPager vp_base_pager;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    private TabLayout tl_base_tab;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;

    /**
     * Read once, when the activity object is created; every request below sends its user id, login
     * name and token.
     */
    LoginModle login = MyApplication.getLogin();
    PersonAdapter adapter;
    /**
     * The four section counts, in order: published, replies, history (footprint), collections.
     * Index i feeds strings[i] and tab i.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * Tab titles built by initFragments, one slot per page, in the same order as list1.
     */
    private String[] strings = new String[4];
    /**
     * Set by getUserInfo before it starts the other two requests; getForumerInfo sends it and
     * initFragments passes it to two fragments.
     */
    private String memberId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_person);
        // ButterKnife must bind after setContentView, because the annotated views are looked up in
        // that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // These use the same ids as vpBasePager and tlBaseTab, so both field pairs point at the
        // same pager and tab layout; getMyData uses one name and initFragments uses both.
        vp_base_pager = (ViewPager) findViewById(R.id.vp_base_pager);
        tl_base_tab = (TabLayout) findViewById(R.id.tl_base_tab);

    }

    @Override
    protected void initLogic() {
        // Starts the request chain; the pager has no pages until getMyData succeeds.
        getUserInfo();
    }


    /**
     * Needs list1 to hold at least four entries, so getMyData adds the counts first and calls this
     * afterwards.
     */
    private void initFragments(String id, List<String> list1) {
        // If list1.get(0) is "12", the title becomes "  12\n已发布" (count over label); only this
        // title has two leading spaces.
        strings[0] = "  " + list1.get(0) + "\n已发布";
        strings[1] = " " + list1.get(1) + "\n回复";
        strings[2] = " " + list1.get(2) + "\n足迹";
        strings[3] = " " + list1.get(3) + "\n收藏";
        fragments = new ArrayList<>();
        vp_base_pager.setCurrentItem(0);
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        // Links the tab layout to the adapter, so the tabs take the page titles added below.
        tlBaseTab.setupWithViewPager(vpBasePager);
        // With four pages, a limit of four keeps every page alive while the user switches tabs.
        vpBasePager.setOffscreenPageLimit(4);

        //已发布
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null memberId into the text "null". The same bundle is
        // passed to the published and collection pages.
        bundle.putString("id", id + "");
        PersonYFBFragment frament = PersonYFBFragment.newInstance(bundle);
        addFragment(frament, strings[0]);
        //回复
        PersonHFFragment frament1 = new PersonHFFragment();
        addFragment(frament1, strings[1]);
        //足迹
        PersonZJFragment frament2 = new PersonZJFragment();
        addFragment(frament2, strings[2]);
        //收藏
        PersonSCFragment frament3 = PersonSCFragment.newInstance(bundle);
        addFragment(frament3, strings[3]);
    }


    protected void addFragment(Fragment fragment, String title) {
        // Appends the page with its title at the end, so pages appear in the order of the calls.
        mBaseFragmentStatePagerAdapter.addFragment(
                fragment,
                title);
        // Tells the pager and the tab layout linked to it that pages changed, so the tabs are
        // rebuilt from the adapter's titles.
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();
    }


    /**
     * 清空
     */
    public void setTabZuJiKong() {
        // Guards against a missing tab layout, but getTabAt(2) still needs at least three tabs, so
        // this only works once initFragments has added the pages.
        if (tlBaseTab != null) {
            tlBaseTab.getTabAt(2).setText(" 0\n足迹");

        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 获取论坛中我的所有数据
     */

    private void getMyData() {
        HttpUtils HTTPUTILS = new HttpUtils(Contants.GETMYSHUJU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The raw JSON is checked first, and the full bean is parsed only when
                    // "success" is true; otherwise nothing happens and no pages are added.
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                        MyDataBean bean = new Gson().fromJson(response, MyDataBean.class);
                            // The add order must match the title order used in initFragments.
                            list1.add(bean.getData().getPublishedNum());
                            list1.add(bean.getData().getReplyNum());
                            list1.add(bean.getData().getHisNum());
                            list1.add(bean.getData().getCollectNum());
                            // For each of the first four tabs that exists, installs the adapter's
                            // custom view and tags its parent view with the tab index.
                            for (int i = 0; i < 4; i++) {
                                TabLayout.Tab tab = tl_base_tab.getTabAt(i);
                                if (tab != null) {
                                    tab.setCustomView(adapter.getTabView(i));
                                    if (tab.getCustomView() != null) {
                                        View tabView = (View) tab.getCustomView().getParent();
                                        tabView.setTag(Integer.valueOf(i));
                                    }
                                }
                            }
                        initFragments(memberId, list1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // getMyData sends only the login fields; memberId is not part of this request.
        HTTPUTILS.addParam("id", login.getUserid());
        HTTPUTILS.addParam("loginname", login.getLoginname());
        HTTPUTILS.addParam("token", login.getToken());
        HTTPUTILS.clicent();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HttpUtils HTTPUTILS = new HttpUtils(Contants.GETMEMBERINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed as is, with no success check, so memberId comes straight
                // from the returned data.
                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                memberId = userBean.getData().getMemberId();
                // Both follow-up requests start only here, after memberId is set, because
                // getForumerInfo sends it and getMyData's success path hands it to initFragments.
                getMyData();
                getForumerInfo();

            }

        };
        HTTPUTILS.addParam("id", login.getUserid());
        HTTPUTILS.addParam("loginname", login.getLoginname());
        HTTPUTILS.addParam("token", login.getToken());
        HTTPUTILS.clicent();
    }

    /**
     * 获取用户信息
     */
    private void getForumerInfo() {
        HttpUtils HTTPUTILS = new HttpUtils(Contants.FORUMERINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("message", response);
                PersonBean personBean = new Gson().fromJson(response, PersonBean.class);
                // Leaves the header unchanged when the response carries no data.
                if (personBean.getData() != null) {
                    tvName.setText(personBean.getData().getMemberName());
                    tvFans.setText("粉丝：" + personBean.getData().getMemberFansNum());
                    tvGuanzhu.setText("关注：" + personBean.getData().getMemberFollowNum());
                    tvQianming.setText("个性签名：" + personBean.getData().getMemberQianming());
                    //图片
                    if (!isDestroy) {
                        // A photo path starting with "http" is used as is; otherwise it is
                        // prefixed with Contants.URL, so "/img/a.jpg" becomes Contants.URL +
                        // "/img/a.jpg". The default image is shown while loading and on failure.
                        GlideImgManager.glideLoader(context, personBean.getData().getMemberPhoto().startsWith("http") ? personBean.getData().getMemberPhoto() : Contants.URL + personBean.getData().getMemberPhoto(), R.mipmap.moren, R.mipmap.moren, ivTouxiang, 0);
                    }
                    // Only the exact string "0" selects the female icon; any other value shows the
                    // male icon.
                    if (personBean.getData().getMemberSex().equals("0")) {
                        ivSex.setImageResource(R.mipmap.icon_xb_nv);

                    } else {
                        ivSex.setImageResource(R.mipmap.nan);
                    }
                }

            }

        };
        HTTPUTILS.addParam("id", login.getUserid());
        HTTPUTILS.addParam("token", login.getToken());
        HTTPUTILS.addParam("memberId", memberId);
        HTTPUTILS.clicent();
    }

    /**
     * Checked in getForumerInfo before loading the avatar, since the response can arrive after the
     * activity is gone.
     */
    private boolean isDestroy = false;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so it is already true while the base class tears down.
        isDestroy = true;
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_qiandao, R.id.tv_haoyou, R.id.tv_guanzhu, R.id.tv_fans})
    public void onViewClicked(View view) {
        // Back closes the screen, and the sign-in and friends views each open their own activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qiandao:
                readyGo(QianDaoActivity.class);
                break;
            case R.id.tv_haoyou:
                startActivity(new Intent(this, HaoYouActivity.class));
                break;
            // Taps on the follow and fan counts are bound but do nothing.
            case R.id.tv_guanzhu:
                break;
            case R.id.tv_fans:
                break;
        }
    }

}
