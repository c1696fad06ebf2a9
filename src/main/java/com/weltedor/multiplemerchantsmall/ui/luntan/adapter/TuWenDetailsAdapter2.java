/*
 * Binds each row of a detail page's comment list to a String item and opens a reply panel when the
 * row's iv_pinglun icon is tapped. showDialog inflates the panel, fills its reply list through a
 * HuiFuAdapter and hands the view to initWindow, which wraps it in a Dialog pinned to the bottom
 * of the screen and shows it. The view fields are shared by the whole adapter, so they always
 * refer to the most recently bound row or the most recently opened panel.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情页面的适配器
 */

public class TuWenDetailsAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private ImageView iv_dianzan, iv_pinglun, iv_dismiss;
    private Dialog dialog;
    private View view;
    private RecyclerView rv_huifu_list;
    private SwipeRefreshLayout refresh_layout;
    private EditText et_huifu;

    /**
     * No initial data is passed, so the adapter shows rows only after a list is supplied to it.
     */
    public TuWenDetailsAdapter2(Context context) {
        super(R.layout.item_tuwen_pinglun, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is never read; these two fields are reassigned on every bind, so after
        // scrolling they hold the views of the last bound row.
        iv_pinglun = helper.getView(R.id.iv_pinglun);
        iv_dianzan = helper.getView(R.id.iv_dianzan);
        iv_pinglun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }


    private void showDialog() {
        view = View.inflate(mContext, R.layout.activity_luntan_huifu, null);
        rv_huifu_list = view.findViewById(R.id.rv_huifu_list);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        et_huifu = view.findViewById(R.id.et_huifu);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, after initWindow has assigned it, so
                // this closes the panel that was just shown.
                dialog.dismiss();
            }
        });

        rv_huifu_list.setLayoutManager(new LinearLayoutManager(mContext));
        HuiFuAdapter huiFuAdapter = new HuiFuAdapter(mContext);
        List<String> data = new ArrayList<>();
        // Two equal strings are added, so the reply list always shows two rows.
        for (int i = 0; i < 2; i++) {
            data.add("ss");
        }
        // The raw List cast skips generic type checking when the list is handed to HuiFuAdapter.
        huiFuAdapter.setNewData((List) data);
        rv_huifu_list.setAdapter(huiFuAdapter);

        // This must run last because initWindow shows the dialog at once, so the panel has to be
        // fully set up first.
        initWindow(view);
    }

    private void initWindow(View v) {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(v);
        // With cancel disabled, back presses and outside taps do not close the panel; iv_dismiss
        // is the only way out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Window heights are in pixels, so the panel is 1200 px tall on any screen while its width
        // fills the screen.
        lp.height = 1200;
        window.setAttributes(lp);
        dialog.show();
    }

}
