/*
 * Runs work on one shared thread pool sized from the CPU count, for plain Runnables and for
 * AsyncTasks.
 */
package com.tormeria;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTaskExecutor {

    public static ExecutorService executor;

    static {
        // 按CPU核数设置线程池大小
        int processors = Runtime.getRuntime().availableProcessors();
        int corePoolSize = processors;
        // With 4 cores this gives 4 core threads and at most 9, and threads above the core count
        // end after 20 idle seconds.
        int maximumPoolSize = processors * 2 + 1;
        long keepAliveTime = 20;

        // A SynchronousQueue holds no tasks, so a task that arrives while every thread is busy is
        // rejected.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    // 执行线程
    public static void execute(Runnable command) {
        try {
            executor.execute(command);
        } catch (Exception e) {
            // A rejection is only printed, and that task does not run.
            e.printStackTrace();
        }
    }


    // 执行异步Task
    public static <Params, Progress, Result> void executeOnExecutor(AsyncTask<Params, Progress, Result> task, Params... params) {
        // Here a rejection is not caught and reaches the caller.
        task.executeOnExecutor(executor, params);
    }


}
