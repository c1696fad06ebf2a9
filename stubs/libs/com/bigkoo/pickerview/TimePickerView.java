// Stand-in for PickerView 3.x (com.bigkoo.pickerview), written from the app's calls; not the library.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * A date-time picker. show(v) picks the date it was built with (Builder.setDate, else now) and hands it with v to
 * the OnTimeSelectListener later on the main thread, as a confirm without scrolling would. The look settings of
 * the Builder are taken and not drawn.
 */
public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar date;

    TimePickerView(Builder builder) {
        listener = builder.listener;
        date = builder.date != null ? builder.date : Calendar.getInstance();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Calls onTimeSelect at once with the preset date; the library shows the wheels and calls it
     * only when the user confirms.
     */
    public void show(final View v) {
        final Date picked = date.getTime();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTimeSelect(picked, v);
            }
        });
    }

    public static class Builder {
        private final OnTimeSelectListener listener;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
