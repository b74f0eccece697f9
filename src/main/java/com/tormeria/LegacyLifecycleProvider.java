package com.tormeria;

/**
 * Lifecycle provider backed by a stream of lifecycle events.
 *
 * Usage of this interface is discouraged. Use TestLifecycleScopeProvider instead.
 *
 * @param <E> Lifecycle events type
 */
@DeprecatedApi("Use TestLifecycleScopeProvider instead")
public interface LegacyLifecycleProvider<E> extends ScopeProvider {

    /**
     * Returns a {@link Publisher} that can be used to subscribe to a stream of lifecycle events
     * dispatched by the lifecycle provider implementation.
     */
    @CheckReturnValue
    Publisher<E> observeEvents();

    /**
     * Returns the latest lifecycle event dispatched by the lifecycle provider implementation.
     */
    @ReadOnlyMarker
    E latestEvent();

    /**
     * Returns a {@link ThrowingUnaryFunction} for the lifecycle events.
     */
    @CheckReturnValue
    ThrowingUnaryFunction<E> singleEvent();

    /**
     * Redeclared from ScopeProvider with return type ResultCallback4. Implementations must supply
     * it alongside the event methods.
     */
    @Override
    ResultCallback4 getLifecycle();

}
