/*
 * Builds the personal-center screen. When the view is created it binds the views, registers with
 * EventBus and requests member info, then fills in the name, account, level, avatar, sex icon and
 * unread-message badge from the response. initLogic loads the notice titles into the scrolling
 * notice view once per instance. onResume requests member info again once views are bound, so
 * changes made in other screens show on return. The click handler reads fields kept from the
 * latest response (profile values, shopId, shop state) to pass extras and to choose where the shop
 * entries lead, and onDestroy makes late network callbacks return early.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.base.adev.view.NoticeView;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GongGaoBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.MyCenterEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.DianHuaHuangYeActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.GoodsCollectActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.GuanZhuShopActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.HuanFuActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.JiangPinActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.JiaoYiJiLuActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.KeFuListActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.LiuYanActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.MyOrderActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.MyStoresActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.MyWalletActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.MyYouHuiQuanActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.SettingActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ShangJiaRuZhuActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ShareAppActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ShopOrdersActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ShouCangActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.SystemMsgActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.XiuGaiGeRenActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ZhuLiActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.UserBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心界面
 */

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.me_head)
    ImageView meHead;
    @BindView(R.id.me_username)
    TextView meUsername;
    @BindView(R.id.rl_bt_message)
    RelativeLayout rlMessage;
    @BindView(R.id.me_shezhi)
    ImageView meShezhi;
    @BindView(R.id.me_zhanghao)
    TextView meZhanghao;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_geren_info)
    TextView tvGerenInfo;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.me_beijing)
    ImageView meBeijing;
    @BindView(R.id.me_seeorder)
    RelativeLayout meSeeorder;
    @BindView(R.id.me_daifukuan)
    LinearLayout meDaifukuan;
    @BindView(R.id.me_daifahuo)
    LinearLayout meDaifahuo;
    @BindView(R.id.me_tixian)
    RelativeLayout meTixian;
    @BindView(R.id.me_daishouhuo)
    LinearLayout meDaishouhuo;
    @BindView(R.id.me_daipingjia)
    LinearLayout meDaipingjia;
    @BindView(R.id.me_yiwancheng)
    LinearLayout meYiwancheng;
    @BindView(R.id.me_qiaobao)
    LinearLayout meQiaobao;
    @BindView(R.id.me_guanzhu)
    LinearLayout meGuanzhu;
    @BindView(R.id.me_zhulihuodong)
    LinearLayout meZhulihuodong;
    @BindView(R.id.me_youhuijuan)
    LinearLayout meYouhuijuan;
    @BindView(R.id.me_jiaoyi)
    LinearLayout meJiaoyi;
    @BindView(R.id.me_jiangpin)
    LinearLayout meJiangpin;
    @BindView(R.id.me_shangjiaruzhu)
    LinearLayout meShangjiaruzhu;
    @BindView(R.id.me_dianpu)
    LinearLayout meDianpu;
    @BindView(R.id.me_waimaizhongxin)
    LinearLayout meWaimaizhongxin;
    @BindView(R.id.me_myguanzhu)
    LinearLayout meMyGuanzhu;
    @BindView(R.id.me_mydongtai)
    RelativeLayout meMydongtai;
    @BindView(R.id.me_dianhua_huangye)
    LinearLayout meDianhuaHuangye;
    @BindView(R.id.me_pingtailiuyan)
    LinearLayout mePingtailiuyan;
    @BindView(R.id.me_kefuliebiao)
    LinearLayout meKefuliebiao;
    @BindView(R.id.me_changgemima)
    RelativeLayout meChanggemima;
    @BindView(R.id.me_share_app)
    LinearLayout meShareApp;
    @BindView(R.id.me_shangjaidingdan)
    LinearLayout meShangjaidingdan;
    @BindView(R.id.me_massage)
    ImageView meMassage;
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.me_shangpin_shoucang_ll)
    LinearLayout me_shangpin_shoucang_ll;
    /**
     * Set by initContentView; onResume treats a non-null value as proof that views are bound
     * before it requests member info.
     */
    Unbinder unbinder;
    /**
     * Flips to true on the first initLogic call, so the notice request is sent once per fragment
     * instance even if initLogic runs again.
     */
    private boolean isLoade = false;

    /**
     * Profile values copied from the last successful member-info response; they stay null until
     * one arrives, and are passed as extras to the settings and personal-detail screens.
     */
    private String sex;
    private String name;
    private String zhanghao;
    private String qianming;
    private String picUrl;
    private LoginModle login = MyApplication.getLogin();
    private RequestManager glideRequest;
    /**
     * Set in onDestroy; both response callbacks check it first so they never touch views of a
     * destroyed fragment.
     */
    private boolean isDestory;
    /**
     * Stays empty until a response carries a non-empty shop id; passed to the shop-orders screen.
     */
    String shopId = "";
    /**
     * Empty until the first successful response. With the empty value no state branch in
     * onViewClicked matches: the store and settle-in taps do nothing, and the shop-orders tap
     * shows the not-a-merchant toast.
     */
    String shopSate = "";
    /**
     * Holds the binding made in onCreateView, separate from unbinder.
     */
    Unbinder unbinder1;


    /**
     * Arguments are attached only for a non-null bundle, so passing null leaves getArguments()
     * returning null.
     */
    public static PersonalFragment newInstance(Bundle bundle) {
        PersonalFragment fragment = new PersonalFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Inflates the layout, binds it, registers with EventBus and starts the first member-info
     * request, in that order so the callbacks find bound views.
     */
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check prevents registering twice, which EventBus rejects with an
        // exception, if this method runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getUserInfo();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyCenterEvent(MyCenterEvent event) {
        if (unbinder != null) {
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        // Guarded by isLoade so the notice view is fed and started only once.
        if (!isLoade) {
            initNotice();
            isLoade = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initContentView has run unbinder is null, so no request is sent while views are
        // still unbound.
        if (unbinder != null) {
            getUserInfo();
        }
    }

    /**
     * Sends the member-info request with the stored login credentials and writes the result into
     * fields and views. Returns without a request when no login is stored.
     */
    private void getUserInfo(){
        LoginModle loginModle = MyApplication.getLogin();
        if (null == loginModle) return ;

        // The anonymous subclass supplies the callbacks; the request is only sent by clicent()
        // after the parameters are added below.
        HttpUtils utils = new HttpUtils(Contants.GETMEMBERINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure only shows a toast; fields and views keep their previous values.
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("请求个人数据 ", response);
                // Responses that arrive after onDestroy are dropped here.
                if (isDestory) return;
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "success" key throws JSONException, caught below. When it is false
                    // nothing is updated.
                    boolean success = object.getBoolean("success");
                    if (success) {
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        String grade = userBean.getData().getMemberLevel();
                        String memberName = userBean.getData().getMemberName();
                        // A null or empty memberName shows the placeholder "暂无昵称" instead.
                        if (!TextUtils.isEmpty(memberName))
                            name = userBean.getData().getMemberName();
                        else
                            name = "暂无昵称";

                        // shopId changes only on a non-empty value. It is written into the stored
                        // login only when the stored login has no shop id yet, so a stored id is
                        // never overwritten.
                        if (!TextUtils.isEmpty(userBean.getData().getShopId())) {
                            shopId = userBean.getData().getShopId();
                            if (TextUtils.isEmpty(MyApplication.getLogin().getShopId())) {
                                LoginModle loginModle1 = MyApplication.getLogin();
                                loginModle1.setShopId(shopId);
                                MyApplication.saveLogin(loginModle1);
                            }

                        }

                        // Replaced on every successful response. onViewClicked compares it with
                        // "1" to "4" to pick the shop-entry behaviour.
                        shopSate = userBean.getData().getMemberShopState();
                        zhanghao = userBean.getData().getMemberLoginName();
                        sex = userBean.getData().getMemberSex();
                        qianming = userBean.getData().getMemberQianming();
                        meUsername.setText(name);
                        meZhanghao.setText("账号: " + zhanghao);
                        tvGrade.setText("VIP " + userBean.getData().getMemberLevel());
                        picUrl = userBean.getData().getMemberPhoto();
                        // A photo path starting with "http" is used as given; any other path is
                        // prefixed with Contants.URL, so "/img/a.jpg" becomes Contants.URL +
                        // "/img/a.jpg". A null photo shows the default image.
                        if (userBean.getData().getMemberPhoto() != null) {
                        GlideImgManager.glideLoader(getActivity(),
                                userBean.getData().getMemberPhoto().startsWith("http") ? userBean.getData().getMemberPhoto() : Contants.URL + userBean.getData().getMemberPhoto(),
                                R.mipmap.morentu, R.mipmap.morentu,
                                meHead,0);
                        } else {
                            meHead.setImageResource(R.mipmap.morentu);
                        }
                        // Only the exact value "女" selects the female icon; any other value, null
                        // included, selects the other icon.
                        if ("女".equals(userBean.getData().getMemberSex())) {
                            ivSex.setImageResource(R.mipmap.icon_xb_nv);
                        } else {
                            ivSex.setImageResource(R.mipmap.nan);
                        }
                        String headUrl = userBean.getData().getMemberPhoto();
                        String userName = userBean.getData().getMemberLoginName();
                        // The first else pairs with the inner count check and the second with this
                        // null check. A count of "3" shows "3"; "0" or null hides the badge.
                        if(userBean.getData().getMemberMsgNum() != null)
                        if (Integer.valueOf(userBean.getData().getMemberMsgNum()) > 0) {
                            tvMessageNumber.setText(userBean.getData().getMemberMsgNum());
                            tvMessageNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvMessageNumber.setVisibility(View.GONE);
                        }
                        else {
                            tvMessageNumber.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Credentials are read from MyApplication.getLogin() again when the request is built,
        // after the null check at the top.
        utils.addParam("id",MyApplication.getLogin().getUserid());
        utils.addParam("loginname",MyApplication.getLogin().getLoginname());
        utils.addParam("token",MyApplication.getLogin().getToken());
        utils.clicent();
    }

    /**
     * Requests the notice list with the stored login and shows the titles in the scrolling notice
     * view. Returns without a request when no login is stored.
     */
    private void initNotice() {
        LoginModle login = MyApplication.getLogin();
        if (null == login)  return;

        HttpUtils utils = new HttpUtils(Contants.GUANGGAO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure only toasts, so the notice view keeps whatever it held before.
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                if (isDestory) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        GongGaoBean bean = new Gson().fromJson(response, GongGaoBean.class);
                        ArrayList<String> strings = new ArrayList<>();
                        // Titles are added in response order; an empty data list gives the notice
                        // view an empty list.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            Log.i("message", String.valueOf(bean.getData().size()));
                            strings.add(bean.getData().get(i).getAdTitle());
                        }
                        // The titles are set before start so the view has content when it begins
                        // cycling.
                        noticeView.setResource(strings);
                        noticeView.start(2000);

                    } else {
                        // When success is false, the server's message is shown to the user.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        utils.addParam("id",login.getUserid());
        utils.addParam("loginname",login.getLoginname());
        utils.addParam("token",login.getToken());
        utils.clicent();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        // isDestory is set after super returns; unregistering pairs with the conditional register
        // in initContentView.
        super.onDestroy();
        isDestory = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every clickable entry of the screen by view id.
     */
    @OnClick({R.id.me_beijing, R.id.me_shezhi, R.id.rl_bt_message, R.id.tv_geren_info, R.id.me_seeorder, R.id.me_daifukuan, R.id.me_daifahuo, R.id.me_daishouhuo,
            R.id.me_daipingjia, R.id.me_yiwancheng, R.id.me_qiaobao, R.id.me_guanzhu, R.id.me_zhulihuodong, R.id.me_youhuijuan, R.id.me_jiaoyi, R.id.me_jiangpin, R.id.me_myguanzhu,
            R.id.me_shangpin_shoucang_ll, R.id.me_dianpu, R.id.me_shangjiaruzhu, R.id.me_shangjaidingdan, R.id.me_pingtailiuyan, R.id.me_kefuliebiao, R.id.me_share_app, R.id.me_dianhua_huangye, R.id.me_tixian,
            R.id.me_changgemima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_beijing://换个皮肤
                Intent intent = new Intent(getActivity(), HuanFuActivity.class);
                // Started through the hosting activity, so the result arrives in the activity's
                // onActivityResult rather than in this fragment.
                getActivity().startActivityForResult(intent,100);
                break;
            case R.id.me_shezhi://设置
                // The extras come from the last member-info response and are null if no response
                // has succeeded yet.
                Intent i = new Intent(getActivity(), SettingActivity.class);
                i.putExtra("name", name);
                i.putExtra("sex", sex);
                i.putExtra("zhanghao", zhanghao);
                i.putExtra("qianming", qianming);
                i.putExtra("picurl", picUrl);
                startActivity(i);
                break;
            case R.id.rl_bt_message:    //消息中心
                startActivity(new Intent(context, SystemMsgActivity.class));
                break;
            case R.id.tv_geren_info://个人详情
                // Carries the same five profile values as the settings screen, under the same
                // keys.
                Intent intent1 = new Intent(getActivity(), XiuGaiGeRenActivity.class);
                intent1.putExtra("picurl", picUrl);
                intent1.putExtra("name", name);
                intent1.putExtra("sex", sex);
                intent1.putExtra("zhanghao", zhanghao);
                intent1.putExtra("qianming", qianming);
                startActivity(intent1);
                break;
            case R.id.me_seeorder://查看全部订单
                // tabnum picks the order list tab; 0 is the all-orders view and 1 to 5 match the
                // status entries below.
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 0));
                break;
            case R.id.me_daifukuan://待付款
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 1));
                break;
            case R.id.me_daifahuo://待发货
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 2));
                break;
            case R.id.me_daishouhuo://待收货
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 3));
                break;
            case R.id.me_daipingjia://待评价
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 4));
                break;
            case R.id.me_yiwancheng://已完成
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("tabnum", 5));
                break;
            case R.id.me_qiaobao://侨宝
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.me_guanzhu://我的收藏
                startActivity(new Intent(getActivity(), ShouCangActivity.class));
                break;
            case R.id.me_zhulihuodong://助力活动
                startActivity(new Intent(getActivity(), ZhuLiActivity.class));
                break;
            case R.id.me_youhuijuan://我的优惠券
                startActivity(new Intent(getActivity(), MyYouHuiQuanActivity.class));
                break;
            case R.id.me_jiaoyi://交易记录流水
                startActivity(new Intent(getActivity(), JiaoYiJiLuActivity.class).putExtra("type", "1"));
                break;
            case R.id.me_jiangpin://奖品记录
                startActivity(new Intent(getActivity(), JiangPinActivity.class));
                break;
            case R.id.me_myguanzhu://我的关注
                startActivity(new Intent(getActivity(), GuanZhuShopActivity.class));
                break;
            case R.id.me_shangpin_shoucang_ll://商品收藏
                startActivity(new Intent(context, GoodsCollectActivity.class));
                break;
            case R.id.me_dianpu://我的店铺
            // Each state behaves differently: 1 opens the application form, 2 only toasts, 3
            // toasts and reopens the form, 4 opens the merchant's store. Any other value does
            // nothing.
            if (shopSate.equals("1")) {//未入驻
            startActivity(new Intent(getActivity(), ShangJiaRuZhuActivity.class));
            } else if (shopSate.equals("2")) {//入驻中
                ToastUtils.showShortToast(context,"店铺审核中");
            } else if (shopSate.equals("3")) //被驳回
            {
                ToastUtils.showShortToast(context,"申请被驳回,请重新申请");
                startActivity(new Intent(getActivity(), ShangJiaRuZhuActivity.class));
            } else  if(shopSate.equals("4")){
                startActivity(new Intent(getActivity(), MyStoresActivity.class));
            }
                break;
            case R.id.me_shangjiaruzhu://商家入驻
                // States 1 and 3 both open the application form; state 4 only reports approval.
                if (shopSate.equals("1") || shopSate.equals("3")) {
                    startActivity(new Intent(getActivity(), ShangJiaRuZhuActivity.class));
                } else  if(shopSate.equals("2")){
                    ToastUtils.showShortToast(context,"店铺审核中");
                } else  if(shopSate.equals("4"))
                {
                    ToastUtils.showShortToast(context,"店铺审核已通过");
                }
                break;
            case R.id.me_shangjaidingdan://商家订单
                // Only an approved shop (state 4) opens shop orders, passing the shopId kept from
                // the member-info response.
                if (shopSate.equals("4")) {
                    startActivity(new Intent(context, ShopOrdersActivity.class).putExtra("shopId",shopId));
                }
                else
                {
                    ToastUtils.showShortToast(context,"您还是不商家,无法查看");
                }
                break;
            case R.id.me_pingtailiuyan://平台留言
                startActivity(new Intent(getActivity(), LiuYanActivity.class));
                break;
            case R.id.me_kefuliebiao://客服列表
                startActivity(new Intent(getActivity(), KeFuListActivity.class));
                break;
            case R.id.me_share_app://分享应用
                startActivity(new Intent(getActivity(), ShareAppActivity.class));
                break;
            case R.id.me_dianhua_huangye://电话黄页
                readyGo(DianHuaHuangYeActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class a second time, storing it in unbinder1;
        // onResume still checks unbinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
