/*
 * Delivers queued events on a Looper's thread. enqueue adds an event from any thread and posts a
 * handler message when none is scheduled. handleMessage drains the queue and invokes the
 * dispatcher for each event. After about maxDurationMillis it posts a fresh message and returns,
 * giving the looper a turn. The scheduled flag, set under this object's lock in enqueue, stops
 * enqueue from posting extra messages while a drain is pending.
 */
package com.tormeria;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueueHandler extends Handler implements EventPoster {
    public final EventDispatcher listener;
    public final int maxDurationMillis;
    public final PendingEventQueue queue;
    public boolean scheduled;

    public QueueHandler(EventDispatcher listener, Looper looper, int maxDurationMillis) {
        super(looper);
        this.listener = listener;
        this.maxDurationMillis = maxDurationMillis;
        this.queue = new PendingEventQueue();
    }

    @Override
    public void enqueue(EventSubscription subscription, Object event){
        PendingEvent status = PendingEvent.obtain(subscription, event);
        synchronized(this) {
            this.queue.enqueue(status);
            if (!this.scheduled) {
                this.scheduled = true;
                // A failed post throws EventDispatchException while scheduled is still true, so
                // later enqueue calls will not try to post again.
                if (!this.sendMessage(this.obtainMessage())) {
                    throw new EventDispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Stays scheduled only when a follow-up message was posted
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();

            PendingEvent status;
            do {
                status = this.queue.poll();
                if (status == null) {
                    synchronized(this) {
                        // Polled again under the lock, so an event enqueued between the first poll
                        // and clearing the flag is not left with no message posted.
                        status = this.queue.poll();
                        if (status == null) {
                            this.scheduled = false;
                            return;
                        }
                    }
                }

                this.listener.invokeSubscriber(status);
            } while(SystemClock.uptimeMillis() - started < (long)this.maxDurationMillis);

            if (!this.sendMessage(this.obtainMessage())) {
                throw new EventDispatchException("Could not send handler message");
            }
            rescheduled = true;
        } finally {
            // Runs on every exit: it clears the flag unless a follow-up message was posted,
            // including when the dispatcher throws.
            this.scheduled = rescheduled;
        }
    }
}
