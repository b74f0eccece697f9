package com.tormeria;

import java.util.Objects;

/**
 * Applies predicate to each item; when predicate throws, errorHandler gets the attempt count and
 * the exception and picks what happens next.
 */
public final class ParallelFilter<T> extends m36<T> {

    public final m36<T> source;

    public final tg6<? super T> predicate;

    public final fy<? super Long, ? super Throwable, c36> errorHandler;

    public ParallelFilter(m36<T> source, tg6<? super T> predicate,
                          fy<? super Long, ? super Throwable, c36> errorHandler) {
        this.source = source;
        this.predicate = predicate;
        this.errorHandler = errorHandler;
    }

    @Override
    public int M() {
        // Returns the source's value unchanged; each subscriber is wrapped one-for-one.
        return source.M();
    }

    @Override
    public void X(h78<? super T>[] subscribers) {
        subscribers = m57.k0(this, subscribers);

        // When b0 returns false, nothing is subscribed to the source.
        if (!b0(subscribers)) {
            return;
        }

        int n = subscribers.length;
        h78<? super T>[] parents = new h78[n];

        for (int i = 0; i < n; i++) {
            h78<? super T> s = subscribers[i];
            // f31 subscribers get the conditional wrapper, so their own l result reaches the
            // upstream.
            if (s instanceof f31) {
                parents[i] = new ConditionalFilterSubscriber<>((f31<? super T>) s, predicate, errorHandler);
            } else {
                parents[i] = new FilterSubscriber<>(s, predicate, errorHandler);
            }
        }

        source.X(parents);
    }

    public abstract static class FilterSubscriberBase<T> implements f31<T>, r78 {

        public final tg6<? super T> predicate;
        public final fy<? super Long, ? super Throwable, c36> errorHandler;

        public r78 upstream;

        public boolean done;

        public FilterSubscriberBase(tg6<? super T> predicate, fy<? super Long, ? super Throwable, c36> errorHandler) {
            this.predicate = predicate;
            this.errorHandler = errorHandler;
        }

        @Override
        public final void cancel() {
            // upstream is null until j accepts a subscription; cancel before that throws
            // NullPointerException.
            upstream.cancel();
        }

        @Override
        public final void onNext(T t) {
            // A rejected item costs one unit of demand, so one more is requested. Once done,
            // nothing is requested.
            if (!l(t) && !done) {
                upstream.request(1L);
            }
        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }
    }

    public static final class FilterSubscriber<T> extends FilterSubscriberBase<T> {
        public final h78<? super T> downstream;

        public FilterSubscriber(h78<? super T> actual, tg6<? super T> predicate,
                                fy<? super Long, ? super Throwable, c36> errorHandler) {
            super(predicate, errorHandler);
            this.downstream = actual;
        }

        @Override
        public void j(r78 s) {
            // upstream is set only when y78.q accepts s; otherwise the downstream is not told.
            if (y78.q(upstream, s)) {
                this.upstream = s;
                downstream.j(this);
            }
        }

        @Override
        public boolean l(T t) {
            if (done) {
                return false;
            }

            // Counts failed tests of this one item. Example: predicate throws twice then passes,
            // so errorHandler sees 1, then 2, and the item is emitted.
            long retries = 0L;

            for (;;) {
                boolean b;
                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    ky1.b(ex);

                    c36 a;
                    try {
                        retries++;
                        // A null result is turned into an exception and handled like a failing
                        // errorHandler: cancel, then report both exceptions together.
                        a = Objects.requireNonNull(errorHandler.apply(retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc) {
                        ky1.b(exc);
                        cancel();
                        onError(new p21(ex, exc));
                        return false;
                    }

                    // RETRY retests the same item with no limit here; SKIP drops it; STOP cancels
                    // and completes; any other value cancels and reports the predicate's
                    // exception.
                    switch (a) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
                if (b) {
                    downstream.onNext(t);
                    return true;
                }
                // Predicate returned false: the item is dropped and false makes onNext request
                // another.
                break;
            }

            return false;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal event never reaches downstream; the late error goes to m57.a0
            // instead.
            if (done) {
                m57.a0(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

    }

    public static final class ConditionalFilterSubscriber<T> extends FilterSubscriberBase<T> {

        public final f31<? super T> downstream;

        public ConditionalFilterSubscriber(f31<? super T> actual, tg6<? super T> predicate,
                                           fy<? super Long, ? super Throwable, c36> errorHandler) {
            super(predicate, errorHandler);
            this.downstream = actual;
        }

        @Override
        public void j(r78 s) {
            if (y78.q(upstream, s)) {
                this.upstream = s;

                downstream.j(this);
            }
        }

        @Override
        public boolean l(T t) {
            if (done) {
                return false;
            }
            long retries = 0L;
            for (;;) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    ky1.b(ex);

                    c36 a;
                    try {
                        retries++;
                        a = Objects.requireNonNull(errorHandler.apply(retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc2) {
                        ky1.b(exc2);
                        cancel();
                        onError(new p21(ex, exc2));
                        return false;
                    }

                    switch (a) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }

                // downstream.l runs only when the predicate passes; false from either side lets
                // onNext request another item.
                return b && downstream.l(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                m57.a0(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }
    }
}
