/*
 * Exposes one static method that passes a stream to SingleMapUtil.mapValue and returns its result.
 */
package com.tormeria;

public final class ObservableHelper {

    public static ResultCallback4 toResult(ObservableStream value) {
        return SingleMapUtil.mapValue(value);
    }
}
