package com.tormeria;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * A value that screens observe for their lifecycle; set or posted by its owner.
 */
public class GiftLiveData<T> extends MutableLiveData<T> {

    public GiftLiveData() {
        super();
    }

    public GiftLiveData(T value) {
        super(value);
    }

    public T get() {
        return getValue();
    }

    /** Sets the value from any thread: at once on the main thread, else posted to it. */
    public void set(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Like set, but leaves observers alone when the value is unchanged. */
    public void update(T value) {
        if (!Objects.equals(getValue(), value)) {
            set(value);
        }
    }
}
