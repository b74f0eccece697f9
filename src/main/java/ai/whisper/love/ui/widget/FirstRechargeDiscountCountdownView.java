/*
 * Shows a minutes:seconds countdown that hides itself when no time is left, and opens the
 * limited-time offer dialog when tapped. On attach it starts a countdown and registers on the user
 * manager's event bus. Each deadline event restarts the countdown from the event's deadline minus
 * the server time. On detach it cancels the timer and unregisters, so attach and detach calls must
 * stay paired.
 */
package ai.whisper.love.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AppConfig;
import com.tormeria.FirstRechargeDeadlineEvent;
import com.tormeria.SelfUserManager;
import com.tormeria.StringFormatter;
import com.tormeria.Subscribe;
import ai.whisper.love.util.RechargeDialogs;

import org.greenrobot.eventbus.ThreadMode;

/**
 * First-recharge discount countdown display.
 */
public class FirstRechargeDiscountCountdownView extends LinearLayout {
    public TextView countdownText;
    public CountDownTimer countdownTimer;

    public FirstRechargeDiscountCountdownView(Context context) {
        this(context, null);
    }

    public FirstRechargeDiscountCountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstRechargeDiscountCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FirstRechargeDiscountCountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_widget_first_recharge_discount_countdown_view, this);

        countdownText = (TextView) this.findViewById(R.id.tv_countdown);

        setOnClickListener(view -> RechargeDialogs.showLimitedTimeOfferIfAvailable(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null, null, null));
    }

    public final void startCountdown(long leftMillis) {
        // Cancelling first keeps at most one timer alive, so a new deadline replaces the old
        // countdown instead of running beside it.
        cancelCountdown();
        // Showing the value at once avoids stale text until the first tick. A value of zero or
        // less hides the view, and no timer is created.
        showRemaining(leftMillis);

        if (leftMillis <= 0) {
            return;
        }

        // The timer ticks every 16 ms, but the shown text changes only when the whole second
        // changes.
        countdownTimer = new CountDownTimer(leftMillis, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Passing 0 hides the view when the time runs out.
                showRemaining(0);
            }
        };
        countdownTimer.start();
    }

    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void showRemaining(long leftMillis) {
        if (leftMillis <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Integer division drops the milliseconds, and minutes are not capped at 60. For example,
        // 3725400 ms gives 3725 s, which is 62 minutes and 5 seconds, shown as 62:05.
        long totalSeconds = leftMillis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        countdownText.setText(StringFormatter.format("%1$d:%2$02d", minutes, seconds));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor has no user manager or event bus, so the countdown and registration
        // are skipped there. onDetachedFromWindow skips the same steps to match.
        if (isInEditMode()) {
            return;
        }
        long leftMillis = SelfUserManager.getInstance().getSelfDiamond() -
                AppConfig.getInstance().getServerTimeMillis();
        startCountdown(leftMillis);
        SelfUserManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        cancelCountdown();
        SelfUserManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstRechargeDiscountDeadlineChanged(FirstRechargeDeadlineEvent event) {
        // The subscription's MAIN thread mode means the timer and views are touched on the UI
        // thread.
        startCountdown(event.getDeadline() - AppConfig.getInstance().getServerTimeMillis());
    }
}
