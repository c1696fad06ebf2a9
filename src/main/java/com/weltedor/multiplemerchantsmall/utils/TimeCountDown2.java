package com.weltedor.multiplemerchantsmall.utils;

import android.os.CountDownTimer;

/**
 * Callback must be non-null. It is called on finish and on every tick under a day.
 */
public class TimeCountDown2 extends CountDownTimer {
    private CallBackCountDownTime countDownTime;


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCountDown2(long millisInFuture, long countDownInterval, CallBackCountDownTime countDownTime) {
        super(millisInFuture, countDownInterval);
        this.countDownTime = countDownTime;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Day is computed only to decide whether to report anything.
        long day = millisUntilFinished / 1000 / 60 / 60 / 24;
        long hour = (millisUntilFinished - day * 24 * 3600 * 1000) / 1000 / 60 / 60;
        long minute = (millisUntilFinished - day * 24 * 3600 * 1000 - hour * 3600 * 1000) / 1000 / 60;
        long second = (millisUntilFinished - day * 24 * 3600 * 1000 - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
        String strHour = "" + hour;
        String strMinute = "" + minute;
        String strSecond = "" + second;
        if (hour < 10) {
            strHour = "0" + hour;
        }
        if (minute < 10) {
            strMinute = "0" + minute;
        }
        if (second < 10) {
            strSecond = "0" + second;
        }
        // Only the minutes and seconds are reported, and only while less than a day remains
        if (day <= 0) {
            // Hours are left out. For example, 3,725,000 ms (1 h 2 min 5 s) reports "02 : 05".
            countDownTime.countDownTime(strMinute + " : " + strSecond);
        }

    }

    @Override
    public void onFinish() {
        // An empty string marks the end.
        countDownTime.countDownTime("");
    }


    public interface CallBackCountDownTime {
        void countDownTime(String time);
    }
}
