/*
 * Shows a pull-to-refresh list whose rows are bound by MiaoShaHDAdapter. BaseFragment's hooks
 * inflate the shared miaosha layout, find the list and the SwipeRefreshLayout, then give the
 * adapter five identical strings and register this class for refresh events. A pull calls
 * onRefresh, which posts REFRESH_COMPLETE to the handler. The handler's only action is to stop the
 * spinner, so the list contents stay as they were set up.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.MiaoShaHDAdapter;

import java.util.ArrayList;
import java.util.List;

public class MisoShaHDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView miaosha_rv_list;
    private MiaoShaHDAdapter adapter;
    private SwipeRefreshLayout refresh_layout;
    private View view;
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Created with the fragment and bound to that thread's Looper. It dereferences refresh_layout,
     * which initView assigns, so messages must not be handled before the views exist.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case REFRESH_COMPLETE:
                    refresh_layout.setRefreshing(false);
                    break;
            }
        };
    };

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_miaoshamanage_all, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        miaosha_rv_list = view.findViewById(R.id.miaosha_rv_list);
        refresh_layout = view.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initLogic() {
        // initView must already have assigned miaosha_rv_list, or this call fails on null.
        miaosha_rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MiaoShaHDAdapter(getActivity());
        List<String> data = new ArrayList<>();
        // The loop adds the same string five times, which yields five rows.
        for (int i = 0; i < 5; i++) {
            data.add("aa");
        }
        adapter.setNewData(data);
        miaosha_rv_list.setAdapter(adapter);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, miaosha_rv_list);
        refresh_layout.setRefreshing(false);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here; the handler's only job is to clear the spinner once the
        // message is handled.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
