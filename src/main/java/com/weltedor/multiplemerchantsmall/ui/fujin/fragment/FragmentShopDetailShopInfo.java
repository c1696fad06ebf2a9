/*
 * Shows one shop's details, fetched from the server after the view is built. initLogic calls
 * getMerchantInfo, which sends the logged-in user's id and token and the shop id read from the
 * fragment arguments. The JSON reply is parsed with Gson and used to fill the bound views. It also
 * wires a dial-on-tap phone number behind a CALL_PHONE permission check, loads the license image
 * with Glide and opens it full screen on tap, and fills a three-column picture grid. mShopId must
 * be set by getBundleExtras before the request is built.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.utils.ContextUtil;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.ShopImagesAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShopDetailShopInfoBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.PicWatcherActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.PicWatcherClass;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 店铺资质
 */

public class FragmentShopDetailShopInfo extends BaseFragment {
    /**
     * ButterKnife assigns these views in initContentView, so they are null until that binding has
     * run.
     */
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_person)
    TextView tvShopPerson;
    @BindView(R.id.tv_shop_hangye)
    TextView tvShopHangye;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.rv_shop_zhizhao)
    ImageView rvShopZhizhao;
    @BindView(R.id.rv_shop_images)
    RecyclerView rvShopImages;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;

    /**
     * Holds the binding made in initContentView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Replaced by a new adapter each time initImages runs.
     */
    private ShopImagesAdapter shopImagesAdapter;
    /**
     * Shop id from the "Shop_Id" argument, sent as the shopId request parameter.
     */
    private String mShopId;

    /**
     * A null bundle leaves the fragment with no arguments at all, rather than an empty set.
     */
    public static FragmentShopDetailShopInfo newInstance(Bundle bundle) {
        FragmentShopDetailShopInfo fragmentShopDetailShopInfo = new FragmentShopDetailShopInfo();
        if (null != bundle) {
            fragmentShopDetailShopInfo.setArguments(bundle);
        }
        return fragmentShopDetailShopInfo;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_shopdetail_shopinfo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Splits pics on ';' into one grid entry per path. For example, "a.jpg;b.jpg" gives two
     * entries. Java's split drops trailing empties, so "a.jpg;" gives one entry, while ";a.jpg"
     * keeps a leading empty entry.
     */
    private void initImages(String pics) {//店铺所用图片
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);//创建布局管理
        rvShopImages.setLayoutManager(layoutManager);
        // Lets the grid scroll with its parent instead of scrolling on its own.
        rvShopImages.setNestedScrollingEnabled(false);
        rvShopImages.setFocusableInTouchMode(false);
        rvShopImages.requestFocus();
        shopImagesAdapter = new ShopImagesAdapter(context);
        rvShopImages.setAdapter(shopImagesAdapter);
        List<String> list_path = new ArrayList<>();
        String[] strings = pics.split(";");
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                list_path.add(strings[i]);
            }

        }

        // Hands the full path list to the adapter in one call.
        shopImagesAdapter.setNewData(list_path);

    }

    @Override
    protected void initLogic() {
        getMerchantInfo();
    }

    /**
     * Builds the request, overrides its callbacks inline, adds parameters, then sends it with
     * clicent.
     */
    private void getMerchantInfo() {
        final LoginModle login = MyApplication.getLogin();

        HttpUtils utils = new HttpUtils(Contants.MERCHANINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure shows only a short toast and leaves the views unchanged.
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Views are filled only when a login was captured when the request was built.
                if (login != null) {
                    final ShopDetailShopInfoBean bean = new Gson().fromJson(response, ShopDetailShopInfoBean.class);
                    tvShopName.setText(bean.getData().getShopName());//店铺名称
                    tvShopPerson.setText(bean.getData().getName() + "");//联系人
                    tvShopAddress.setText(bean.getData().getAddress());
                    tvShopHangye.setText(bean.getData().getTrade());//行业
                    // The number is shown and made tappable only when it is non-null and
                    // non-empty; otherwise the view keeps its layout text and gets no listener.
                    if (bean.getData().getContactNo()!=null&&!bean.getData().getContactNo().equals("")) {
                        tvShopPhone.setText(bean.getData().getContactNo());//联系方式
                        tvShopPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Three outcomes. If not granted and a rationale should be shown,
                                // a toast appears and the app's system settings page opens. If not
                                // granted with no rationale, the permission is requested with code
                                // 10010. If granted, ACTION_CALL dials the number directly.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CALL_PHONE)) {
                                        Toast.makeText(context, "请授权！", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } else {
                                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 10010);
                                    }
                                } else {
                                    //开启系统电话拨号
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getData().getContactNo()));
                                    context.startActivity(intent);
                                }

                            }
                        });
                    }
                    // An empty license path shows the placeholder drawable instead of loading
                    // anything.
                    if (bean.getData().getBussLicense().equals("")) {
                        rvShopZhizhao.setImageResource(R.mipmap.morentu);
                    } else {
                        // Paths starting with "http" are loaded as they are. Any other path is
                        // prefixed with Contants.URL, so "/img/a.jpg" becomes Contants.URL +
                        // "/img/a.jpg".
                        Glide.with(getActivity()).load(bean.getData().getBussLicense().startsWith("http")?bean.getData().getBussLicense():Contants.URL + bean.getData().getBussLicense())
                                .into(rvShopZhizhao);//营业执照
                    }
                    //看大图
                    rvShopZhizhao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Wraps the raw license path in a one-item list for the viewer, passed
                            // as the Serializable "imgs" extra with "url" set to false.
                            List<PicWatcherClass.ImagesBean> temp = new ArrayList<>();
                            PicWatcherClass.ImagesBean tem = new PicWatcherClass.ImagesBean();
                            tem.setImage(bean.getData().getBussLicense());
                            temp.add(tem);
                            startActivity(new Intent(context, PicWatcherActivity.class).putExtra("imgs", (Serializable) temp).putExtra("url", false));
                        }
                    });
                    // The picture grid is set up only when the picture string is non-empty, so
                    // with no pictures the RecyclerView gets no adapter.
                    if (bean.getData().getPic()!=null&&!bean.getData().getPic().equals("")) {
                        initImages(bean.getData().getPic());//所售图片
                    }
                }

            }
        };

        // Parameters are added after the callbacks are defined, and clicent sends the request once
        // all three are in place.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", mShopId);
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the shop id that getMerchantInfo sends as shopId.
        mShopId = bundle.getString("Shop_Id");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder1 != null) {
            unbinder1.unbind();
        }
    }
}
