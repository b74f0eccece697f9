package com.tormeria;

public final class BlockingFirstObserver<T> extends BlockingObserver<T> {

    @Override
    public void onError(Throwable t) {
        item = null;
        error = t;
        countDown();
    }

    @Override
    public void onNext(T t) {
    	// Does not count down; each later item replaces the one before it.
    	item = t;
    }
}
