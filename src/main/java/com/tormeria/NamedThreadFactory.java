/*
 * Builds threads that share a name prefix, priority and daemon flag, numbering them from the
 * counter the class inherits.
 */
package com.tormeria;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes threads named prefix-N at the given priority.
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    /**
     * AtomicLong is Serializable, so the subclass declares its own version id.
     */
    private static final long serialVersionUID = 1L;

    final String prefix;
    final int priority;
    final boolean daemon;

    public NamedThreadFactory(String prefix, int priority, boolean daemon) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet numbers from 1, so the first thread is prefix-1 and the second prefix-2.
        Thread t = new Thread(r, prefix + "-" + incrementAndGet());
        t.setPriority(priority);
        t.setDaemon(daemon);
        return t;
    }
}
