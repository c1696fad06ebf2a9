/*
 * Shows a two-pane category screen in which a left menu list and a right content list are both fed
 * from one set of category data fetched from the server. initLogic wires the back button, both
 * adapters and their listeners, then calls loadData. On a success response, loadData fills
 * menuList, homeList and showTitle in the same order and refreshes both adapters. Tapping a menu
 * row highlights it and jumps the right list to the same index. A user scroll of the right list
 * maps the first visible row's name back through showTitle to highlight the matching menu row, and
 * tapping a subcategory opens TwoClassNewActivity.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.HomeAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.MenuAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OneTwoClassListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是分类页面GoodClassifyActivity
 */
public class GoodsclassifyActivity extends BaseActivity {

    private ImageView fanhui;
    private HomeAdapter homeAdapter;
    private MenuAdapter menuAdapter;
    /**
     * Index of the menu row last highlighted by scrolling; it starts at 0 and changes only when a
     * different, non-negative title index is found.
     */
    private int currentItem;
    private ListView rvmenu;
    private ListView rvhome;

    /**
     * 左侧菜单栏的数据源集合
     */
    private List<OneTwoClassListBean.DataBean> menuList = new ArrayList<>();
    /**
     * 右侧内容区域的数据集合
     */
    private List<OneTwoClassListBean.DataBean> homeList = new ArrayList<>();
    /**
     * 标题
     */
    private List<String> showTitle = new ArrayList<>();
    /**
     * Passed on unchanged to TwoClassNewActivity with every subcategory tap.
     */
    String type = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goodsclassify);
        // getStringExtra returns null when the launching intent has no "type" extra, so type can
        // be null from here on.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvmenu = (ListView) findViewById(R.id.lv_menu);
        rvhome = (ListView) findViewById(R.id.lv_home);

        //右侧内容区域
        homeAdapter = new HomeAdapter(this, homeList);
        rvhome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int position2) {
                // position picks the first-level category in homeList and position2 its child in
                // getSubCats; appending "" turns the catId into a string extra.
                startActivity(new Intent(context, TwoClassNewActivity.class).putExtra("catId", homeList.get(position).getSubCats().get(position2).getCatId() + "").putExtra("type", type).putExtra("catName", homeList.get(position).getSubCats().get(position2).getCatName()));
            }
        });

        //左侧菜单
        menuAdapter = new MenuAdapter(this, menuList);
        rvmenu.setAdapter(menuAdapter);
        rvmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //    通知左侧选中
                menuAdapter.setSelectItem(i);
                // notifyDataSetInvalidated forces the rows to redraw so the highlight moves. The
                // jump that follows uses the same index i on the right list, which works because
                // menuList and homeList hold the same items in the same order.
                menuAdapter.notifyDataSetInvalidated();
                //   通知右侧 ， 并移动到对应位置
                rvhome.setSelection(i);
            }
        });
        rvhome.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is idle, so onScroll below changes the highlight only while the list is
                // being dragged or flung.
                this.scrollState = i;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                //    滚动时根据当前item找到对应的index，修改左侧菜单
                if (scrollState != 0) {
                    // i is the first visible position, and it is matched by category name. For
                    // example, if row 3 is at the top and its name first appears at index 3 of
                    // showTitle, current is 3 and menu row 3 is highlighted. If two categories
                    // share a name, the first one is matched.
                    int current = showTitle.indexOf(homeList.get(i).getCatName());
                    if (currentItem != current) {
                        // indexOf gives -1 when the name is not a title, and the highlight is then
                        // left as it was.
                        if (current < 0) {
                            //  当前 title 区间不在标题区间内部
                            return;
                        }
                        currentItem = current;
                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
        loadData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 商品分类列表
     */
    private void loadData() {
        LoginModle loginModle = MyApplication.getLogin();
        // Without a stored login, a toast is shown and no request is built.
        if (loginModle == null) {
            showShortToast("登录超时");
            return;
        }
        HttpUtils httpUtils = new HttpUtils(Contants.GETCATAGORYS) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(GoodsclassifyActivity.this, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取一二级分类 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // The list is replaced only when "success" is true; otherwise the server's
                    // "message" is shown and the lists keep their old contents.
                    if (success) {
                        OneTwoClassListBean oneTwoClassListBean = new Gson().fromJson(response, OneTwoClassListBean.class);
                        // Clearing before addAll keeps a repeated load from duplicating rows.
                        menuList.clear();
                        homeList.clear();
                        menuList.addAll(oneTwoClassListBean.getData());
                        homeList.addAll(oneTwoClassListBean.getData());
                        showTitle.clear();
                        // showTitle is filled index for index with homeList, which is what lets
                        // the scroll listener turn a row name back into a menu index.
                        for (int i = 0; i < oneTwoClassListBean.getData().size(); i++) {
                            showTitle.add(oneTwoClassListBean.getData().get(i).getCatName());
                        }
                        homeAdapter.notifyDataSetChanged();
                        menuAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "success" or "message" key lands here, and the
                    // screen keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        };
        // The request carries the logged-in user's id and token as parameters.
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.clicent();

    }


    /**
     * 从assets文件夹中读取json文件，然后转化为json字符串
     *
     * @param context  上下文.
     * @param fileName assets文件中的json文件名
     */
    public static String getJson(Context context, String fileName) {
        // Collects the asset's lines into one string.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no separator,
                // which still gives valid JSON text. On an IOException, whatever was read so far
                // is returned, possibly an empty string.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

}
