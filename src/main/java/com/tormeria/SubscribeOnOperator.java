/*
 * Subscribes to the source from a Scheduler worker, so upstream subscription work runs on that
 * worker's thread. SubscribeOnSubscriber is handed to downstream as its Subscription before the
 * subscription task is scheduled. Requests arriving before upstream exists are summed in requested
 * and sent once onSubscribe delivers it. The worker is disposed on terminal events and on cancel.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends AbstractFlowableWithUpstream2<T, T> {
    public final Scheduler scheduler;
    public final boolean fair;

    public SubscribeOnOperator(Flowable2<T> source, Scheduler scheduler, boolean fair) {
        super(source);
        this.scheduler = scheduler;
        this.fair = fair;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> subscriber) {
        Scheduler.Worker worker = scheduler.createWorker();
        SubscribeOnOperator.SubscribeOnSubscriber subscribeOnSubscriber = new SubscribeOnOperator.SubscribeOnSubscriber(subscriber, worker, source, fair);
        subscriber.onSubscribe(subscribeOnSubscriber);
        worker.schedule(subscribeOnSubscriber);
    }

    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Thread> implements FlowableSubscriber2<T>, Subscription, Runnable {
        public static final long serialVersionId = 8094547886072529208L;
        public final Subscriber<? super T> downstream;
        public final Scheduler.Worker worker;
        public final AtomicReference<Subscription> upstream;
        public final AtomicLong requested;
        public Publisher2<T> source;
        // when set, requests go straight upstream instead of through the worker
        public final boolean requestOnWorker;

        public SubscribeOnSubscriber(Subscriber<? super T> downstream, Scheduler.Worker worker, Publisher2<T> source, boolean requestOnWorker) {
            this.downstream = downstream;
            this.worker = worker;
            this.source = source;
            this.upstream = new AtomicReference<>();
            this.requested = new AtomicLong();
            // Holds the negation of the constructor flag, the operator's fair: with fair false,
            // requests go upstream directly; with fair true, requests made off the worker thread
            // are scheduled on the worker.
            this.requestOnWorker = !requestOnWorker;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // setOnce accepts only the first subscription; any demand collected earlier is drained
            // with getAndSet(0) and forwarded.
            if (SubscriptionHelper2.setOnce(this.upstream, subscription)) {
                long r = this.requested.getAndSet(0L);
                if (r != 0L) {
                    this.requestUpstream(r, subscription);
                }
            }

        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
            // The worker is disposed only after the signal is delivered downstream.
            this.worker.dispose();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
            this.worker.dispose();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper2.validate(n)) {
                Subscription s = this.upstream.get();
                if (s != null) {
                    this.requestUpstream(n, s);
                } else {
                    // Demand is added with a cap, and then upstream is read again. If onSubscribe
                    // set it meanwhile, getAndSet(0) lets only one path forward the sum. Example:
                    // request(5) races onSubscribe, one side takes 5 and the other sees 0.
                    BackpressureHelper.addCap(this.requested, n);
                    s = this.upstream.get();
                    if (s != null) {
                        long r = this.requested.getAndSet(0L);
                        if (r != 0L) {
                            this.requestUpstream(r, s);
                        }
                    }
                }
            }

        }

        public void requestUpstream(long n, Subscription s) {
            // The thread check compares against the thread stored in run, so requests made on the
            // worker thread are issued directly instead of being scheduled.
            if (this.requestOnWorker || Thread.currentThread() == this.get()) {
                s.request(n);
                return;
            }

            this.worker.schedule(new SubscribeOnOperator.SubscribeOnSubscriber.RequestTask(s, n));
        }

        @Override
        public void cancel() {
            SubscriptionHelper2.cancel(this.upstream);
            this.worker.dispose();
        }

        @Override
        public void run() {
            // Records the worker thread for requestUpstream; source is cleared so it is subscribed
            // only once and no reference to it is kept.
            this.lazySet(Thread.currentThread());
            Publisher2<T> src = this.source;
            this.source = null;
            src.subscribe(this);
        }

        /**
         * Carries one request amount to be issued on the worker thread.
         */
        public static final class RequestTask implements Runnable {

            public final Subscription upstream;

            public final long n;

            public RequestTask(Subscription upstream, long n) {
                this.upstream = upstream;
                this.n = n;
            }

            @Override
            public void run() {
                upstream.request(n);
            }
        }
    }
}
