/*
 * A countdown that writes the remaining whole seconds onto a button and, on finish, sets a retry
 * label and makes the button clickable again.
 */
package com.ixsario.jzaunt.weight;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 计时器
 *
 */
public class TimeCount extends CountDownTimer {
    Button view;

    public TimeCount(long millisInFuture, long countDownInterval, Button view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left shows as "59S".
        view.setText(millisUntilFinished / 1000 + "S");
    }
}
