/*
 * Shows the signed-in member's system messages in a pull-to-refresh list that loads more pages on
 * scroll and deletes a message when its item is clicked. getmessge requests the current page and
 * either replaces the list (page 1) or appends to it, then advances the page counter. A
 * pull-to-refresh and a successful delete both reset the counter to 1 and reload. The isLoading
 * and noMore flags keep the scroll listener from sending overlapping requests or asking past the
 * last page.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SysMsg2Adapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SysMessageBean;
import com.weltedor.multiplemerchantsmall.ui.wode.view.SwipeItemLayout;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {



    private View view;
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout refresh_layout;
    private boolean isDestory=false;
    RecyclerView sl_kfmessage;
    SysMsg2Adapter adapter;
    /**
     * Runs on the thread that created the fragment, so the reload it starts touches views on that
     * thread; only REFRESH_COMPLETE is acted on.
     */
    private Handler handler = new Handler() {
        //handleMessage为处理消息的方法
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (!isDestory) {
                        // The reset comes before the request because getmessge sends the current
                        // page and clears the list only when it is 1.
                        page=1;
                        getmessge();
                    }
                    break;

            }
        }
    };
    /**
     * This is the next page to request, not the last one shown; it advances only after a
     * successful response.
     */
    int page=1;
    private boolean isLoading=false;//请求中
    private boolean noMore=false;//没有更多数据
    /**
     * The adapter is built on this same list instance, so later changes must mutate it in place
     * and then notify the adapter.
     */
    List<SysMessageBean.DataBean> list=new ArrayList<>();
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kefumessage2, container, false);
        ButterKnife.bind(this,view);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        sl_kfmessage = (RecyclerView) view.findViewById(R.id.sl_kfmessage);
        adapter=new SysMsg2Adapter(getActivity(),list);
        sl_kfmessage.setLayoutManager(new LinearLayoutManager(context));
        sl_kfmessage.setAdapter(adapter);
        // Lets rows be swiped open to reveal item actions, whose clicks reach the listener below.
        sl_kfmessage.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
               // The position indexes the shared list, so it must match what the adapter currently
               // shows.
               delMessage(list.get(position).getMessageId());
            }
        });
        sl_kfmessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the last child currently laid out, not the last adapter item; it can be
                // null when nothing is laid out yet.
                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount()-1);
                if(view != null){
                    int lastItemBottom = view.getBottom();
                    int recyclerViewBottom = recyclerView.getBottom()-recyclerView.getPaddingBottom();
                    int lastPosition = recyclerView.getLayoutManager().getPosition(view);
                    // More is loaded only when that child is the final adapter item and its bottom
                    // sits exactly on the padded bottom edge. For example, with 20 items, position
                    // 19 flush with the edge loads the next page, but nothing is sent while a
                    // request is pending or after an empty page.
                    if(!isLoading && !noMore && lastItemBottom == recyclerViewBottom && lastPosition == recyclerView.getLayoutManager().getItemCount()-1){
                        getmessge();
                    }
                }
            }
        });
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(R.color.blue, R.color.green, R.color.orange, R.color.red);
        // Starts with no spinner; the first load below runs without the refresh indicator.
        refresh_layout.setRefreshing(false);
        getmessge();
        return view;
    }

    @Override
    protected void initView(View view) {

    }
    /**
     * On success the whole list is reloaded from page 1 instead of removing the row locally, so
     * positions stay in step with the server.
     */
    private void delMessage(String messageId){
        HttpUtils utils=new HttpUtils(Contants.DELMEMBERMESSAGE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refresh_layout.setRefreshing(false);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean status=jsonObject.getBoolean("success");
                    if (status){
                      page=1;
                      getmessge();
                    }else {
                        ToastUtils.showShortToast(context,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Every request sends the same three login fields from the application's current login,
        // which must be set before this fragment loads.
        utils.addParam("id",MyApplication.getLogin().getUserid());
            utils.addParam("loginname",MyApplication.getLogin().getLoginname());
            utils.addParam("token",MyApplication.getLogin().getToken());
            utils.addParam("messageId",messageId);
            utils.clicent();
    }
    private void getmessge(){
        // This flag is set before sending and cleared in both callbacks, so a failed request never
        // blocks later scroll loads.
        isLoading=true;
        HttpUtils utils=new HttpUtils(Contants.GETMEMBERMESSAGE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                isLoading=false;
                // If the fragment has detached, it stops here before touching views.
                if (context==null) return;
                showShortToast(R.string.wangluoyichang);
                refresh_layout.setRefreshing(false);
            }
            @Override
            public void onResponse(String response, int id) {
                refresh_layout.setRefreshing(false);
                isLoading=false;
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean status=jsonObject.getBoolean("success");
                    // The same response is read twice: as raw JSON for the success flag and
                    // message, and through Gson for the data list.
                    SysMessageBean bean=new Gson().fromJson(response,SysMessageBean.class);
                    if (status){
                        // Page 1 replaces the contents, while later pages append. After a refresh,
                        // old rows stay visible until the new first page arrives.
                        if (page==1)
                            list.clear();
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // An empty page ends paging. For example, if page 3 returns nothing,
                        // noMore becomes true while page still moves to 4; a later refresh with
                        // data clears the flag.
                        noMore=bean.getData().size()==0;
                        page++;
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        utils.addParam("id",MyApplication.getLogin().getUserid());
        utils.addParam("loginname",MyApplication.getLogin().getLoginname());
        utils.addParam("token",MyApplication.getLogin().getToken());
        // The page is sent as a decimal string, such as "2".
        utils.addParam("page",""+page);
        utils.clicent();
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Converts dp to pixels with the current display density; for example, 10 dp at density 3.0
     * gives 30 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onRefresh() {
        // Called on a pull gesture. The spinner stays visible until the reload triggered through
        // the handler answers or fails.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
