package com.tormeria;

/**
 * 可订阅对象
 * @param <T> 订阅结果类型
 */
public interface Subscribable2<T> {
    /**
     * 订阅此被观察者
     * @param observer 观察者
     */
    void subscribe(@NotNull SingleObserver2<? super T> observer);
}
