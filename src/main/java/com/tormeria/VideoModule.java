package com.tormeria;

/**
 * The voice/video module: its capture and engine set-up and the files it ships (sounds, native
 * libraries, tone videos). Reached through {@code ServiceLocator.getInstance(VideoModule.class)}.
 */
public interface VideoModule {

    /** Sets the module up once; later calls answer at once. */
    Single2<Boolean> getService();

    Single2<Boolean> prepare();

    boolean isReady();

    boolean isInitialized();

    boolean isVideoInitialized();

    boolean isVoiceInitialized();

    String getNativeLibPath();

    /** The local path of a file the module ships, or "" when it is not there. */
    String getAssetPath(String name);

    String getFilePath(String name);

    String getVideoUrl(String path);

    void checkUpdate();

    boolean hasUpdate();
}
