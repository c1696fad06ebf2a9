/*
 * Builds the forum screen: a tab strip over a pager whose pages are all feed fragments, each given
 * a category id in its arguments. On first load it fetches the user's saved categories and adds
 * three fixed feeds (ids 0, -1, -2) followed by one page per saved category, or falls back to the
 * full category list when the user has none. The add icon fetches all categories and opens a popup
 * grid where the user reorders and picks channels; finishing or dismissing posts the chosen ids,
 * and on success the pager is rebuilt from that list. Title-bar buttons toggle a media mode over
 * EventBus, open the person page, search, or open a publish dialog whose options check runtime
 * permissions first.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.fragment.BaseFragment;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.FaBuTuWenActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.FaBuVideoActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.PaiShiPinActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.PersonActvity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.ChannelAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostCastBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.QieHuanTuWen;
import com.weltedor.multiplemerchantsmall.ui.luntan.helper.ItemDragHelperCallback;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.TabLayoutUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 论坛
 */
public class LunTanFragment extends BaseFragment {

    /**
     * Fixed leading tab titles; the loop index j becomes category id -j, so they map to "0", "-1"
     * and "-2" and always sit before any category tab.
     */
    private String[] strings2 = new String[]{"推荐", "关注", "附近"};
    /**
     * Titles of the category tabs, reallocated to the category count each time the tabs are built.
     */
    private String[] strings;
    private TabLayout tl_base_tab;
    private ViewPager vp_base_pager;
    /**
     * Replaced by a new instance in removeAllView; addFragment always writes to whichever instance
     * is current.
     */
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;

