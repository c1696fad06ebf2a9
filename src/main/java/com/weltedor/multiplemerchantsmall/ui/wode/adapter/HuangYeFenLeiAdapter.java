/*
 * Shows trade names as square cells in a PageGridView. Tapping a cell requests the shop phone list
 * for that trade in the user's city and hands the results to the DianHuaHUngYeAdapter given by the
 * caller. The constructor registers this class as the grid's click listener, so taps reach
 * onItemClick, which resets page to 1 and then calls getShopTel. A successful response replaces
 * the list adapter's data while page is 1, appends it otherwise, and then advances page.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.PageGridView;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.DianHuaHuangYeBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HuangYeFenLeiAdapter extends PageGridView.PagingAdapter<HuangYeFenLeiAdapter.MyVH> implements PageGridView.OnItemClickListener {
    /**
     * Replaced by the caller's own list in setNewData, not copied.
     */
    List<String> mData = new ArrayList<>();
    /**
     * Page number for the next request: reset to 1 on each tap and increased after each successful
     * response with data.
     */
    int page = 1;
    Context mContext;
    /**
     * Cell side length of one fifth of the screen width, e.g. 216 px on a 1080 px wide screen.
     */
    int width;
    private DianHuaHUngYeAdapter adapter;


    public void setNewData(List<String> data) {
        mData = data;
        notifyDataSetChanged();

    }

    int screenWidth;

    public HuangYeFenLeiAdapter(Context context, PageGridView pageGridView, DianHuaHUngYeAdapter adapter) {
        mContext = context;
        this.adapter = adapter;
        width = context.getResources().getDisplayMetrics().widthPixels / 5;
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        pageGridView.setOnItemClickListener(this);

    }


    public static class MyVH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView tv_title;

        public MyVH(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public MyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_class, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Forcing both sides to the fifth-width value makes each cell square, so five fit across
        // the screen.
        params.height = width;
        params.width = width;
        view.setLayoutParams(params);
        MyVH myVH = new MyVH(view);
        return myVH;
    }

    @Override
    public void onBindViewHolder(MyVH holder, int position) {

        // A null entry leaves the title as the recycled cell last showed it.
        if (mData.get(position) != null) {

            holder.tv_title.setText(mData.get(position));

        }
    }

    @Override
    public void onItemClick(PageGridView pageGridView, int position) {
        // Resetting page makes the coming response replace the phone list instead of appending to
        // it.
        page = 1;
        getShopTel(mData.get(position));
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public List getData() {
        return mData;
    }

    @Override
    public Object getEmpty() {
        return "";
    }

    /**
     * 按城市和行业分页请求店铺电话列表
     */
    private void getShopTel(String trade) {
        // Read once per request and captured by the callback below.
        final LoginModle login = MyApplication.getLogin();

        HttpUtils httpUtils = new HttpUtils(Contants.GETSHOPTEL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (login != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {

                            DianHuaHuangYeBean dianHuaHuangYeBean = new Gson().fromJson(response, DianHuaHuangYeBean.class);
                            if (dianHuaHuangYeBean.getData() != null) {
                                // The page value is read when the response arrives. Page 1
                                // replaces the phone list's data, and any later page appends to
                                // it.
                                if (page == 1) {
                                    adapter.setNewData(dianHuaHuangYeBean.getData());
                                } else {
                                    adapter.addData(dianHuaHuangYeBean.getData());
                                }
                                page++;


                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // With no login nothing is sent, and the callback object built above is dropped.
        if (login == null) {
            return;
        }
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("city", login.getMyCity());
        // A null trade leaves the trade parameter out of the request.
        if (trade != null) {
            httpUtils.addParam("trade", trade);
        }
        // Sent as text, e.g. "1" for the first page.
        httpUtils.addParam("page", "" + page);
        httpUtils.clicent();
    }
}
