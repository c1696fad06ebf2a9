/*
 * Builds the payment password keypad view and collects up to six digits in a buffer. Key buttons
 * are created in KEYS order and added to the grid from the layout. Each press goes through onKey,
 * which updates the masked display and calls onSurePay each time the length reaches six. The
 * cancel view calls onCancelPay directly.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 支付密码键盘：输满 6 位调用 onSurePay(密码)，点取消调用 onCancelPay()
 */
public class KeyboardView {
    /**
     * Twelve labels: the empty one becomes a disabled spacer button, and the last one acts as
     * backspace.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private View view;
    private TextView tvPassword;
    /**
     * Holds the entered digits; this class never clears it, so after six digits a new attempt
     * needs deletes first.
     */
    private StringBuilder password = new StringBuilder();
    private OnPayListener listener;

    /**
     * Returns a new instance on every call, each with its own view and an empty password.
     */
    public static KeyboardView getInstance(Activity activity, OnPayListener listener) {
        return new KeyboardView(activity, listener);
    }

    private KeyboardView(Activity activity, OnPayListener payListener) {
        listener = payListener;
        // Inflated with a null parent, so the caller must attach the view returned by getView.
        view = LayoutInflater.from(activity).inflate(R.layout.view_pay_keyboard, null);
        tvPassword = (TextView) view.findViewById(R.id.tv_pay_password);
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelPay();
            }
        });
        GridLayout keys = (GridLayout) view.findViewById(R.id.gl_pay_keys);
        for (final String key : KEYS) {
            Button button = new Button(activity);
            button.setText(key);
            // The empty label is disabled, so it never reaches onKey.
            button.setEnabled(!key.equals(""));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            keys.addView(button);
        }
    }

    private void onKey(String key) {
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < 6) {
            password.append(key);
        } else {
            // A seventh digit is ignored without touching the display or calling the listener
            // again.
            return;
        }
        // Shows one dot per digit: three digits show the first three of the six dots.
        tvPassword.setText("●●●●●●".substring(0, password.length()));
        // Fires again whenever the length returns to six, for example after a delete followed by a
        // new digit.
        if (password.length() == 6) {
            listener.onSurePay(password.toString());
        }
    }

    public View getView() {
        return view;
    }

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }
}
