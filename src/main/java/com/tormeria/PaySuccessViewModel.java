/*
 * Keeps a LiveData flag, held in one static instance, that turns true when the payment event
 * arrives. getInstance creates that instance on first use. Its constructor registers it with
 * SelfUserManager's event bus, and onPaySuccess then sets the flag. All the activity lifecycle
 * callbacks are empty.
 */
package com.tormeria;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the news of a completed payment for the screens to observe.
 */
public class PaySuccessViewModel implements Application.ActivityLifecycleCallbacks {

    public static PaySuccessViewModel instance;

    public static PaySuccessViewModel getInstance() {
        if (instance == null) {
            instance = new PaySuccessViewModel();
        }
        return instance;
    }

    /**
     * The flag starts at false, and nothing in this class sets it back, so observers keep seeing
     * true from the first event on.
     */
    public final MutableLiveData<Boolean> paySuccess = new MutableLiveData<>(false);

    public PaySuccessViewModel() {
        // Because registration happens in the constructor, the instance gets events for as long as
        // the bus holds it.
        SelfUserManager.getInstance().getEventBus().register(this);
    }

    /**
     * The MAIN thread mode is needed because LiveData.setValue must run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EmptyHolder4 event) {
        paySuccess.setValue(true);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
