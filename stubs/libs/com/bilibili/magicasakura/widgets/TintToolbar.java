// Stand-in for MagicaSakura (com.bilibili.magicasakura), written from the app's calls; not the library.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.Toolbar;

/** A plain Toolbar (the theme tint is not redrawn here). */
public class TintToolbar extends Toolbar {

    public TintToolbar(Context context) {
        super(context);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
