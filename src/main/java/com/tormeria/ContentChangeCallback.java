package com.tormeria;

/**
 * Told by {@link SdkContentObserver} that the content it watches changed: the kind and name the
 * observer was registered with.
 */
public interface ContentChangeCallback {
    void onContentChanged(int kind, String name);
}
