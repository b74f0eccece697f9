/*
 * Shifts each item and each terminal signal from an upstream source later in time by a fixed
 * delay, running them on one worker from the given scheduler. subscribeActual creates the worker
 * and wraps the downstream in a DelayObserver. DelayObserver schedules a task for each signal
 * instead of forwarding it directly. Requests and cancellation pass straight through to the
 * upstream. The completion and error tasks dispose the worker after delivering, and cancel also
 * disposes it.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;

public final class DelayObservable<T> extends AbstractFlowableWithUpstream<T, T> {

    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    public DelayObservable(ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // Without delayError an error is scheduled with zero delay. It can then run while item
        // tasks are still pending, so the downstream is wrapped in a SerializedSubscriber.
        Subscriber<? super T> downstream = delayError ? s : new SerializedSubscriber<>(s);
        // A new worker is created for each subscription, and every task for this subscriber is
        // scheduled on it.
        Scheduler.Worker w = scheduler.createWorker();
        source.subscribe(new DelayObserver<>(downstream, delay, unit, w, delayError));
    }

    /**
     * Per-subscriber stage: it passes request and cancel through to the upstream and turns each
     * upstream signal into a task on the worker.
     */
    public static final class DelayObserver<T> implements FlowableSubscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final long delay;

        public final TimeUnit unit;

        public final Scheduler.Worker worker;

        public final boolean delayError;

        public Subscription upstream;

        public DelayObserver(Subscriber<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void cancel() {
            upstream.cancel();
            worker.dispose();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only a subscription that validate accepts is stored. Downstream then receives this
            // object, so its request and cancel calls reach that upstream.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // Completion is held back by the same delay as items.
            worker.schedule(new CompleteTask(), delay, unit);
        }

        @Override
        public void onError(final Throwable throwable) {
            // Errors are only delayed when delayError is set.
            worker.schedule(new ErrorTask(throwable), delayError ? delay : 0L, unit);
        }

        @Override
        public void onNext(final T value) {
            // Each item becomes its own NextTask. With delay d, an item arriving at time t is
            // scheduled for about t + d.
            worker.schedule(new NextTask(value), delay, unit);
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        public final class CompleteTask implements Runnable {
            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    // The finally block disposes the worker even if downstream.onComplete throws,
                    // since this is the last task for the subscription.
                    worker.dispose();
                }
            }
        }

        public final class ErrorTask implements Runnable {

            public final Throwable throwable;

            public ErrorTask(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(throwable);
                } finally {
                    // Like completion, an error ends the subscription's work, so the worker is
                    // disposed even if onError throws.
                    worker.dispose();
                }
            }
        }

        public final class NextTask implements Runnable {

            public final T value;

            public NextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                // This task does not dispose the worker, because later items and the terminal task
                // still need it.
                downstream.onNext(value);
            }
        }
    }
}
