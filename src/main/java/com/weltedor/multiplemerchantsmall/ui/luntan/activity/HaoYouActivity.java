/*
 * Lists the logged-in user's friends in a RecyclerView, loaded page by page. initLogic wires a
 * FriendsAdapter, loads page 1 through getFriendsPost, and requests the next page whenever the
 * list is scrolled to its last item. Loading stops once a page shorter than 20 sets isLoadEnd.
 * Pages accumulate in addDatas, which is handed to the adapter after each successful response;
 * item clicks are only logged.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.FriendsAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.HaoYouList;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoYouActivity extends BaseActivity implements FriendsAdapter.onSlidingViewClickListener {
    private RecyclerView sl_haoyou;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private FriendsAdapter adapter;
    /**
     * Read once when the activity object is created; getFriendsPost sends its user id and token
     * with each page request.
     */
    final LoginModle login = MyApplication.getLogin();
    private boolean isLoadEnd = false;
    private int page = 1;
    /**
     * Holds every friend loaded so far; page 1 replaces it with the response list, and later pages
     * are appended to it.
     */
    private List<HaoYouList.DataBean> addDatas = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_luntan_personhy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        sl_haoyou = (RecyclerView) findViewById(R.id.sl_haoyou);
    }

    @Override
    protected void initLogic() {
        sl_haoyou.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendsAdapter(this);
        adapter.setOnSlidListener(this);
        sl_haoyou.setAdapter(adapter);
        getFriendsPost();
        sl_haoyou.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition;
                // Same bottom detection as a standard list: the last attached child must end
                // exactly at the padded bottom and be the adapter's last position.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChildView == null) return;//列表已空
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                //通过这个lastChildView得到这个view当前的position值
                lastVisibleItemPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // 判断lastChildView的bottom值跟recyclerBottom
                // 判断lastPosition是不是最后一个position
                // 用于判断是否滑到最底部
                if (lastChildBottom == recyclerBottom && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if (!isLoadEnd) {
                        getFriendsPost();
                    } else {
                        showShortToast("下面没有啦");
                    }
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getFriendsPost() {
        // Sends the current page number; a failed response or unparsable body leaves page and the
        // list unchanged.
        HttpUtils httpUtils = new HttpUtils(Contants.FRIENDS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("好友", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        HaoYouList haoYouList = new Gson().fromJson(response, HaoYouList.class);
                        if (haoYouList.getData() != null) {
                            if (page == 1) {
                                // The response list itself becomes the accumulated list, which
                                // later pages then grow in place.
                                addDatas = haoYouList.getData();
                            } else {
                                addDatas.addAll(haoYouList.getData());
                            }
                            // Twenty friends per page counts as full, e.g. 20 keeps paging open,
                            // while 15 sets isLoadEnd, and later bottom scrolls only show a toast.
                            if (haoYouList.getData().size() < 20) {
                                isLoadEnd = true;
                            }
                            // The full accumulated list is passed each time, then the adapter
                            // redraws every row.
                            adapter.setDataList(addDatas);
                            adapter.notifyDataSetChanged();
                            // Advanced only when data came back, so a reply with no data neither
                            // moves paging forward nor ends it.
                            page++;
                        } else {
                            showShortToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("page", "" + page);
        httpUtils.clicent();
    }

    @Override
    public void onItemClick(View v, int position) {
        Log.i("点击了：",String.valueOf(position));
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

    }
}
