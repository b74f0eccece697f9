/*
 * Resubscribes to a source each time it completes, until a BooleanCondition returns true, and
 * passes every item and error straight downstream. subscribeActual gives downstream one
 * SequentialDisposable, and each new upstream subscription replaces the previous one inside it.
 * The AtomicInteger counter in RepeatUntilObserver turns completions that happen during a
 * subscribe call into further turns of the loop in subscribeNext, so they do not recurse.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRepeatUntil<T> extends AbstractObservable<T, T> {
    public final BooleanCondition until;
    public ObservableRepeatUntil(SubscribeSource<T> source, BooleanCondition until) {
        super(source);
        this.until = until;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> s) {
        SequentialDisposable sd = new SequentialDisposable();
        // Downstream receives sd before the first subscription, so disposing it always reaches
        // whichever upstream is current.
        s.onSubscribe(sd);
        RepeatUntilObserver<T> parent = new RepeatUntilObserver<T>(s, until, sd, source);
        parent.subscribeNext();
    }

    public static final class RepeatUntilObserver<T> extends AtomicInteger implements FlowableEmitter<T> {

        public static final long serialVersionUID = -7098360935104053232L;

        public final FlowableEmitter<? super T> downstream;

        public final SequentialDisposable sd;

        public final SubscribeSource<? extends T> source;

        public final BooleanCondition until;

        public RepeatUntilObserver(FlowableEmitter<? super T> actual, BooleanCondition until, SequentialDisposable sd,
                            SubscribeSource<? extends T> source) {
            this.downstream = actual;
            this.sd = sd;
            this.source = source;
            this.until = until;
        }

        @Override
        public void onSubscribe(Disposable3 s) {
            sd.replace(s);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            boolean b;

            try {
                // The condition is only checked after a completion, so the source always runs at
                // least once.
                b = until.getAsBoolean();
            } catch (Throwable e) {
                // A non-fatal failure of the condition ends the stream with that error, and no
                // resubscribe follows.
                Exceptions2.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (b) {
                downstream.onComplete();
            } else {
                subscribeNext();
            }
        }

        public void subscribeNext() {
            // Only the first caller loops; completions during a subscribe call are counted and replayed here.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    source.subscribe(this);

                    // Example: a source that completes synchronously raises the counter from 1 to
                    // 2 inside subscribe, and subtracting 1 leaves 1, so the loop subscribes
                    // again. When the result reaches 0 the loop exits.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
