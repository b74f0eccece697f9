/*
 * Holds one LiveData message slot that show can write from any thread: on the main looper it sets
 * the value at once, and elsewhere it posts the value to the main thread. The show, clear and
 * error methods all end in show. log and the error methods also write to the AppLogger from
 * ServiceLocator when one is available.
 */
package com.tormeria;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * The message a view model wants shown to the user, as LiveData its screen observes and shows as a
 * toast, then clears. Errors are also logged.
 */
public class ToastController {
    public static final String TAG = "ToastController";

    private final MutableLiveData<String> messages = new MutableLiveData<>();

    public MutableLiveData<String> getMessages() {
        return messages;
    }

    public MutableLiveData<String> getMessage() {
        return messages;
    }

    public void show(@Nullable String message) {
        // When several values are posted from background threads before the main thread runs,
        // postValue delivers only the latest one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            messages.setValue(message);
        } else {
            messages.postValue(message);
        }
    }

    public void showMessage(@Nullable String message) {
        show(message);
    }

    public void showDialog(@Nullable String title, @NonNull String message) {
        show(message);
    }

    public void clear() {
        show(null);
    }

    public void reset() {
        clear();
    }

    public void log(@Nullable String tag, @NonNull String message) {
        AppLogger logger = ServiceLocator.getInstance(AppLogger.class);
        if (logger != null) {
            logger.info(tag == null ? TAG : tag, message);
        }
    }

    public void showError(Throwable e) {
        showErrorWithMessage(e, String.valueOf(e));
    }

    public void showErrorWithMessage(Throwable e, @NonNull String message) {
        AppLogger logger = ServiceLocator.getInstance(AppLogger.class);
        if (logger != null) {
            logger.error(TAG, message, e);
        }
        // The exception's own message wins. message is shown only when e.getMessage() is null or
        // empty; for example, an exception with no message and the message "Upload failed" shows
        // "Upload failed".
        show(TextUtils.isEmpty(e.getMessage()) ? message : e.getMessage());
    }

    public void logError(Throwable e) {
        showError(e);
    }

    public void logErrorWithMessage(Throwable e, @NonNull String message) {
        showErrorWithMessage(e, message);
    }
}
