/*
 * Shows a dialog whose title and body are built from several styled text segments, with a looping
 * two-minute countdown displayed as minutes, seconds and sixtieths of a second. The countdown runs
 * only while the dialog is started: onStart creates a CountDownTimer and onStop cancels it. The
 * timer field holds the single live timer, and every start cancels the previous one first. Button
 * clicks are passed to an optional Listener and do nothing while none is set.
 */
package ai.whisper.love.ui.main;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.PixelUtils;
import com.tormeria.StringFormatter;

public class ExitFirstRechargeDialog extends BaseDialog {

    public interface Listener {
        void onConfirm(ExitFirstRechargeDialog dialog);
        void onCancel(ExitFirstRechargeDialog dialog);
    }

    /**
     * These view fields stay null until configureWindow binds them, so nothing that touches them
     * may run before the window is configured.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView countdownView;
    public TextView confirmView;
    public TextView cancelView;

    @Nullable
    public Listener listener;
    /**
     * Holds the only running timer, or null when no countdown is active; startCountdown and
     * stopCountdown are the only methods that write it.
     */
    public CountDownTimer timer;

    public ExitFirstRechargeDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exit_first_recharge;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        countdownView = findViewById(R.id.tv_countdown);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        // The title is three segments, all 20dp and bold; the first and last use the white color
        // resource and the middle one uses the fixed ARGB value 0xffffca9d.
        SpanUtils.with(titleView)
                .append(this.getContext().getString(R.string.app_dialog_exit_first_recharge_title_prefix)).setForegroundColor(this.getContext().getResources().getColor(R.color.app_color_white)).setFontSize(PixelUtils.dpToPx(this.getContext(), 20.0F), false).setBold()
                .append(this.getContext().getString(R.string.app_dialog_exit_first_recharge_title)).setForegroundColor(0xffffca9d).setFontSize(PixelUtils.dpToPx(this.getContext(), 20.0F), false).setBold()
                .append(this.getContext().getString(R.string.app_dialog_exit_first_recharge_title_suffix)).setForegroundColor(this.getContext().getResources().getColor(R.color.app_color_white)).setFontSize(PixelUtils.dpToPx(this.getContext(), 20.0F), false).setBold()
                .create();

        // The content has a 14dp white prefix followed by a larger 18dp segment in the same fixed
        // color as the title's middle part.
        SpanUtils.with(contentView)
                .append(this.getContext().getString(R.string.app_dialog_exit_first_recharge_content_prefix)).setForegroundColor(this.getContext().getResources().getColor(R.color.app_color_white)).setFontSize(PixelUtils.dpToPx(this.getContext(), 14.0F), false).setBold()
                .append(this.getContext().getString(R.string.app_dialog_exit_first_recharge_content)).setForegroundColor(0xffffca9d).setFontSize(PixelUtils.dpToPx(this.getContext(), 18.0F), false).setBold()
                .create();

        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(ExitFirstRechargeDialog.this);
            }
        });

        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(ExitFirstRechargeDialog.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The countdown restarts from the full two minutes on every start, so it does not resume
        // where a previous showing left off.
        startCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops the timer from ticking and updating the text while the dialog is
        // not visible.
        stopCountdown();
    }

    private void startCountdown() {
        // Cancelling first keeps only one timer alive when this is called again from onStart or
        // from onFinish.
        stopCountdown();

        // Two minutes is 120000 ms, and the text is set right away to "2：00：00" so it is never
        // blank before the first tick.
        long total = 2 * 60 * 1000;
        updateCountdownText(total);

        // A 16 ms tick interval refreshes the sixtieths field roughly once per frame.
        timer = new CountDownTimer(total, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // the countdown starts over once it runs out
                startCountdown();
            }
        };
        timer.start();
    }

    /**
     * Nulling the field after cancel makes repeated calls harmless.
     */
    private void stopCountdown() {
        if (timer!= null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateCountdownText(long millisUntilFinished) {
        // Example: 83456 ms gives seconds 83, minute 1 and second 23, and frame is 456 * 60 / 1000
        // = 27, so the text reads "1：23：27".
        long seconds = millisUntilFinished / 1000;
        long minute = seconds / 60;
        long second = seconds - minute * 60;
        // remaining part of the current second, in sixtieths
        long frame = (millisUntilFinished - seconds * 1000) * 60 / 1000;
        countdownView.setText(StringFormatter.format("%1$d：%2$02d：%3$02d", minute, second, frame));
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

}
