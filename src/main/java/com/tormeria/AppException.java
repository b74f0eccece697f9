/*
 * Unchecked exception for app-level errors, created with or without a message.
 */
package com.tormeria;

/**
 * 自定义App异常类
 */

public final class AppException extends RuntimeException {

    public static final long serialVersionUID = 8517344746016032542L;

    public AppException() {
        super();
    }

    public AppException(String msg) {
        super(msg);
    }

}
