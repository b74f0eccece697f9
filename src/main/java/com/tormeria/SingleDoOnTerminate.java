/*
 * A Single operator that runs one action just before the source's success or error reaches the
 * downstream observer. If the action throws, the downstream receives an error instead. On the
 * error path that error is combined with the original; on the success path it replaces the value.
 */
package com.tormeria;

public final class SingleDoOnTerminate<T> extends Single3<T> {
    public final Action onTerminate;
    public final SingleSource<T> source;

    public SingleDoOnTerminate(SingleSource<T> singleSource, Action action) {
        this.source = singleSource;
        this.onTerminate = action;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new DoOnTerminateObserver(singleObserver));
    }

    public final class DoOnTerminateObserver
    implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnTerminateObserver(SingleObserver<? super T> singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void onError(Throwable error) {
            try {
                // Example: the source fails with E and the action throws A, so the downstream
                // receives a CompositeException2 holding E and A.
                SingleDoOnTerminate.this.onTerminate.run();
            }
            catch (Throwable throwable) {
                // Fatal throwables are rethrown here rather than delivered.
                Exceptions.throwIfFatal(throwable);
                error = new CompositeException2(error, throwable);
            }
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable2 disposable2) {
            // The upstream disposable is passed on unchanged, so disposing never runs the action.
            this.downstream.onSubscribe(disposable2);
        }

        @Override
        public void onSuccess(T t) {
            try {
                SingleDoOnTerminate.this.onTerminate.run();
            }
            catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                this.downstream.onError(throwable);
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override
        public void onComplete() {
            // onComplete follows the same pattern: the action runs first, and if it fails the
            // downstream gets onError instead.
            try {
                SingleDoOnTerminate.this.onTerminate.run();
            }
            catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                this.downstream.onError(throwable);
                return;
            }
            this.downstream.onComplete();
        }
    }

}
