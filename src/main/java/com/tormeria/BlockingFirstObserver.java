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
    	// Keeps the first item, cancels upstream and counts down; later items are ignored.
    	if (item == null) {
    	    item = t;
    	    upstream.cancel();
    	    countDown();
    	}
    }
}
