package com.tormeria;

import androidx.annotation.StringRes;

/**
 * Tells the user something in a short message: a text, a string resource, or what went wrong in
 * a failed call (the server's message for {@link ApiException}, a general one otherwise).
 */
public interface ErrorHandler {

    void info(String message);

    void showMessage(@StringRes int resId);

    void showMessage(String message);

    void showToast(@StringRes int resId);

    void showToast(String message);

    void toast(@StringRes int resId);

    void toast(String message);

    void toastRes(@StringRes int resId);

    void show(@StringRes int resId);

    void showWarning(@StringRes int resId);

    void error(String message);

    void error(Throwable error);

    void showError(@StringRes int resId);

    void showError(Throwable error);

    void handleError(Throwable error);

    void handle(Throwable error);

    void onError(Throwable error);

    void accept(Throwable error);
}
