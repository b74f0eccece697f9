/*
 * startCountdown saves the current text, disables the view and runs a CountDownTimer that ticks
 * once a second. Each tick updates currentSecond and redraws the text. stopCountdown, called by
 * onFinish or by the screen, restores the saved text and re-enables the view. A generator can read
 * getCurrentSecond to build its text; without one, the bare number is shown.
 */
package ai.whisper.uisp.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "send code" text that counts down SECONDS seconds once started: it is disabled while counting
 * and shows the generator's text for each second, then shows its own text again.
 */
public class CountdownTextView extends AppCompatTextView {

    public static final int SECONDS = 60;

    /** The text shown while counting. */
    public interface CountdownTextGenerator {
        CharSequence generate(CountdownTextView view);
    }

    @Nullable
    private CountdownTextGenerator generator;
    @Nullable
    private CountDownTimer timer;
    @Nullable
    private CharSequence normalText;
    private int currentSecond;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTextGenerator(@Nullable CountdownTextGenerator generator) {
        this.generator = generator;
    }

    public int getCurrentSecond() {
        return currentSecond;
    }

    public void startCountdown() {
        // If a count is already running, stopping first puts the saved text back. That way the
        // text saved next is the original one, not a number.
        stopCountdown();
        normalText = getText();
        setEnabled(false);
        currentSecond = SECONDS;
        // The first number is shown at once rather than waiting for the timer's first message.
        showSecond();
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the shown second from dropping early: 59,400 ms left gives
                // (59,400 + 999) / 1000 = 60, and 58,999 ms gives 59.
                currentSecond = (int) ((millisUntilFinished + 999) / 1000);
                showSecond();
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        };
        timer.start();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        currentSecond = 0;
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        setEnabled(true);
    }

    private void showSecond() {
        setText(generator != null ? generator.generate(this) : String.valueOf(currentSecond));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled so that no tick touches the view after it leaves the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
