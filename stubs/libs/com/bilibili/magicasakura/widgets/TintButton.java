// Stand-in for MagicaSakura (com.bilibili.magicasakura), written from the app's calls; not the library.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain Button (the theme tint is not redrawn here). */
public class TintButton extends Button {

    public TintButton(Context context) {
        super(context);
    }

    public TintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