    /**
     * Two-state toggle for the video/image label: when false, a click shows "视频", posts mode 2 and
     * sets it true; when true, a click shows "图文", posts mode 1 and sets it false.
     */
    private boolean flag = false;
    /**
     * All categories from the POSTCAST request; init removes the user's chosen items from this
     * object's data list in place.
     */
    private PostCastBean mCatbean;
    /**
     * The user's saved categories, set only by getMyPostCats; while it is null the channel editor
     * returns before showing anything.
     */
    private PostCastBean mMyCatbean;
    /**
     * Reinflated on every publish click, so the three option views are looked up again each time.
     */
    private View popupView;
    private TextView tv_fbtw;
    private TextView tv_scsp;
    private TextView tv_pxsp;
    @BindView(R.id.tv_title_wode)
    TextView tvTitleWode;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.tv_title_sousuo)
    EditText tvTitleSousuo;
    @BindView(R.id.tv_title_fabu)
    TextView tvTitleFabu;
    private TextView tv_title_video;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.toolbar)
    TintToolbar toolbar;
    /**
     * Guards initLogic so the adapter setup and the first category fetch happen once per fragment
     * instance.
     */
    private boolean isLoad = false;
    /**
     * Rebuilt on every add-icon response; init and the finish callback dismiss whichever popup is
     * current.
     */
    private EasyPopup mCirclePop;

    private static final int REQUEST_CODE_MAP = 2000;

    /**
     * Arguments are attached only when a bundle is given; a null bundle leaves the fragment with
     * no arguments.
     */
    public static LunTanFragment newInstance(Bundle bundle) {
        LunTanFragment tianChongZiLiaoFragment = new LunTanFragment();
        /*这里判断bundle是否存在，即使bundle不需要再进行初始化，在这里进行重载也不是不可以*/
        if (bundle != null) {
            tianChongZiLiaoFragment.setArguments(bundle);
        }
        return tianChongZiLiaoFragment;
    }

    //初始化布局
    private View view;
    /**
     * Bound in initContentView to the inflated layout, while unbinder2 is bound in onCreateView to
     * the root view returned by the base class.
     */
    Unbinder unbinder;
    Unbinder unbinder2;
    private ImageView ivAdd;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the base class decides where the returned view goes.
        view = inflater.inflate(R.layout.fragment_luntan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // These views have no @BindView field, so they are looked up by id here; tv_title_video is
        // still reachable through the @OnClick handler.
        tl_base_tab = (TabLayout) view.findViewById(R.id.tl_base_tab);
        vp_base_pager = (ViewPager) view.findViewById(R.id.vp_base_pager);
        tv_title_video = (TextView) view.findViewById(R.id.tv_title_video);
        tvTitleSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action opens SearchActivity, passing the typed text
                // as "keywords"; other actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keywords", tvTitleSousuo.getText().toString()));
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs after the search is started.
                return false;
            }
        });

        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true makes the category response open the channel editor popup instead
                // of adding tabs.
                getPostCats(true);
            }
        });
    }

    @Override
    protected void initLogic() {
        // The pager adapter must exist before getMyPostCats, because its response callback adds
        // fragments through addFragment.
        if (!isLoad) {
            mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager());
            vp_base_pager.setAdapter(mBaseFragmentStatePagerAdapter);
            // Links the tab strip to the adapter, so tabs appear as fragments and titles are added
            // later by the network callbacks.
            tl_base_tab.setupWithViewPager(vp_base_pager);
            getMyPostCats();
            isLoad = true;
            // [引入反射机制修改指示器]
            TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
            tabLayoutUtil.reflex(tl_base_tab);
        }
    }

    /**
     * 添加碎片
     *
     * @param title 标题
     */
    protected void addFragment(Fragment fragment, String title) {
        mBaseFragmentStatePagerAdapter.addFragment(fragment, title);
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    //频道移动
    private void init(RecyclerView mRecy, PostCastBean allItems, final PostCastBean myItems) {
        if (allItems.getData() == null || myItems == null || myItems.getData() == null) {
            return;
        }
//        从全部类别中移除已在我的类别中的项
        for (int i = 0; i < myItems.getData().size(); i++) {
            for (int j = 0; j < allItems.getData().size(); j++) {
                PostCastBean.DataBean dataBean = myItems.getData().get(i);
                if (allItems.getData().get(j).getPostCatId() == dataBean.getPostCatId()) {
                    allItems.getData().remove(j);
                }
            }
        }
        // Four columns; the span lookup below gives channel cells one column and any other view
        // type the full row of 4.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        mRecy.setLayoutManager(manager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        final ChannelAdapter adapter = new ChannelAdapter(context, helper, myItems.getData(), allItems.getData());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only adapter view types 1 and 3 are counted as single channel cells.
                int viewType = adapter.getItemViewType(position);
                // 频道条目占一格，其余（标题等）占满一行
                if (viewType == 1 || viewType == 3) {
                    return 1;
                }
                return 4;
            }
        });
        mRecy.setAdapter(adapter);
        // The grid opens straight in edit mode, with the helper attached above handling the drag
        // moves.
        adapter.startEditMode(mRecy);
        adapter.notifyDataSetChanged();
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Looks up the tapped position in the user's list, so it expects positions counted
                // in that list.
                Toast.makeText(context,
                        myItems.getData()
                                .get(position).getPostCatName(), Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnFinshClickListener(new ChannelAdapter.OnFinshClickListener() {
            @Override
            public void onItemClick(List<PostCastBean.DataBean> myDataBeen) {
                // Sends the adapter's current list and closes the popup; closing it also runs the
                // dismiss listener set below, which posts myItems' list.
                postMyPostCats(myDataBeen);
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
            }
        });


        // Checked after the adapter is built, so with missing data the grid is filled but the
        // popup is never shown.
        if (mCatbean == null || mCirclePop == null || mMyCatbean == null) {
            showShortToast("未获取到类别");
            return;
        }
        // Anchored to this fragment's root view, with EasyPopup's layout arguments.
        mCirclePop.showAtAnchorView(view, 4, 0, 0, 170);

        // Focus and outside touch are enabled on the popup, so closing it by tapping outside also
        // saves the current list through this listener.
        mCirclePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                postMyPostCats(myItems.getData());
            }
        });
    }


    @OnClick({R.id.tv_title_video, R.id.tv_title_wode, R.id.tv_title_fabu, R.id.iv_sousuo, R.id.tv_title_sousuo})
    public void onViewClicked(View view) {
        // The two search ids have empty cases; the search itself is started from the editor action
        // in initView.
        switch (view.getId()) {
            case R.id.tv_title_video:
                if (!flag) {
                    tv_title_video.setText("视频");
                    flag = true;
                    // QieHuanTuWen carries the mode to EventBus subscribers: 2 goes with the "视频"
                    // label and 1 with "图文".
                    EventBus.getDefault().post(new QieHuanTuWen(2));
                } else {
                    tv_title_video.setText("图文");
                    flag = false;
                    EventBus.getDefault().post(new QieHuanTuWen(1));
                }
                break;
            case R.id.tv_title_wode:
                startActivity(new Intent(getActivity(), PersonActvity.class));
                break;
            case R.id.tv_title_fabu:
                // initwindow must run first so popupView points at the dialog just shown; the
                // option listeners are attached after it is on screen.
                initwindow();
                tv_fbtw = (TextView) popupView.findViewById(R.id.tv_fbtw);
                tv_scsp = (TextView) popupView.findViewById(R.id.tv_scsp);
                tv_pxsp = (TextView) popupView.findViewById(R.id.tv_pxsp);
                tv_fbtw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showContacks();
                    }
                });
                tv_scsp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uploading a video opens its activity directly, with no permission check
                        // in this fragment.
                        startActivity(new Intent(getActivity(), FaBuVideoActivity.class));
                    }
                });
                tv_pxsp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showContacks2();
                    }
                });
                break;
            case R.id.iv_sousuo:
                break;
            case R.id.tv_title_sousuo:
                break;
        }
    }

    /**
     * Recording a video needs camera, microphone and storage read/write; all four must already be
     * granted on API 23+, otherwise they are requested with code 101 and the recorder is not
     * opened on this call.
     */
    private void showContacks2() {
//Android6.0以上需要检查手机权限，判断是否已经被赋予权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查相机、录音和读写内存权限是否被赋予
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //通过权限验证后，进入拍视频界面
                startActivityForResult(new Intent(getActivity(), PaiShiPinActivity.class), 100);
            } else {
                //未通过验证，则进入请求权限的页面
                ActivityCompat.requestPermissions(
                        context, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            }
        } else {
            //6.0以下的机器，直接跳转到拍视频界面
            startActivityForResult(new Intent(getActivity(), PaiShiPinActivity.class), 100);
        }
    }

    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * Publishing a text-and-image post needs storage read and write; on API 23+ missing
     * permissions are requested with code 100 instead of opening the editor, and older versions
     * open it directly.
     */
    private void showContacks() {
//Android6.0以上需要检查手机权限，判断是否已经被赋予权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查读写内存权限是否被赋予
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //进入发布图文界面
                startActivity(new Intent(getActivity(), FaBuTuWenActivity.class));

            } else {
                //未通过验证，则进入请求权限的页面
                ActivityCompat.requestPermissions(
                        getActivity(), new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        } else {
            //6.0以下的机器，直接跳转到发布图文界面
            startActivity(new Intent(getActivity(), FaBuTuWenActivity.class));

        }
    }


    /**
     * Each call builds and shows a new cancelable dialog in the top-right corner, offset by x =
     * 130 and y = status bar height + 50. Example: density 3.0 gives a status bar of 75, so y =
     * 125.
     */
    private void initwindow() {

        popupView = View.inflate(getActivity(), R.layout.popwin_view1, null);
        Dialog instance = new Dialog(getActivity(), R.style.dialog);
        instance.setContentView(popupView);
        instance.setCancelable(true);

        Window mWindow = instance.getWindow();

        // Gravity and offsets are set on the window's attributes and written back with
        // setAttributes before show.
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        mWindow.setGravity(Gravity.TOP | Gravity.RIGHT);//显示在右上角
        wl.x = 130; //对话框在 x轴的偏移
        wl.y = (int) getStatusBarHeight(context) + 50; //对话框在 y轴的偏移

        mWindow.setAttributes(wl);

        instance.show();

    }

    /**
     * Estimates the status bar as 25 dp converted to pixels and rounded up. Example: density 2.75
     * gives 68.75, which becomes 69.0.
     */
    private double getStatusBarHeight(Context context) {
        double statusBarHeight = Math.ceil(25 * context.getResources().getDisplayMetrics().density);

        return statusBarHeight;
    }

    /**
     * 切换频道时的清理工作
     *
     * @param catbeans
     */
    private void removeAllView(final List<PostCastBean.DataBean> catbeans) {
        vp_base_pager.removeAllViews();
        tl_base_tab.removeAllTabs();
        // A new adapter is needed because the old one still holds the earlier fragments and
        // addFragment only appends.
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager());
        vp_base_pager.setAdapter(mBaseFragmentStatePagerAdapter);
        tl_base_tab.setupWithViewPager(vp_base_pager);

        // Keeps that many pages on each side of the current one in memory so switching tabs does
        // not recreate them.
        vp_base_pager.setOffscreenPageLimit(catbeans.size());
        strings = new String[catbeans.size()];
        for (int j = 0; j < strings2.length; j++) {
            Bundle bundle = new Bundle();
            // Negating the index and concatenating with "" yields the strings "0", "-1" and "-2".
            bundle.putString("postCatId", -j + "");//'0'推荐 '-1'关注 '-2'附近
            TuiJianTuWenFragment frament1 = TuiJianTuWenFragment.newInstance(bundle);
            addFragment(frament1, strings2[j]);
            Log.e("" + strings2[j], "postCatId" + -j);
        }
        for (int i = 0; i < catbeans.size(); i++) {
            strings[i] = catbeans.get(i).getPostCatName();
            Bundle bundle = new Bundle();
            bundle.putString("postCatId", catbeans.get(i).getPostCatId() + "");
            TuiJianTuWenFragment frament = TuiJianTuWenFragment.newInstance(bundle);
            addFragment(frament, strings[i]);
            Log.e("" + strings[i], "postCatId" + i);
        }
        // [引入反射机制修改指示器]
        TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
        // Runs again after rebuilding because the tab views are recreated by setupWithViewPager.
        tabLayoutUtil.reflex(tl_base_tab);
    }

    /**
     * 获取所有帖子类别信息
     */
    private void getPostCats(final boolean isMyHaveCat) {
        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.POSTCAST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("所有帖子类别", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            mCatbean = new Gson().fromJson(response, PostCastBean.class);
                            if (mCatbean.getData() != null) {
                                if (!isMyHaveCat) {
                                    strings = new String[mCatbean.getData().size()];
                                    vp_base_pager.setOffscreenPageLimit(mCatbean.getData().size());
                                    for (int i = 0; i < mCatbean.getData().size(); i++) {
                                        strings[i] = mCatbean.getData().get(i).getPostCatName();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("postCatId", mCatbean.getData().get(i).getPostCatId() + "");
                                        TuiJianTuWenFragment frament = TuiJianTuWenFragment.newInstance(bundle);
                                        addFragment(frament, strings[i]);
                                    }
                                    // [引入反射机制修改指示器]
                                    TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
                                    tabLayoutUtil.reflex(tl_base_tab);
                                } else {
                                    // Full width, with height set to the stored screen height
                                    // minus 400; the popup's grid is read back by id below.
                                    mCirclePop = new EasyPopup(context)
                                            .setContentView(R.layout.layout_luntan_biaoqianxuanze)
                                            .setAnimationStyle(R.style.ChannelPopAnim)
                                            .setFocusAndOutsideEnable(true)
                                            .setBackgroundDimEnable(true)
                                            .setDimValue(0.4f)
                                            .setDimColor(Color.GRAY)
                                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                            .setHeight(MyApplication.height - 400)
                                            .createPopup();
                                    RecyclerView recyclerView = mCirclePop.getView(R.id.recy);
                                    // Uses mMyCatbean as the user's list; if getMyPostCats has not
                                    // succeeded yet, init returns without showing the popup.
                                    init(recyclerView, mCatbean, mMyCatbean);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("token", loginModle.getToken());
            httpUtils.clicent();
        }
    }

    /**
     * 获取我的帖子类别
     */
    private void getMyPostCats() {

        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.MEMBERPOSTCAT) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Log.e("我收藏的帖子类别", response);
                            for (int j = 0; j < strings2.length; j++) {
                                Bundle bundle = new Bundle();
                                bundle.putString("postCatId", -j + "");//'0'推荐 '-1'关注 '-2'附近
                                TuiJianTuWenFragment frament1 = TuiJianTuWenFragment.newInstance(bundle);
                                addFragment(frament1, strings2[j]);
                            }
                            // Parsed from the same response whose success flag was read above; it
                            // must be set before the channel editor can open.
                            mMyCatbean = new Gson().fromJson(response, PostCastBean.class);

                            if (mMyCatbean.getData() != null && mMyCatbean.getData().size() > 0) {
                                strings = new String[mMyCatbean.getData().size()];
                                vp_base_pager.setOffscreenPageLimit(mMyCatbean.getData().size());
                                //网络请求到页面展示时需要的帖子类别
                                for (int i = 0; i < mMyCatbean.getData().size(); i++) {
                                    strings[i] = mMyCatbean.getData().get(i).getPostCatName();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("postCatId", mMyCatbean.getData().get(i).getPostCatId() + "");
                                    TuiJianTuWenFragment frament = TuiJianTuWenFragment.newInstance(bundle);
                                    addFragment(frament, strings[i]);
                                }
                                // [引入反射机制修改指示器]
                                TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
                                tabLayoutUtil.reflex(tl_base_tab);
                            } else {
                                getPostCats(false);//没有我的类别时使用全部帖子类别
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("token", loginModle.getToken());
            httpUtils.clicent();
        }
    }

    /**
     * 更新我的帖子类别
     */
    private void postMyPostCats(final List<PostCastBean.DataBean> myDataBeen) {

        LoginModle loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.UPDATEMEMBERPOSTCAT) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            removeAllView(myDataBeen);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("token", loginModle.getToken());
            String postCatIds = "";
            for (int i = 0; i < myDataBeen.size(); i++) {
                // The first id is written without a leading comma; every later id is appended
                // after one.
                if (i == 0) {
                    postCatIds = myDataBeen.get(i).getPostCatId() + "";
                } else {
                    postCatIds = postCatIds + "," + myDataBeen.get(i).getPostCatId();
                }
            }
            httpUtils.addParam("postCatIds", postCatIds);
            httpUtils.clicent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the root view, which is bound again so the annotated fields and
        // clicks refer to views in this hierarchy.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, releasing the binding made in onCreateView.
        unbinder2.unbind();
    }
}
