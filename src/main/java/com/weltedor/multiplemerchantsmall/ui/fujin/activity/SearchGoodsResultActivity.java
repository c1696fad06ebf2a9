/*
 * Lists the goods found by a text search inside one shop and opens a goods detail screen for a
 * tapped row. getBundleExtras takes the shop id and search text from the launching extras and
 * starts searchGoods at once. The parsed result replaces the adapter data, and MyHolder then fills
 * each row. Pull-to-refresh is turned off, so the list only comes from that one search.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SearchGoodsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsResultActivity extends BaseRecyclerActivity {


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchgoods_result);
    }

    @Override
    protected void initLogic() {
        ImageView iv_fanhui = findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No refresh listener is passed, since there is nothing to reload without new search text.
        setRefreshEnable(false,null);

        // Passes on the tapped row's goods id and shop id, so the detail screen can load that
        // item.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsBean.DataBean item = (SearchGoodsBean.DataBean) adapter.getItem(position);
                startActivity(new Intent(context,
                        GoodsDetailActivity.class)
                        .putExtra("goodsId", item.getGoodsId())
                        .putExtra("shopId", item.getShopId()));

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values are read from the extras; a missing key gives null, and that null is sent
        // unchanged as a request parameter.
        String shopId = extras.getString("shopId");
        String searchText = extras.getString("searchText");

        searchGoods(shopId,searchText);
    }

    @Override
    protected void initItemLayout() {
        setLayoutResId(R.layout.item_fujin_list_linear);
    }

    @Override
    protected void MyHolder(BaseViewHolder baseViewHolder, Object item) {




        // The price is turned into text by appending an empty string, and the sales count gets a
        // unit suffix.
        SearchGoodsBean.DataBean item1 = (SearchGoodsBean.DataBean) item;
        baseViewHolder.setText( R.id.tv_goodsname, item1.getGoodsName());
        baseViewHolder.setText(R.id.tv_goodsnum,"销量："+item1.getGoodsSalNum()+"件");
        baseViewHolder.setText( R.id.tv_jiage, item1.getGoodsPrice() + "");
        baseViewHolder.addOnClickListener(R.id.tv_goods_buybtn);
        // The same default image is used as the loading placeholder and the error image, so a row
        // whose picture fails to load shows the default image.
        GlideImgManager.glideLoader(context,item1.getMainPic(),R.mipmap.morentu,R.mipmap.morentu, (ImageView) baseViewHolder.getView(R.id.iv_goods_icon),1);
    }
    /**
     * 搜索结果
     */
    private void searchGoods(String shopId,String searchVal) {
        // Posts shopId and searchVal. On success the parsed list replaces the adapter data; on
        // failure the server's "message" is shown. A reply that fails to parse as JSON is only
        // logged.
        HttpUtils httpUtils = new HttpUtils(Contants.SEARCH_GOODS_FROM_SHOPS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("搜索结果",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess){
                        SearchGoodsBean searchBean = new Gson().fromJson(response, SearchGoodsBean.class);
                        if (searchBean != null) {
                            mAdapter.setNewData(searchBean.getData());
                        }
                    }else{
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("shopId",shopId);
        httpUtils.addParam("searchVal",searchVal);
        httpUtils.clicent();
    }
}
