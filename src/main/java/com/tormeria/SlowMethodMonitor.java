/*
 * Detects main-thread messages that run longer than SLOW_METHOD_THRESHOLD_MS. install sets this
 * object as the main Looper's message-logging Printer and keeps the previous printer, read by
 * reflection from mLogging. The Looper logs a ">>>>>" line before each message and a "<<<<<" line
 * after it. The first line starts a clock and arms SlowMethodTask; the second measures the cost
 * and, above the threshold, reports a RuntimeException carrying the main-thread stack that the
 * task captured. uninstall restores the previous printer.
 */
package com.tormeria;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import androidx.annotation.Nullable;

public class SlowMethodMonitor implements android.util.Printer {
    public static final long SLOW_METHOD_THRESHOLD_MS = 1000L;
    public static SlowMethodMonitor instance;
    public Handler handler;
    public SlowMethodTask slowMethodTask;
    public String lastMessage;
    public long startTime;
    @Nullable
    public android.util.Printer originalPrinter;

    public static SlowMethodMonitor getInstance() {
        if (instance == null) {
            instance = new SlowMethodMonitor();
        }
        return instance;
    }

    /**
     * Prints the stack trace, then passes the exception to the listener when one is set.
     */
    public void reportException(Exception e) {
        e.printStackTrace();
        OnSlowMethodListener listener = this.listener;
        if (listener != null)
            listener.onException(e);
    }

    public interface OnSlowMethodListener {
        void onException(Exception e);
    }

    @Nullable
    public OnSlowMethodListener listener;

    public void setListener(@Nullable OnSlowMethodListener listener) {
        this.listener = listener;
    }

    public void install() {
        handler = new Handler(Looper.getMainLooper());
        try {
            originalPrinter = (Printer) com.blankj.utilcode.util.ReflectUtils.reflect(handler.getLooper()).field("mLogging").get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.getLooper().setMessageLogging(this);
        //记录当前方法运行时间
        slowMethodTask = new SlowMethodTask();
    }

    public void uninstall() {
        //卸载记录当前方法运行时间
        handler.getLooper().setMessageLogging(originalPrinter);
        handler = null;
        slowMethodTask = null;
    }

    /**
     * 实际耗时放这里计算
     */
    @Override
    public void println(String x) {
        if (x.startsWith(">>>>>")) {
            startTime = System.currentTimeMillis();
            lastMessage = x;
            // Arms the background task to snapshot the main-thread stack if this message is still
            // running once the threshold passes.
            slowMethodTask.start();
        } else if (x.startsWith("<<<<<")) {
            long costTime = System.currentTimeMillis() - startTime;
            // Strictly greater, so exactly 1000 ms is not reported; a 1500 ms message yields
            // "<message> cost: 1500" with the stack captured at the 1000 ms mark.
            if (costTime > SLOW_METHOD_THRESHOLD_MS) {
                RuntimeException runtimeException = new RuntimeException(lastMessage + " cost: " + costTime);
                final StackTraceElement[] stackTrace = slowMethodTask.getStackTrace2();
                // Null when the capture had not run, which leaves the exception with its own
                // stack.
                if (stackTrace != null) {
                    runtimeException.setStackTrace(stackTrace);
                }
                reportException(runtimeException);
            }
            // Removes any pending capture so it cannot fire during a later message.
            slowMethodTask.cancel();
        }
        //以便兼容原来的功能
        if (originalPrinter != null) {
            originalPrinter.println(x);
        }
    }

    public static class SlowMethodTask implements Runnable {
        public final Handler handler;
        public StackTraceElement[] stackTrace;

        public SlowMethodTask() {
            // Runs on its own HandlerThread so the capture happens while the main thread is still
            // busy.
            HandlerThread handlerThread = new HandlerThread("SlowMethodTask");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public void start() {
            // Reset so that a stack captured during an earlier message is not reused.
            stackTrace = null;
            handler.postDelayed(this, SLOW_METHOD_THRESHOLD_MS);
        }

        public StackTraceElement[] getStackTrace2() {
            return stackTrace;
        }

        public void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        }
    }
}
