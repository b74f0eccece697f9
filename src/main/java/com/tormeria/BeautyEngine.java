package com.tormeria;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The one beauty processor of the camera path (BeautyPreprocessor): set up with init, fed each
 * camera texture through processTexture, and released with the capture. Its face detector tells
 * the registered listener whether a face was found in the frames it is given. No beauty library
 * runs on this build, so a processed texture is the input texture itself and no face is reported.
 */
public final class BeautyEngine {

    public static volatile BeautyEngine instance;

    @Nullable
    public Context context;
    public FaceDetector faceDetector = new FaceDetector();

    public static BeautyEngine getInstance() {
        if (instance == null) {
            synchronized (BeautyEngine.class) {
                if (instance == null) {
                    instance = new BeautyEngine();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isReady() {
        return context != null;
    }

    public FaceDetector getFaceDetector() {
        return faceDetector;
    }

    /** The texture to show for the given camera texture; the input itself until released. */
    public int processTexture(int textureId, int width, int height, int rotation) {
        return isReady() ? textureId : 0;
    }

    /** Forgets the context and the face listener; init starts the engine again. */
    public void release() {
        context = null;
        faceDetector.setOnFaceDetectListener(null);
    }

    public interface OnFaceDetectListener {
        void onFaceDetect(boolean isFaceDetected);
    }

    public static final class FaceDetector {
        @Nullable
        public OnFaceDetectListener listener;

        public void setOnFaceDetectListener(@Nullable OnFaceDetectListener listener) {
            this.listener = listener;
        }
    }
}
