package com.tormeria;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;

/**
 * Runs requests one at a time, in the order they were given: the next starts only after the
 * running one has signalled that it is done.
 */
public class RequestGuard {

    /** A queued request; it calls done when it has finished, successfully or not. */
    public interface Task {
        void run(Runnable done);
    }

    public final Queue<Task> pending = new ArrayDeque<>();
    public boolean running = false;

    public void execute(Task task) {
        synchronized (this) {
            pending.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        runNext();
    }

    public final void runNext() {
        Task next;
        synchronized (this) {
            next = pending.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        next.run(new Runnable() {
            boolean called;

            @Override
            public void run() {
                synchronized (this) {
                    if (called) {
                        return;
                    }
                    called = true;
                }
                runNext();
            }
        });
    }

    /**
     * A single that, when subscribed, queues the request made by source and gives its result.
     */
    @SuppressWarnings("unchecked")
    public <T> Single2<T> run(Callable<Single2<T>> source) {
        return (Single2<T>) Single2.create((Single2.SingleOnSubscribe<T>) emitter -> execute(done -> {
            try {
                source.call().doFinally(done::run).subscribe(emitter::onSuccess, emitter::onError);
            } catch (Throwable e) {
                done.run();
                emitter.onError(e);
            }
        }));
    }
}
