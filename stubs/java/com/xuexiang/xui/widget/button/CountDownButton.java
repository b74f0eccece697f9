// Stand-in for XUI's CountDownButton (com.github.xuexiangjys:XUI), not served: a Button that, while
// counting down, is disabled and shows the seconds left through a format, then restores its text.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from totalSeconds in steps of intervalSeconds, labelled by format. */
    public void setCountDown(int totalSeconds, int intervalSeconds, String format) {
        cancelCountDown();
        normalText = getText();
        setEnabled(false);
        setText(String.format(format, totalSeconds));
        timer = new CountDownTimer(totalSeconds * 1000L, intervalSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                restore();
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    private void restore() {
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
