package com.tormeria;

import androidx.annotation.Nullable;

/**
 * The data of a successful response, which may be absent: a Single2 cannot carry null, so calls
 * whose data may be missing hand this on instead.
 */
public final class ApiResponse<T> {

    private static final ApiResponse<?> EMPTY = new ApiResponse<>(null);

    @Nullable
    public final T value;

    private ApiResponse(@Nullable T value) {
        this.value = value;
    }

    public static <T> ApiResponse<T> of(@Nullable T value) {
        return value == null ? empty() : new ApiResponse<>(value);
    }

    public static <T> ApiResponse<T> success(@Nullable T value) {
        return of(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResponse<T> empty() {
        return (ApiResponse<T>) EMPTY;
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    /** Same as {@link #hasValue()}. */
    public boolean isSuccess() {
        return value != null;
    }

    /** Same as {@link #getValue()}. */
    @Nullable
    public T getData() {
        return value;
    }

    /** Same as {@link #getValue()}, for a picked media item. */
    @Nullable
    public T getMedia() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "ApiResponse.empty" : "ApiResponse[" + value + "]";
    }
}
