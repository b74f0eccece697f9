/*
 * Wraps each subscriber in a DoFinallyObserver that passes every signal downstream and hands
 * itself downstream as the Disposable, so both termination and downstream disposal reach
 * runFinally. The integer state lets the action run at most once per subscription, even when
 * completion and disposal race.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the action once after the source terminates or the observer disposes, whichever comes
 * first.
 */
public final class DoFinallyPublisher<T> extends Publisher<T> {

    public final SubscribeSource<T> source;

    public final ThrowingAction onFinally;

    public DoFinallyPublisher(SubscribeSource<T> source, ThrowingAction onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        source.subscribe(new DoFinallyObserver<T>(observer, onFinally));
    }

    /** The AtomicInteger turns 1 once the action has run. */
    public static final class DoFinallyObserver<T> extends AtomicInteger implements FlowableEmitter<T>, Disposable3 {

        public static final long serialVersionUID = 4109457741734051389L;

        public final FlowableEmitter<? super T> downstream;

        public final ThrowingAction onFinally;

        public Disposable3 upstream;

        public DoFinallyObserver(FlowableEmitter<? super T> downstream, ThrowingAction onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // A second onSubscribe is refused and its disposable disposed, so upstream is assigned
            // only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
            // Runs after the downstream has handled the terminal event, so the action comes last.
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void dispose() {
            // Cancels the source before the cleanup action runs.
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        public void runFinally() {
            // Whichever of terminate or dispose arrives first flips 0 to 1; later calls skip the
            // action. A throwing action is not rethrown: after Exceptions.throwIfFatal it goes to
            // RxJavaPlugins.onError.
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
