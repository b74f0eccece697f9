/*
 * Lets the view layer reach a ToastController through a ViewModel. Every method forwards to the
 * delegate, so its message LiveData and display state live as long as the ViewModel. A screen
 * observes getMessage and calls the show methods or reset.
 */
package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {
    public final ToastController delegate = new ToastController();

    public void reset() {
        this.delegate.reset();
    }

    public MutableLiveData<String> getMessage() {
        return delegate.getMessage();
    }

    public void showMessage(String message) {
        delegate.showMessage(message);
    }

    public void showDialog(@Nullable String title, @NonNull String message) {
        delegate.showDialog(title, message);
    }

    public void showError(Throwable t) {
        delegate.showError(t);
    }

    public void showErrorWithMessage(Throwable t, @NonNull String fallbackMessage) {
        delegate.showErrorWithMessage(t, fallbackMessage);
    }
}
