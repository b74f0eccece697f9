package com.tormeria;

/**
 * A queue that a consumer can take over: requestFusion agrees a mode, after which the consumer
 * polls it directly instead of receiving onNext values.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

    int NONE = 0;

    /** poll returns values until null, which means the source is done. */
    int SYNC = 1;

    /** onNext(null) tells that poll has values; termination still arrives as a signal. */
    int ASYNC = 2;

    int ANY = SYNC | ASYNC;

    /** Set by a consumer whose poll runs on another thread than the source. */
    int BOUNDARY = 4;

    int requestFusion(int mode);
}
