/*
 * Subscribes to an upstream flow and tests each item with the predicate. The first time the
 * predicate returns false, it cancels the upstream and runs the completion action. The object is
 * itself the atomic holder of the upstream subscription, so dispose and isDisposed both act on
 * that one reference.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 按条件接收数据的订阅者：predicate 返回 false 时取消订阅并完成
 * */
public final class ConditionalObserver<T> extends AtomicReference<Subscription>
		implements FlowableSubscriber2<T>, Disposable2 {

	public static final long serialVersionUID = -4403180040475402120L;

	public final Predicate3<? super T> predicate;

	public final Consumer2<? super Throwable> onErrorConsumer;

	public final LongConsumer onCompleteAction;

	/**
	 * Set on the first completion or error. Once true, items are dropped, completion is not run
	 * again, and a later error goes to RxJavaPlugins.
	 */
	public boolean done;

	public ConditionalObserver(Predicate3<? super T> predicate,
	                           Consumer2<? super Throwable> onErrorConsumer,
	                           LongConsumer onCompleteAction) {
		this.predicate = predicate;
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
	}

	@Override
	public boolean isDisposed() {
		return get() == SubscriptionHelper2.CANCELLED;
	}

	@Override
	public void dispose() {
		SubscriptionHelper2.cancel(this);
	}

	@Override
	public void onSubscribe(Subscription s) {
		SubscriptionHelper2.setOnce(this, s, Long.MAX_VALUE);
	}

	@Override
	public void onComplete() {
		if (!done) {
			done = true;
			try {
				onCompleteAction.run();
			} catch (Throwable e) {
				ExceptionHandler.throwIfFatal(e);
				RxJavaPlugins.onError(e);
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		if (done) {
			RxJavaPlugins.onError(e);
			return;
		}
		done = true;
		try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			ExceptionHandler.throwIfFatal(ex);
			// If the error consumer throws too, both errors are reported together as one
			// composite.
			RxJavaPlugins.onError(new CompositeException(e, ex));
		}
	}

	@Override
	public void onNext(T t) {
		if (!done) {
			boolean b;
			try {
				b = predicate.test(t);
			} catch (Throwable e) {
				ExceptionHandler.throwIfFatal(e);
				// Cancels before signalling, so a throwing predicate stops the upstream just as a
				// false result does.
				dispose();
				onError(e);
				return;
			}
			if (!b) {
				//结束发送事件
				dispose();
				onComplete();
			}
		}
	}
}
