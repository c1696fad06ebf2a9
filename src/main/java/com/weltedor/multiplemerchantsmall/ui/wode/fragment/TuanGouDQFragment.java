/*
 * Inflates the same group-buy list layout and attaches pull-to-refresh, with no adapter or data
 * source attached. Finishing a refresh only hides the spinner through the handler.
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
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

public class TuanGouDQFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private RecyclerView tuangou_rv_list;
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout refresh_layout;
    /**
     * The only reaction to a finished refresh is hiding the spinner. Nothing is reloaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    refresh_layout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tuangoumanage_all, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // initLogic dereferences these views, so this lookup must have run before it.
        tuangou_rv_list = (RecyclerView) view.findViewById(R.id.tuangou_rv_list);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initLogic() {
        // The layout manager is set, but no adapter is set anywhere in this class, so the list
        // stays empty.
        tuangou_rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("aa");
        }
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // Absolute-uptime post handled by the handler above, which clears the refreshing state.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
