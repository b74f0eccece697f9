package com.tormeria;

/**
 * A request that reached the server but was refused: the envelope's code and the message to show.
 */
public class ApiException extends RuntimeException {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
