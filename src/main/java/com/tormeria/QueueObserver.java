/*
 * Feeds every signal from an observed source into a shared queue as NotificationCodec values.
 * Disposal pushes DISPOSED_TOKEN so a consumer draining the queue can stop.
 */
package com.tormeria;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns every signal into a NotificationCodec value offered to the shared queue. Consumers must
 * recognise DISPOSED_TOKEN by identity.
 */
public final class QueueObserver<T> extends AtomicReference<Disposable2> implements Observer4<T>, Disposable3 {
    /**
     * A plain Object, so no real signal can be equal to it.
     */
    public static final Object DISPOSED_TOKEN = new Object();
    public static final long serialVersionUID = -4875965440900746268L;
    public final Queue<Object> queue;

    public QueueObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // Stores the upstream handle through DisposableHelper2.setOnce.
        DisposableHelper2.setOnce(this, d);
    }

    @Override
    public void dispose() {
        // The token is offered only when DisposableHelper2.dispose returns true, which keeps
        // repeated dispose calls from adding more tokens.
        if (DisposableHelper2.dispose(this)) {
            this.queue.offer(DISPOSED_TOKEN);
        }
    }

    @Override
    public void onComplete() {
        this.queue.offer(NotificationCodec.complete());
    }

    @Override
    public void onError(Throwable t) {
        this.queue.offer(NotificationCodec.error(t));
    }

    @Override
    public void onNext(T value) {
        this.queue.offer(NotificationCodec.next(value));
    }
}
