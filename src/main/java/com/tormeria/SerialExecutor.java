package com.tormeria;

import java.util.ArrayDeque;

/**
 * Runs tasks one after another: a task starts when the one before it has called the runnable it
 * was handed, however long that takes.
 */
public final class SerialExecutor {

    /**
     * A task; it calls done once its work, possibly asynchronous, has ended.
     */
    public interface Task {
        void run(Runnable done);
    }

    private final ArrayDeque<Task> queue = new ArrayDeque<>();
    private boolean running;

    public void execute(Task task) {
        synchronized (this) {
            queue.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        next();
    }

    public void enqueue(Task task) {
        execute(task);
    }

    private void next() {
        Task task;
        synchronized (this) {
            task = queue.poll();
            if (task == null) {
                running = false;
                return;
            }
        }
        final boolean[] called = new boolean[1];
        Runnable done = () -> {
            synchronized (called) {
                if (called[0]) {
                    return;
                }
                called[0] = true;
            }
            next();
        };
        try {
            task.run(done);
        } catch (RuntimeException e) {
            done.run();
            throw e;
        }
    }
}
