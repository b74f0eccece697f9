/*
 * Runs app update checks and error reporting for a HostFragment, using services from
 * ServiceLocator and AppConfig. checkUpdate asks a registered VideoModule whether an update
 * exists. checkAppUpdate first registers services and supplies default AlbumSettings when needed.
 * It then subscribes on the main thread to the API's version check and to the inner stream that
 * check emits, both bound to the fragment's lifecycle until ON_DESTROY. A successful response
 * opens the upgrade dialog, and failures go to fragment.handleError.
 */
package com.tormeria;

import androidx.lifecycle.Lifecycle;

/**
 * 应用程序更新帮助类，专门处理应用更新逻辑
 */
public final class AppUpdateHelper {

    /**
     * 检查更新
     */
    public static boolean checkUpdate(HostFragment fragment) {
        // 调用VideoModule的更新检查逻辑
        VideoModule videoModule = ServiceLocator.getInstance(
                VideoModule.class);
        // With no VideoModule registered there is nothing to ask, so the result is false.
        if (videoModule != null) {
            videoModule.checkUpdate();
            // hasUpdate is read right after checkUpdate is called, on the same instance.
            return videoModule.hasUpdate();
        }
        return false;
    }

    /**
     * 检查App更新
     */
    public static void checkAppUpdate(HostFragment fragment) {
        // 确保服务已初始化
        ServiceRegistry.getInstance().registerServices();

        // Without an API object the check is skipped silently, and no error is reported.
        if (AppConfig.getApi() == null) return;
        try {
            AlbumSettings albumSettings =
                    ServiceLocator.getInstance(AlbumSettings.class);
            // When no AlbumSettings is registered, a default from ServiceDefaults is registered
            // and then read back, so checkVersion receives the instance the locator now holds.
            if (albumSettings == null) {
                ServiceLocator.register(AlbumSettings.class,
                        ServiceDefaults.createAlbumSettings());
                albumSettings =
                        ServiceLocator.getInstance(AlbumSettings.class);
            }
            AppConfig.getApi()
                    .checkVersion(albumSettings)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(LifecycleTransformer.create(
                            LifecycleProvider.from(fragment.getLifecycleOwner(),
                                    Lifecycle.Event.ON_DESTROY)))
                    .subscribe(updf -> {
                        // checkVersion emits a second stream (updf), which is observed on the main
                        // thread and bound to the same ON_DESTROY end event as the outer one.
                        updf.observeOn(SchedulerProvider.mainThread())
                                .to(LifecycleTransformer.create(
                                        LifecycleProvider.from(
                                                fragment.getLifecycleOwner(),
                                                Lifecycle.Event.ON_DESTROY)))
                                .subscribe(response -> {
                                    // A response that is not successful is dropped without any
                                    // message.
                                    if (response.isSuccess()) {
                                        // 显示更新对话框
                                        UpgradeViewModel.getInstance()
                                                .showUpgrade(
                                                        response.getData(),
                                                        null);
                                    }
                                }, e -> {
                                    // Tags 1, 2 and 3 tell apart failures of the inner stream, the
                                    // outer stream and exceptions thrown while building the chain;
                                    // the cause's message is appended with no separator.
                                    fragment.handleError(
                                            new RuntimeException(
                                                    "upd app err 1"
                                                            + e.getMessage(),
                                                    e));
                                });
                    }, e -> {
                        fragment.handleError(new RuntimeException(
                                "upd app err 2" + e.getMessage(), e));
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously by the lookups and the subscription
            // setup, not errors delivered later through the streams.
            fragment.handleError(
                    new RuntimeException("upd app err 3" + e.getMessage(), e));
        }
    }

    /**
     * 错误报告
     */
    public static void reportError(HostFragment fragment, Throwable t) {
        // The fragment argument is not used; the throwable is passed on to AppConfigHolder as is.
        AppConfigHolder.getInstance().report(t);
    }
}
