package com.tormeria;

/**
 * Turns an upstream source into the source handed on downstream.
 */
public interface CompletableTransformer {

    /**
     * @param upstream the upstream source
     * @return the transformed source
     */
    @NotNull
    ResultCallback4 transform(@NotNull Observable2 upstream);

}
