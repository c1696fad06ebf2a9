/*
 * Shows the logged-in user's collected posts in a list with pull-to-refresh. initLogic sets up the
 * list, adapter, row clicks and the refresh listener once, then calls collectedPost. collectedPost
 * sends the user id and token to the collected-post endpoint and, on success, replaces the adapter
 * data with the list parsed from PostListBean. Tapping a row opens TuWenDetailsActivity with that
 * row's postId. Both network callbacks stop the refresh spinner before anything else.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的收藏
 * */
public class PersonSCFragment extends BaseFragment {
    private RecyclerView rv_yfb;
    private SwipeRefreshLayout refreshLayout;
    private TuiJianTuWenAdapter adapter;
    /**
     * Makes the list setup and the first load run once per fragment instance, even if initLogic is
     * called again.
     */
    private boolean isLoaded = false;

    public static PersonSCFragment newInstance(Bundle bundle) {
        PersonSCFragment fragment = new PersonSCFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_luntan_personyfb, container, false);
    }

    @Override
    protected void initView(View view) {
        rv_yfb = view.findViewById(R.id.rv_yfb);
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initLogic() {
        if (!isLoaded) {
            rv_yfb.setLayoutManager(new LinearLayoutManager(context));
            adapter = new TuiJianTuWenAdapter(getActivity());
            adapter.setItemClickListener(new TuiJianTuWenAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the adapter's current list, so the id comes from whatever
                    // setNewData last installed.
                    startActivity(new Intent(getActivity(), TuWenDetailsActivity.class).putExtra("postId", adapter.getDatas().get(position).getPostId()));
                }
            });
            rv_yfb.setAdapter(adapter);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    collectedPost();
                }
            });
            // The request is asynchronous, so isLoaded becomes true before any response arrives.
            collectedPost();
            isLoaded = true;
        }
    }

    /**
     * 我收藏的帖子
     */
    private void collectedPost() {
        LoginModle login = MyApplication.getLogin();
        // With no login, no request is sent and the list keeps its contents.
        if (login != null) {
            HttpUtils utils = new HttpUtils(Contants.COLLECTEDPOST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The refresh indicator is stopped on both the error and the response paths,
                    // so a pull never leaves it spinning after a reply.
                    refreshLayout.setRefreshing(false);
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    refreshLayout.setRefreshing(false);
                    try {
                        JSONObject object = new JSONObject(response);
                        // The body is parsed twice: org.json reads the success flag and the
                        // message, then Gson maps the same text into PostListBean for the rows.
                        if (object.getBoolean("success")) {
                            // setNewData replaces rather than appends, so each refresh reloads the
                            // whole list; there is no paging.
                            adapter.setNewData(new Gson().fromJson(response, PostListBean.class).getData());
                        } else {
                            showShortToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed body only prints the stack trace, and the list keeps its old
                        // rows.
                        e.printStackTrace();
                    }
                }
            };
            // The user id and token tell the server whose collection to return.
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
            utils.clicent();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }
}
