/*
 * Looks up the device's line-one phone number once per instance and hands the result to waiting
 * listeners. fetchPhoneNumber either answers from the cached number once a lookup has finished, or
 * queues a self-removing listener and calls register. register hooks the application's activity
 * lifecycle and starts a permission check. A successful check, or a BasicActivity created while
 * the permission is held, leads to loadPhoneNumber, whose result goes through notifySuccess or
 * notifyFailure. Both notifiers set ready and unhook the lifecycle callbacks before calling the
 * listeners, so later fetches no longer start a lookup.
 */
package com.tormeria;

import ai.whisper.uisp.activity.BasicActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PhoneStateCache implements Application.ActivityLifecycleCallbacks {

    /**
     * notifySuccess calls onSuccess with the number and notifyFailure calls onFailure, each on
     * every listener registered at that moment.
     */
    public interface PhoneStateListener {

        void onSuccess(String phoneNumber);

        void onFailure();
    }

    public static PhoneStateCache instance;

    /**
     * Set by register and never cleared, so the lifecycle registration in register runs at most
     * once per instance.
     */
    public boolean registered = false;

    /**
     * Starts false, and unregisterLifecycle sets it true. While true, fetchPhoneNumber
     * answers from phoneNumber alone and starts no lookup.
     */
    public boolean ready = false;

    /**
     * addListener keeps this list free of nulls and duplicates; the notify methods walk a copy
     * because listeners remove themselves while being called.
     */
    public final List<PhoneStateListener> listeners = new ArrayList<>();

    public static void detachListener(PhoneStateCache cache, PhoneStateListener listener) {
        cache.removeListener(listener);
    }

    public static PhoneStateCache getInstance() {
        if (instance == null) {
            instance = new PhoneStateCache();
        }
        return instance;
    }

    /**
     * Assigned only in notifySuccess; after a failure it stays null, which fetchPhoneNumber
     * reports as an error once ready is true.
     */
    public String phoneNumber;

    public final void addListener(PhoneStateListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public final void removeListener(PhoneStateListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Each subscription either answers from the cache or adds its own one-shot listener; outcomes
     * are observed on the SchedulerProvider.mainThread() scheduler.
     */
    public Single2<String> fetchPhoneNumber() {
        return Single2.create(emitter -> {
            if (ready) {
                // A null or empty cached number, left by a failed lookup, becomes an error
                // carrying the common_failed string.
                if (TextUtils.isEmpty(phoneNumber)) {
                    emitter.onError(new Throwable(com.blankj.utilcode.util.Utils.getApp().getString(AppResources.string.common_failed)));
                } else {
                    emitter.onSuccess(phoneNumber);
                }
            } else {
                // The listener detaches itself before emitting, so it fires only once and finished
                // listeners do not pile up in the list.
                PhoneStateCache.this.addListener(new PhoneStateListener() {
                    @Override
                    public void onSuccess(String phoneNumber) {
                        PhoneStateCache.detachListener(PhoneStateCache.this, this);
                        emitter.onSuccess(phoneNumber);
                    }

                    @Override
                    public void onFailure() {
                        PhoneStateCache.detachListener(PhoneStateCache.this, this);
                        emitter.onError(new Throwable(com.blankj.utilcode.util.Utils.getApp().getString(AppResources.string.common_failed)));
                    }
                });

                // After the first call register returns at once, so later listeners just wait for
                // the lookup already under way.
                register();
            }
        }).observeOn(SchedulerProvider.mainThread());
    }

    public final void register() {
        if (registered) {
            return;
        }
        registered = true;

        Application application = com.blankj.utilcode.util.Utils.getApp();

        application.registerActivityLifecycleCallbacks(this);

        requestPhonePermission();
    }

    /**
     * Both notifiers call this first, so ready is already true when listeners run.
     */
    public final void unregisterLifecycle() {
        ready = true;

        Application application = com.blankj.utilcode.util.Utils.getApp();

        application.unregisterActivityLifecycleCallbacks(this);
    }

    public final void notifyFailure() {
        unregisterLifecycle();

        // Copying first matters: each fetchPhoneNumber listener removes itself inside onFailure,
        // which would otherwise change the ArrayList mid-iteration and make its iterator throw
        // ConcurrentModificationException.
        List<PhoneStateListener> snapshot = new ArrayList<>(listeners);

        for (PhoneStateListener listener : snapshot) {
            listener.onFailure();
        }
    }

    public final void notifySuccess(String phoneNumber) {
        unregisterLifecycle();

        // The number is cached before listeners run, so a fetch started from inside a callback is
        // answered from the cache.
        this.phoneNumber = phoneNumber;

        List<PhoneStateListener> snapshot = new ArrayList<>(listeners);

        for (PhoneStateListener listener : snapshot) {
            listener.onSuccess(phoneNumber);
        }
    }

    /**
     * A successful check goes on to read the number; an error ends the lookup through
     * notifyFailure.
     */
    @SuppressLint({"MissingPermission", "CheckResult"})
    public final void requestPhonePermission() {
        ServiceLocator.getInstance(PermissionRequester.class)
                .checkPermissions(new PermissionRequest("PHONE", false, true))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(granted -> {
                    loadPhoneNumber();
                }, t -> {
                    notifyFailure();
                });
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public final void loadPhoneNumber() {
        String number = PhoneUtils.getLine1Number();
        // A null or empty number counts as failure, so phoneNumber is never set to an empty
        // string.
        if (TextUtils.isEmpty(number)) {
            notifyFailure();
        } else {
            notifySuccess(number);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Only BasicActivity instances trigger work: with the permission already held the number
        // is read directly, otherwise the permission check is started again.
        if (activity instanceof BasicActivity) {
            int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            switch (permissionState) {
                case PackageManager.PERMISSION_GRANTED:
                    loadPhoneNumber();
                    break;

                default:
                    requestPhonePermission();
            }
        }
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
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
