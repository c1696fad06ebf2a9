// Stand-in for EasyPopup (com.zyyoona7.lib), written from the app's calls; not the library.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built step by step: content layout, size, animation, focus/outside touch; createPopup() makes it,
 * showAtAnchorView places it by the anchor's edges. The dim settings are taken and not drawn.
 */
public class EasyPopup {
    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /**
     * Returns without storing anything, and setDimValue and setDimColor do the same, so no popup
     * here ever darkens what lies behind it. The EasyPopup library, with dim enabled, dims the
     * content behind the popup while it shows.
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        return this;
    }

    public EasyPopup setDimColor(int color) {
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow = new PopupWindow(contentView, width, height, focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * vertGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right; then moved by x, y.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : width == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        switch (vertGravity) {
            case 0: y -= anchor.getHeight() / 2 + h / 2; break;
            case 1: y -= anchor.getHeight() + h; break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= h; break;
            default: break;
        }
        switch (horizGravity) {
            case 0: x += anchor.getWidth() / 2 - w / 2; break;
            case 1: x -= w; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x -= w - anchor.getWidth(); break;
            default: break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
