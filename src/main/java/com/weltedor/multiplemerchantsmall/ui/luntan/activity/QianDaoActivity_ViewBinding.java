/*
 * Connects QianDaoActivity's annotated fields to views in a given view tree, and clears them
 * again. The constructor looks up each id in the source view, casts the result to the field's type
 * and assigns it. It also gives the back image and the sign button a DebouncingOnClickListener
 * that forwards to onViewClicked. Those two views are kept in view2131755277 and view2131755720 so
 * unbind can remove their listeners. unbind nulls every field and may succeed only once.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class QianDaoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here means the bindings were already
     * cleared.
     */
    private QianDaoActivity target;

    /**
     * Back image, kept so unbind can detach its click listener.
     */
    private View view2131755277;

    /**
     * Sign button, kept for the same reason.
     */
    private View view2131755720;

    @UiThread
    public QianDaoActivity_ViewBinding(QianDaoActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QianDaoActivity_ViewBinding(final QianDaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source tree. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
        target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
        view2131755277 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, then
        // forwards the click to the activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast. It fails when the view is missing or
        // has a different type.
        target.tvLainxu = Utils.findRequiredViewAsType(source, R.id.tv_lainxu, "field 'tvLainxu'", TextView.class);
        target.tvTianshu = Utils.findRequiredViewAsType(source, R.id.tv_tianshu, "field 'tvTianshu'", TextView.class);
        target.rlRili = Utils.findRequiredViewAsType(source, R.id.rl_rili, "field 'rlRili'", RelativeLayout.class);
        target.rlDiandian = Utils.findRequiredViewAsType(source, R.id.rl_diandian, "field 'rlDiandian'", RelativeLayout.class);
        target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
        target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
        target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
        target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
        target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
        target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
        target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
        // QianDaoActivity itself later replaces this button's listener once the sign info shows
        // the fourth entry signed.
        view = Utils.findRequiredView(source, R.id.bt_qiandao, "field 'btQiandao' and method 'onViewClicked'");
        target.btQiandao = Utils.castView(view, R.id.bt_qiandao, "field 'btQiandao'", Button.class);
        view2131755720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
        target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QianDaoActivity target = this.target;
        // A second call throws here instead of silently nulling fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so this object drops its activity reference; the writes below go through
        // the local copy.
        this.target = null;

        target.ivFanhui = null;
        target.tvLainxu = null;
        target.tvTianshu = null;
        target.rlRili = null;
        target.rlDiandian = null;
        target.tvDay1 = null;
        target.tvDay2 = null;
        target.tvDay3 = null;
        target.tvDay4 = null;
        target.tvDay5 = null;
        target.tvDay6 = null;
        target.tvDay7 = null;
        target.btQiandao = null;
        target.tvJifen = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
        target.iv7 = null;

        // Setting null removes whichever listener the view holds now, including any replacement
        // the activity installed.
        view2131755277.setOnClickListener(null);
        view2131755277 = null;
        view2131755720.setOnClickListener(null);
        view2131755720 = null;
    }
}
