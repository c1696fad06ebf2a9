/*
 * Shows a pull-to-refresh RecyclerView filled with five placeholder string entries and opens the
 * video details screen when any item is tapped. A pull-down posts a REFRESH_COMPLETE message to
 * mHandler, whose handling only stops the refresh indicator, so no data is reloaded. The load-more
 * listener is attached, but its callback does nothing.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.VideoDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiJianVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int REFRESH_COMPLETE = 0X110;
    private TuiJianAdapter adapter;
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView rv_tuijian;
    private View view;

    /**
     * The bundle becomes the fragment arguments only when it is non-null; getBundleExtras ignores
     * it.
     */
    public static TuiJianVideoFragment newInstance(Bundle bundle) {
        TuiJianVideoFragment tuiJianVideoFragment = new TuiJianVideoFragment();
        if (bundle != null) {
            tuiJianVideoFragment.setArguments(bundle);
        }
        return tuiJianVideoFragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_luntan_tuijian, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        refresh_layout = view.findViewById(R.id.refresh_layout);
        rv_tuijian = view.findViewById(R.id.rv_tuijian);

    }

    @Override
    protected void initLogic() {

        //适配器
        rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TuiJianAdapter(getActivity());
        // Five fixed "ss" entries are the adapter's only data.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("ss");
        }
        adapter.setNewData(list);
        rv_tuijian.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //视频详情
                startActivity(new Intent(getActivity(), VideoDetailsActivity.class));
            }
        });
        refresh_layout.setOnRefreshListener(this);
        // The adapter watches rv_tuijian for the bottom of the list; the empty callback adds
        // nothing, so the list stays at five entries.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, rv_tuijian);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh_layout.setRefreshing(false);
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
    }


    /**
     * Starts false, and the handler is the only place that reads it.
     */
    private boolean iSDestroy = false;



    @Override
    public void onRefresh() {
        // Hands the message to mHandler, whose REFRESH_COMPLETE case hides the spinner.
        mHandler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (iSDestroy) {
                    }
                    // Stops the pull-down spinner; nothing else is refreshed.
                    refresh_layout.setRefreshing(false);
                    break;
            }
        }
    };


}
