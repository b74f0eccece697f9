/*
 * Subscribes to every given source and relays only the first terminal signal, success or error, to
 * the downstream observer, disposing the rest. Sources come from the array when it is set;
 * otherwise they are copied out of the iterable into a growing array. All inner observers share
 * one CompositeDisposable, which holds each source's Disposable, and one AtomicBoolean that picks
 * the winner. The downstream receives the composite in onSubscribe, so disposing it cancels every
 * source, and errors from losing sources go to RxJavaPlugins.onError instead.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AmbSingle<T> extends Single<T> {

    public final ValueSource<? extends T>[] sources;
    public final Iterable<? extends ValueSource<? extends T>> sourcesIterable;

    public AmbSingle(ValueSource<? extends T>[] sources, Iterable<? extends ValueSource<? extends T>> sourcesIterable) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
    }

    @Override
    public void subscribeActual(final SingleObserver3<? super T> observer) {
        ValueSource<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // The starting capacity is eight, and the iterable is walked only when no array was
            // supplied.
            sources = new ValueSource[8];
            try {
                for (ValueSource<? extends T> element : sourcesIterable) {

                    if (element == null) {
                        EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                        return;
                    }

                    if (count == sources.length) {
                        // A full array grows by a quarter: 8 becomes 10, then 12, then 15.
                        ValueSource<? extends T>[] grown = new ValueSource[count + (count >> 2)];
                        System.arraycopy(sources, 0, grown, 0, count);
                        sources = grown;
                    }

                    sources[count++] = element;
                }
            } catch (Throwable ex) {
                // A throwable raised while iterating goes through Exceptions.throwIfFatal and is
                // then delivered as an error, before any source is subscribed.
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return;
            }

        } else {
            count = sources.length;
        }

        final AtomicBoolean winner = new AtomicBoolean();
        final CompositeDisposable set = new CompositeDisposable();

        // The composite goes downstream before any source is subscribed, so a downstream dispose,
        // or a source that wins synchronously, stops the loop at the isDisposed check.
        observer.onSubscribe(set);

        for (int i = 0; i < count; i++) {
            ValueSource<? extends T> s1 = sources[i];
            if (set.isDisposed()) {
                return;
            }

            if (s1 == null) {
                set.dispose();
                Throwable e = new NullPointerException("One of the sources is null");
                // An earlier source may already have won synchronously, and in that case this
                // error goes to the plugin handler.
                if (winner.compareAndSet(false, true)) {
                    observer.onError(e);
                } else {
                    RxJavaPlugins.onError(e);
                }
                return;
            }

            s1.subscribeTo(new AmbInnerObserver<T>(observer, set, winner));
        }
    }

    /**
     * There is one inner observer per source, and all share the composite and the winner flag, so
     * only the first to win compareAndSet reaches downstream.
     */
    public static final class AmbInnerObserver<T> implements SingleObserver3<T> {

        public final CompositeDisposable set;

        public final SingleObserver3<? super T> downstream;

        public final AtomicBoolean winner;

        public Disposable2 upstream;

        public AmbInnerObserver(SingleObserver3<? super T> observer, CompositeDisposable set, AtomicBoolean winner) {
            this.downstream = observer;
            this.set = set;
            this.winner = winner;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            upstream = d;
            set.add(d);
        }

        @Override
        public void onSuccess(T value) {
            if (winner.compareAndSet(false, true)) {
                // It removes its own Disposable before disposing the composite, so the source that
                // just signalled is left alone and only the losers are cancelled.
                set.remove(upstream);
                set.dispose();
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (winner.compareAndSet(false, true)) {
                set.remove(upstream);
                set.dispose();
                downstream.onError(error);
            } else {
                RxJavaPlugins.onError(error);
            }
        }
    }
}
