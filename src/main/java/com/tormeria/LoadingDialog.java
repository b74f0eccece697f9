package com.tormeria;

/**
 * The app-wide loading indicator, looked up through ServiceLocator. Each show is matched by one
 * hide (callers say dismiss or hideLoading for hide, showLoading for show).
 */
public interface LoadingDialog {

    void show();

    void hide();

    default void dismiss() {
        hide();
    }

    default void showLoading() {
        show();
    }

    default void hideLoading() {
        hide();
    }
}
