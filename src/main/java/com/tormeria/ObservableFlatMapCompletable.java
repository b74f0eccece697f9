package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream item to a completable and keeps at most one inner running: a new item
 * disposes the previous inner. Downstream finishes once upstream is done and no inner remains.
 */
public final class ObservableFlatMapCompletable<T> extends vw0 {
    public final boolean delayErrors;
    public final xj5<T> source;
    public final yp2<? super T, ? extends s01> mapper;

    public ObservableFlatMapCompletable(xj5<T> source, yp2<? super T, ? extends s01> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void a1(f01 observer) {
        // When z87.a returns true, no observer is subscribed to source.
        if (z87.a(source, mapper, observer)) {
            return;
        }
        source.a(new FlatMapCompletableObserver<>(observer, mapper, delayErrors));
    }

    public static final class FlatMapCompletableObserver<T> implements lw5<T>, fi1 {

        /**
         * Sentinel placed in inner on disposal; once set, new inners are refused and b() reports
         * true.
         */
        public static final FlatMapCompletableObserver.InnerObserver EMPTY = new FlatMapCompletableObserver.InnerObserver(null);
        public final boolean delayErrors;
        public final f01 downstream;
        public final dm errors;
        public final AtomicReference<FlatMapCompletableObserver.InnerObserver> inner;
        public final yp2<? super T, ? extends s01> mapper;
        public volatile boolean done;
        public fi1 upstream;

        public FlatMapCompletableObserver(f01 downstream, yp2<? super T, ? extends s01> mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new dm();
            this.inner = new AtomicReference<>();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            disposeInner();
            errors.e();
        }

        public void disposeInner() {
            AtomicReference<FlatMapCompletableObserver.InnerObserver> innerAtomicReference = inner;
            // getAndSet to EMPTY makes disposal final, so a later onNext sees EMPTY and returns
            // without subscribing.
            FlatMapCompletableObserver.InnerObserver previous = innerAtomicReference.getAndSet(EMPTY);
            if (previous != null && previous != EMPTY) {
                previous.dispose3();
            }
        }

        @Override
        public boolean b() {
            return inner.get() == EMPTY;
        }

        @Override
        public void onComplete() {
            done = true;
            // null means no inner is running; otherwise the running inner finishes the stream in
            // innerComplete when it sees done.
            if (inner.get() == null) {
                errors.f(downstream);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (errors.d(throwable)) {
                // With delayErrors the error is held and handled like completion, so a running
                // inner can still finish first.
                if (delayErrors) {
                    onComplete();
                } else {
                    disposeInner();
                    errors.f(downstream);
                }
            }
        }

        @Override
        public void onNext(T t) {
            s01 completableSource;
            try {
                Object mapped = mapper.apply(t);
                Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                completableSource = (s01) mapped;
            } catch (Throwable throwable) {
                ky1.b(throwable);
                upstream.dispose();
                onError(throwable);
                return;
            }
            FlatMapCompletableObserver.InnerObserver innerObserver = new FlatMapCompletableObserver.InnerObserver(this);
            // Retries when another thread changed inner between get and compareAndSet; the
            // replaced inner is disposed only after the new one is installed.
            do {
                FlatMapCompletableObserver.InnerObserver current = inner.get();
                if (current == EMPTY) {
                    return;
                }
                if (inner.compareAndSet(current, innerObserver)) {
                    if (current != null) {
                        current.dispose3();
                    }
                    // Subscribing after the swap lets an inner that completes synchronously find
                    // itself in inner and clear it.
                    completableSource.a(innerObserver);
                    return;
                }
            } while (true);
        }

        @Override
        public void d(fi1 payload) {
            if (qi1.l(upstream, payload)) {
                upstream = payload;
                downstream.d(this);
            }
        }

        public void innerComplete(FlatMapCompletableObserver.InnerObserver sender) {
            // Only the current inner can clear the slot; a replaced inner fails the compareAndSet
            // and is ignored.
            if (inner.compareAndSet(sender, null) && done) {
                errors.f(downstream);
            }
        }

        public void innerError(FlatMapCompletableObserver.InnerObserver sender, Throwable throwable) {
            if (inner.compareAndSet(sender, null)) {
                if (errors.d(throwable)) {
                    if (delayErrors) {
                        if (done) {
                            errors.f(downstream);
                        }
                    } else {
                        // Without delayErrors the first inner error cancels upstream and any other
                        // inner before signalling downstream.
                        upstream.dispose();
                        disposeInner();
                        errors.f(downstream);
                    }
                }
            } else {
                // An error from a replaced or disposed inner cannot reach downstream and goes to
                // m57.a0 instead.
                m57.a0(throwable);
            }
        }

        public static final class InnerObserver extends AtomicReference<fi1> implements f01 {
            public static final long serialVersionUID = -8003404460084760287L;

            public final FlatMapCompletableObserver<?> parent;

            public InnerObserver(FlatMapCompletableObserver<?> parent) {
                this.parent = parent;
            }

            public void dispose3() {
                qi1.d(this);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            @Override
            public void onError(Throwable throwable) {
                parent.innerError(this, throwable);
            }

            @Override
            public void d(fi1 payload) {
                qi1.j(this, payload);
            }

        }

    }

}
