package com.tormeria;

/**
 * It has a single abstract method, so a lambda can serve as a transformer.
 */
@FunctionalInterface
public interface StreamTransformer<Upstream, Downstream> {

    /**
     * Function to apply an operation to an upstream and return downstream.
     *
     * @param upstream observable
     * @return processed observable
     */
    @NonNull
    ObservableSource<Downstream> apply(@NonNull Observable3<Upstream> upstream);
}
