/*
 * Every ErrorHandler entry point ends in toastText. Resource ids go through toastResource to
 * become a string, and Throwable variants go through onError, which logs the error and turns it
 * into text with messageOf. toastText drops empty text, and from other threads it posts the toast
 * to a Handler on the main looper. The shared instance is created lazily and reached through
 * getInstance.
 */
package com.tormeria;

import ai.whisper.center.http.HttpResponseBaseBean;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Shows the messages of {@link ErrorHandler} as toasts on the main thread.
 */
public final class ErrorHandlerImpl implements ErrorHandler {

    public static final String TAG = "ErrorHandler";

    public static volatile ErrorHandlerImpl instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ErrorHandlerImpl getInstance() {
        // This is double-checked locking; the volatile field makes the built instance visible to
        // threads that pass the first check without locking.
        if (instance == null) {
            synchronized (ErrorHandlerImpl.class) {
                if (instance == null) {
                    instance = new ErrorHandlerImpl();
                }
            }
        }
        return instance;
    }

    public static String messageOf(Throwable error) {
        // Only an ApiException with a non-empty message shows its own text. Any other error, or an
        // ApiException without a message, shows the general HTTP-failure message.
        if (error instanceof ApiException && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return HttpResponseBaseBean.getCodeMessage(HttpResponseBaseBean.RESPONSE_CODE_HTTP_EXCEPTION);
    }

    private void toastText(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // On the main looper's thread the toast shows at once. From any other thread the lambda is
        // posted, so the toast appears after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show());
        }
    }

    private void toastResource(int resId) {
        toastText(Utils.getApp().getString(resId));
    }

    @Override
    public void info(String message) {
        toastText(message);
    }

    @Override
    public void showMessage(int resId) {
        toastResource(resId);
    }

    @Override
    public void showMessage(String message) {
        toastText(message);
    }

    @Override
    public void showToast(int resId) {
        toastResource(resId);
    }

    @Override
    public void showToast(String message) {
        toastText(message);
    }

    @Override
    public void toast(int resId) {
        toastResource(resId);
    }

    @Override
    public void toast(String message) {
        toastText(message);
    }

    @Override
    public void toastRes(int resId) {
        toastResource(resId);
    }

    @Override
    public void show(int resId) {
        toastResource(resId);
    }

    @Override
    public void showWarning(int resId) {
        toastResource(resId);
    }

    @Override
    public void error(String message) {
        toastText(message);
    }

    @Override
    public void error(Throwable error) {
        onError(error);
    }

    @Override
    public void showError(int resId) {
        toastResource(resId);
    }

    @Override
    public void showError(Throwable error) {
        onError(error);
    }

    @Override
    public void handleError(Throwable error) {
        onError(error);
    }

    @Override
    public void handle(Throwable error) {
        onError(error);
    }

    @Override
    public void onError(Throwable error) {
        // The full throwable and its stack go to the log, while the toast shows only the short
        // message.
        Log.w(TAG, error);
        toastText(messageOf(error));
    }

    @Override
    public void accept(Throwable error) {
        onError(error);
    }
}
