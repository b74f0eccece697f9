/*
 * Pairs a state code with optional data; the codes are success 0, loading 1, error 2 and empty 3.
 * StatusCode is a source-only marker on the parameter and the getter. The constructor stores any
 * int it is given without checking it against these four constants.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * status data
 */
public final class StatusResult {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    public final int code;
    @Nullable
    public final Object data;

    public StatusResult(@StatusCode int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }
    @StatusCode
    public int getCode() {
        return code;
    }
    @Nullable
    public Object getData() {
        return data;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {}
}
