/*
 * Requests runtime permissions in sequence and runs a task only when every required one is
 * granted. Storage is always requested. When hasVideo is true, the camera is requested next, and
 * when isMicrophone is also true, the microphone after that. Each request is observed on the main
 * thread and bound to the owner's ON_DESTROY event, so a pending chain is disposed when the owner
 * is destroyed. A denial at any step shows an error toast and stops the chain, and stream errors
 * are only printed.
 */
package com.tencent.qcloud.tim.uikit.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.tormeria.AutoDisposeHelper;
import com.tormeria.LifecycleProvider;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.xuexiang.xui.utils.XToastUtils;

public class IPictureSelectorPermissionUtils {


    /**
     * Uses no microphone and video on, so this overload asks for storage and then camera.
     */
    public static void picSelector(LifecycleOwner owner, Runnable onPermissionSuccess) {
        picSelector(owner, false, onPermissionSuccess);
    }

    /**
     * hasVideo defaults to true, so isMicrophone takes effect with this overload.
     */
    public static void picSelector(LifecycleOwner owner, boolean isMicrophone, Runnable onPermissionSuccess) {
        picSelector(owner, isMicrophone, true, onPermissionSuccess);
    }

    public static void picSelector(LifecycleOwner owner, boolean isMicrophone, boolean hasVideo, Runnable onPermissionSuccess) {
        ServiceLocator.getInstance(PermissionRequester.class).checkPermissions(new PermissionRequest("STORAGE", true, false))
                .observeOn(SchedulerProvider.mainThread())
                .compose(AutoDisposeHelper.bind(LifecycleProvider.provider(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(isGranted -> {
                    // With hasVideo false, storage alone is enough and isMicrophone is ignored.
                    if (isGranted && !hasVideo) {
                        onPermissionSuccess.run();
                    } else if (isGranted && hasVideo) {
                        //开启相机权限
                        ServiceLocator.getInstance(PermissionRequester.class).checkPermissions(new PermissionRequest("CAMERA", true, false))
                                .observeOn(SchedulerProvider.mainThread())
                                .compose(AutoDisposeHelper.bind(LifecycleProvider.provider(owner, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(isGranted1 -> {
                                    if (isGranted1) {
                                        // The microphone is asked for only after the camera is
                                        // granted, so a camera denial never reaches this request.
                                        if (isMicrophone) {
                                            ServiceLocator.getInstance(PermissionRequester.class).checkPermissions(new PermissionRequest("MICROPHONE", true, false))
                                                    .observeOn(SchedulerProvider.mainThread())
                                                    .compose(AutoDisposeHelper.bind(LifecycleProvider.provider(owner, Lifecycle.Event.ON_DESTROY)))
                                                    .subscribe(isGranted2 -> {
                                                        if (isGranted2)
                                                            onPermissionSuccess.run();
                                                        else
                                                            XToastUtils.error("请赋予权限后操作~");
                                                    }, Throwable::printStackTrace);
                                        } else {
                                            onPermissionSuccess.run();
                                        }

                                    } else {
                                        XToastUtils.error("请赋予权限后操作~");
                                    }
                                }, Throwable::printStackTrace);
                    } else {
                        XToastUtils.error("请赋予权限后操作~");
                    }
                }, Throwable::printStackTrace);
    }
}
