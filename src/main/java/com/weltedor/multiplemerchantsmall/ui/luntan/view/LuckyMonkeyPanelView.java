/*
 * Runs a highlight that steps around this frame's children and selects one child at a time on the
 * UI thread through post and postDelayed. startGame resets the speed and starts the loop.
 * tryToStop records a target index, and from then on each step adds 30 ms of delay until the delay
 * exceeds 400 ms and the highlight is on the target.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 九宫格抽奖面板：外圈8格依次高亮，tryToStop后减速停在中奖格
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    private static final int DEFAULT_SPEED = 100;
    private static final int PANEL_COUNT = 8;

    /**
     * The index is not reset by startGame, so each new game continues from where the last one
     * stopped.
     */
    private int currentIndex = 0;
    /**
     * Stays -1 until tryToStop sets it, and is compared only once isTryToStop is true.
     */
    private int stayIndex = -1;
    private int currentSpeed = DEFAULT_SPEED;
    private volatile boolean isGameRunning = false;
    private volatile boolean isTryToStop = false;

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The index wraps modulo 8, so only children 0 to 7 can ever be selected.
            currentIndex = (currentIndex + 1) % PANEL_COUNT;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == currentIndex);
            }
            if (isTryToStop) {
                currentSpeed += 30;
                // Example: starting from 100 ms, ten slowed steps reach 400, which is not over the
                // limit; the eleventh step reaches 430. From then on the loop ends as soon as
                // currentIndex equals stayIndex.
                if (currentSpeed > 400 && currentIndex == stayIndex) {
                    isGameRunning = false;
                    return;
                }
            }
            // Each step schedules the next, so the loop runs only while this chain goes on.
            postDelayed(this, currentSpeed);
        }
    };

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void startGame() {
        isGameRunning = true;
        isTryToStop = false;
        currentSpeed = DEFAULT_SPEED;
        // post runs the first step on the UI thread, where the child views can be changed.
        post(step);
    }

    /**
     * 停在指定格（0-7），可在任意线程调用
     */
    public void tryToStop(int position) {
        stayIndex = position;
        isTryToStop = true;
    }
}
