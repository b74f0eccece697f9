// Stand-in for Agora's capture framework CameraVideoManager (io.agora.capture, sample module, not
// served): holds the preprocessor, the preview view and the camera facing, and the capture state.
// There is no camera on this host, so no frames are produced; the preprocessor is initialised on the
// first start.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public final class CameraVideoManager {
    private static CameraVideoManager instance;

    private final IPreprocessor preprocessor;
    private TextureView localPreview;
    private boolean frontCamera = true;
    private boolean capturing;
    private boolean preprocessorReady;

    private CameraVideoManager(IPreprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }

    /** Creates the single manager with its preprocessor; later calls return the same manager. */
    public static synchronized CameraVideoManager create(Context context, IPreprocessor preprocessor) {
        if (instance == null) {
            instance = new CameraVideoManager(preprocessor);
        }
        return instance;
    }

    public static synchronized CameraVideoManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CameraVideoManager.create() was not called");
        }
        return instance;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setLocalPreview(TextureView view) {
        localPreview = view;
    }

    public void startCapture() {
        if (capturing) {
            return;
        }
        if (!preprocessorReady && preprocessor != null) {
            preprocessor.initPreprocessor();
            preprocessor.enablePreProcess(true);
            preprocessorReady = true;
        }
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }
}
