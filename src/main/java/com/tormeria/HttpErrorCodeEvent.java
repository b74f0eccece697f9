package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Posted on the app-wide bus when the server refuses a request: the envelope's code and the path
 * of the request.
 */
public final class HttpErrorCodeEvent {
    public final int code;
    @Nullable
    public final String path;

    public HttpErrorCodeEvent(int code, @Nullable String path) {
        this.code = code;
        this.path = path;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getPath() {
        return path;
    }
}
