/*
 * Drives a call-duration label from a shared AtomicLong counter. run() schedules a one-second
 * repeating task on a shared scheduler. While the counter is above zero, the task writes minutes
 * and seconds into tv_link_time1 and adds 1000 ms to the counter. The constructor subscribes to
 * both the app and call event buses. Each listed call-ending notification calls release(), which
 * cancels the tasks, unsubscribes from both buses, notifies closeListener and closes the float
 * window for key.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomAdminCloseNotify;
import ai.whisper.center.notify.MoLiaoCallRoomClosedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomPornNotify;

import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.ThreadMode;

public class CallTimer implements Runnable {

    public final View rootView;
    public final AtomicLong elapsedMillis;

    /**
     * Cancelled futures are never removed, so the list keeps every future scheduled by run().
     */
    public List<ScheduledFuture<?>> futures = new ArrayList<>();
    public final String key;
    public final CallCloseListener closeListener;

    /**
     * Subscriptions are live from construction, before run() is called. Only release() removes
     * them.
     */
    public CallTimer(View rootView, CallCloseListener closeListener, AtomicLong elapsedMillis, String key) {
        this.rootView = rootView;
        this.elapsedMillis = elapsedMillis;
        this.key = key;

        AppContext.getInstance().getEventBus().register(this);
        CallManager.getInstance().getEventBus().register(this);

        this.closeListener = closeListener;
    }

    public final void release() {
        cancelTasks();

        AppContext.getInstance().getEventBus().unregister(this);
        CallManager.getInstance().getEventBus().unregister(this);

        if (closeListener != null) {
            closeListener.onClose();
        }

        FloatWindow.close(key);
    }

    public void cancelTasks() {
        for (ScheduledFuture<?> future : futures) {
            future.cancel(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallConsumerNotEnoughMoney(MoLiaoCallConsumerNotEnoughMoneyNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallCountStarted(MoLiaoCallCountStartedNotify evt) {
        // Setting 1 rather than 0 starts the count, because ticks skip values of zero or below. A
        // value of 1 shows 0:00, and the next tick, at 1001, shows 0:01.
        elapsedMillis.set(1L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherCloseRoom(MoLiaoCallOtherCloseRoomNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherCloseRoomNotify(MoLiaoCallOtherCloseRoomNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherJoinRoomFailed(MoLiaoCallOtherJoinRoomFailedNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomAdminCloseNotify(MoLiaoCallRoomAdminCloseNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomClosedNotify(MoLiaoCallRoomClosedNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomPorn(MoLiaoCallRoomPornNotify evt) {
        release();
    }

    @Override
    public void run() {
        TextView tvLinkTime = rootView.findViewById(R.id.tv_link_time1);

        ScheduledExecutorService SCHEDULER = CommonUtils.getScheduler();

        // Cancels any earlier ticker so that repeated run() calls do not stack several tasks on
        // the same counter.
        cancelTasks();

        ScheduledFuture<?> future = SCHEDULER.scheduleAtFixedRate(() -> {
            try {
                long currMillis = elapsedMillis.get();
                // While the counter is zero or below, the task still runs every second but changes
                // nothing, so the label stays as it was.
                if (currMillis > 0) {
                    // For example, 125000 ms gives 125 seconds, which is minute 2 and rmSecond 5.
                    int second = (int) (currMillis / 1000);
                    int minute = second / 60;
                    int rmSecond = second - minute * 60;
                    if (tvLinkTime != null) {
                        // Posting to the view moves setText onto the UI thread, because the
                        // scheduler runs the tick on a worker thread.
                        tvLinkTime.post(() -> tvLinkTime.setText(StringFormatter.format(tvLinkTime.getContext().getString(R.string.app_match_time), minute, rmSecond)));
                    }

                    // Advances by a fixed 1000 ms rather than by measured time, so the shown
                    // duration follows the scheduler's tick count.
                    elapsedMillis.set(currMillis + 1000);
                }
            } catch (Exception e) {
                // The exception is caught here because scheduleAtFixedRate stops all later runs
                // once a run throws.
                e.printStackTrace();
            }

        }, 0, 1, TimeUnit.SECONDS);

        futures.add(future);
    }
}
