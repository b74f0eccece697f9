/*
 * Builds one ResultSubscription per subscriber and subscribes it to the single or the completable,
 * whichever constructor set; the other field stays null. ResultSubscription passes a success value
 * to SingleItemSubscription.emit, forwards error and completion directly, and disposes the stored
 * upstream on cancel.
 */
package com.tormeria;

/**
 * The Flowable form of a single-value source (one item, honouring the request, then completion;
 * an empty result just completes) or of a completion-only source (no item). Each subscriber
 * subscribes the source anew.
 */
public class SingleResultFlowable<T> extends Flowable2<T> {

    public final Single2<T> single;

    public final Observable2 completable;

    public SingleResultFlowable(Single2<T> single) {
        this.single = single;
        this.completable = null;
    }

    public SingleResultFlowable(Observable2 completable) {
        this.single = null;
        this.completable = completable;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        ResultSubscription<T> parent = new ResultSubscription<>(s);
        if (single != null) {
            // The casts choose the subscribe overload, since parent implements both observer
            // types.
            single.subscribe((SingleObserver2<T>) parent);
        } else {
            completable.subscribe((CompletableObserver2) parent);
        }
    }

    public static final class ResultSubscription<T> extends SingleItemSubscription<T>
            implements SingleObserver4<T>, CompletableObserver2 {

        private static final long serialVersionUID = 1L;

        public Disposable3 upstream;

        public ResultSubscription(Subscriber<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // upstream is stored before downstream.onSubscribe, so a cancel made inside that call
            // can already dispose it.
            this.upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(T t) {
            emit(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void cancel() {
            super.cancel();
            // upstream is read once into a local, so the null check and dispose act on the same
            // value.
            Disposable3 d = upstream;
            if (d != null) {
                d.dispose();
            }
        }
    }
}
