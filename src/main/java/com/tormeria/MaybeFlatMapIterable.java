/*
 * Maps the success value of a SingleSource to an Iterable and emits that iterable's items to an
 * Observer2, completing after the last one. subscribeActual subscribes a
 * MaybeFlatMapIterableObserver to the source. When the downstream did not request fusion, the
 * observer pushes items itself in a loop inside onSuccess. When the downstream did request fusion,
 * it stores the iterator and lets the downstream pull items through poll. The volatile
 * currentIterator and cancelled fields are shared between onSuccess and the queue and dispose
 * methods the downstream calls.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.Objects;

public final class MaybeFlatMapIterable<T, R> extends Observable3<R> {

    public final SingleSource<T> source;

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public MaybeFlatMapIterable(SingleSource<T> source,
                                ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        source.subscribe(new MaybeFlatMapIterableObserver<>(observer, mapper));
    }

    public static final class MaybeFlatMapIterableObserver<T, R>
            extends BasicIntQueueDisposable<R> implements SingleObserver<T> {

        public final Observer2<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

        public Disposable2 upstream;

        /**
         * Non-null only while a fused downstream still has items to poll; poll, isEmpty and clear
         * all work off this field.
         */
        public volatile Iterator<? extends R> currentIterator;

        public volatile boolean cancelled;

        /**
         * Set by requestFusion before any value arrives; it picks the pull path in onSuccess.
         */
        public boolean fused;

        public MaybeFlatMapIterableObserver(Observer2<? super R> actual,
                                            ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Observer2<? super R> actual = downstream;

            Iterator<? extends R> iterator;
            boolean hasNext;
            try {
                // A throwing mapper, or a throwing first hasNext, ends in onError. An empty
                // iterable completes at once without any onNext.
                iterator = mapper.apply(value).iterator();
                hasNext = iterator.hasNext();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                actual.onError(ex);
                return;
            }

            if (!hasNext) {
                actual.onComplete();
                return;
            }

            // Stored before the fused branch so that poll, called by the downstream after the null
            // onNext, has an iterator to read from.
            currentIterator = iterator;

            if (fused) {
                // In fused mode onNext(null) only signals that items are ready; the downstream
                // drains them with poll, and onComplete follows immediately.
                actual.onNext(null);
                actual.onComplete();
                return;
            }

            // cancelled is checked before each next and again after each onNext, so a dispose made
            // inside onNext stops the loop before another item or a terminal signal. Example: for
            // [a, b] the loop sends onNext(a), onNext(b), then hasNext is false and onComplete
            // fires.
            for (; ; ) {

                if (cancelled) {
                    break;
                }

                Object v;
                try {
                    v = iterator.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    actual.onError(ex);
                    break;
                }

                actual.onNext((R) v);

                if (cancelled) {
                    break;
                }

                try {
                    hasNext = iterator.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    actual.onError(ex);
                    break;
                }

                if (!hasNext) {
                    actual.onComplete();
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Marks upstream disposed before forwarding the error.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Nullable2
        @Override
        public R poll() {
            Iterator<? extends R> iterator = currentIterator;

            if (iterator != null) {
                // A null item fails with NullPointerException. The iterator is dropped once
                // hasNext reports false, so isEmpty turns true and later polls return null.
                R value = Objects.requireNonNull(iterator.next(), "The iterator returned a null value");
                if (!iterator.hasNext()) {
                    currentIterator = null;
                }
                return value;
            }

            return null;
        }

        // Only the asynchronous fusion mode (2) is supported; 0 means no fusion.
        @Override
        public int requestFusion(int mode) {
            if ((mode & 2) != 0) {
                fused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return currentIterator == null;
        }

        @Override
        public void clear() {
            currentIterator = null;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void dispose() {
            // cancelled is set first so the loop in onSuccess stops at its next check; then the
            // source subscription is disposed.
            cancelled = true;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
    }
}
