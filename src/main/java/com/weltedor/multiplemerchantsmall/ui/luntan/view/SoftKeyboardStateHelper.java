/*
 * Tracks whether the soft keyboard is showing by comparing the root view's height with the visible
 * window frame on each global layout pass. It keeps a single opened/closed flag and notifies every
 * registered listener only when that flag flips, passing the height difference when the keyboard
 * opens.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出与收起（根布局可见高度的变化）
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        // Listening starts as soon as the helper is built, and this class never removes the
        // listener.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: a root view 1920 px high with a visible frame from 0 to 1100 gives heightDiff
        // 820.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 100 dp in pixels, for example 300 px at density 3.0. Smaller differences are treated as
        // no keyboard.
        final float threshold = 100 * activityRootView.getResources().getDisplayMetrics().density;
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Listeners added later get only the transitions that happen after they are added; the
        // current state is not replayed to them.
        listeners.add(listener);
    }
}
