/*
 * Fills ServiceLocator with the app's default implementations, keyed by interface class. register
 * binds a key only when ServiceLocator returns null for it. Bindings made earlier are kept, and
 * calling registerServices again leaves existing bindings as they are. The registry itself is a
 * static instance created on the first getInstance call.
 */
package com.tormeria;

public class ServiceRegistry {

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    public void registerServices() {
        register(PermissionRequester.class,
                PermissionRequester2.getInstance());
        register(ErrorHandler.class, ErrorHandlerImpl.getInstance());
        register(LogSink.class, LogSinkImpl.getInstance());
        registerExtraServices();
        register(SessionService.class, SessionServiceImpl.getInstance());
        register(UserService.class, UserServiceImpl.getInstance());
        register(ConfigService.class, ConfigServiceImpl.getInstance());
        register(UrlResolver.class, UrlResolverImpl.getInstance());
        register(DataService.class, DataServiceImpl.getInstance());
        register(VideoModule.class, VideoModuleImpl.getInstance());
        register(EnabledFlowProvider.class,
                DeviceInfoManager.getInstance());
        register(StatsService.class, StatsServiceImpl.getInstance());
        register(InteractionWatcher.class, SingletonTaskRunner.getInstance());
        register(ImagePicker.class, FragmentRequestManagerProvider.getInstance());
        // UploadService and SoundPlayer are constructed on every call, even when their key is
        // already bound and the new object goes unused.
        register(UploadService.class, new UploadService());
        register(MediaUploader.class, MediaUploader.getInstance());
        register(SoundPlayer.class, new SoundPlayer());
    }

    // 只在尚未注册过时注册
    public <T, E extends T> void register(Class<T> key, E instance) {
        Object service = ServiceLocator.getInstance(key);
        if (service == null) {
            ServiceLocator.register(key, instance);
        }
    }

    public void registerExtraServices() {
        register(AppLogger.class, AppLoggerImpl.getInstance());
        register(LoadingDialog.class, ToggleLayerController.getInstance());
    }

    public static ServiceRegistry instance;
}
