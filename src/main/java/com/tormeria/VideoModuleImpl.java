/*
 * The module lives under the app's files directory. prepare creates that directory and the camera
 * capture once, on the main thread, and sets one flag that every readiness check returns. File
 * lookups resolve names under that directory and give "" for anything that is not an existing
 * file. checkUpdate records whether the directory itself is present.
 */
package com.tormeria;

import android.content.Context;

import java.io.File;

import io.agora.capture.video.camera.CameraVideoManager;

/**
 * The module kept in the app's files under "video_module": set up by prepare, which creates the
 * camera capture with the beauty preprocessor before anything asks for it.
 */
public class VideoModuleImpl implements VideoModule {

    public static volatile VideoModuleImpl instance;

    public volatile boolean initialized;
    public boolean updateAvailable;

    public static VideoModuleImpl getInstance() {
        if (instance == null) {
            synchronized (VideoModuleImpl.class) {
                if (instance == null) {
                    instance = new VideoModuleImpl();
                }
            }
        }
        return instance;
    }

    public File getModuleDir() {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        return new File(context.getFilesDir(), "video_module");
    }

    @Override
    public Single2<Boolean> getService() {
        // Same as prepare, so repeated calls still set up only once.
        return prepare();
    }

    @Override
    public Single2<Boolean> prepare() {
        // Set-up runs in map after observeOn, so it happens on the main thread and only once the
        // result is subscribed to.
        return Single2.just(Boolean.TRUE)
                .observeOn(SchedulerProvider.mainThread())
                .map(ok -> {
                    // The lock and the flag check together keep two subscribers from creating the
                    // capture twice. The flag is set only after create returns, so a throwing
                    // create leaves it false and the next prepare tries again.
                    synchronized (VideoModuleImpl.this) {
                        if (!initialized) {
                            getModuleDir().mkdirs();
                            CameraVideoManager.create(com.blankj.utilcode.util.Utils.getApp(), new BeautyPreprocessor());
                            initialized = true;
                        }
                    }
                    return Boolean.TRUE;
                });
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isVideoInitialized() {
        // Video and voice readiness share the single flag.
        return initialized;
    }

    @Override
    public boolean isVoiceInitialized() {
        return initialized;
    }

    @Override
    public String getNativeLibPath() {
        return new File(getModuleDir(), "lib").getAbsolutePath();
    }

    @Override
    public String getAssetPath(String name) {
        return existingPath(new File(new File(getModuleDir(), "assets"), name));
    }

    @Override
    public String getFilePath(String name) {
        return existingPath(new File(getModuleDir(), name));
    }

    @Override
    public String getVideoUrl(String path) {
        if (path == null) {
            return "";
        }
        return existingPath(new File(getModuleDir(), path));
    }

    /**
     * A directory and a missing path both give an empty string.
     */
    public String existingPath(File file) {
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    @Override
    public void checkUpdate() {
        // The module's files are those under getModuleDir(); an update is due when its directory
        // is gone.
        updateAvailable = !getModuleDir().isDirectory();
    }

    @Override
    public boolean hasUpdate() {
        return updateAvailable;
    }
}
