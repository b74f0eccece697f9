package com.tormeria;

import java.util.Objects;

import retrofit2.Response;

import javax.annotation.Nullable;

/** Exception for an unexpected HTTP response. */
public class HttpStatusException extends RuntimeException {
    public static String buildMessage(Response<?> response) {
        // Fails before super() runs, so a null response never yields a half-built exception.
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    /**
     * Code and reason are copied out so they survive serialization, while the response does not.
     */
    public final int code;
    public final String reason;
    /**
     * Transient: after deserialization this is null, which is why getResponse is nullable.
     */
    public final transient Response<?> response;

    public HttpStatusException(Response<?> response) {
        super(buildMessage(response));
        code = response.code();
        reason = response.message();
        this.response = response;
    }

    /** HTTP status code. */
    public int getCode() {
        return code;
    }

    /** HTTP status message. */
    public String getReason() {
        return reason;
    }

    /**
     * The full HTTP response. This may be null if the exception was serialized.
     */
    @Nullable
    public Response<?> getResponse() {
        return response;
    }
}
