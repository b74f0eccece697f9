/*
 * Runs captured camera frames through the shared BeautyEngine and pushes the results to an
 * RtcEngine as external video frames. For each frame, onPreProcessFrame either pushes the raw OES
 * texture, drops the texture, or pushes the processed 2D texture. initPreprocessor must run first:
 * it sets up the engine and forwards face-detection callbacks to the registered listeners.
 * startDetection relies on those callbacks to hold back output until a face appears or 500 ms
 * pass.
 */
package com.tormeria;

import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.tormeria.beautylibrary.MHSDK;

import io.agora.base.TextureBuffer;
import io.agora.base.VideoFrame;
import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.VideoCaptureFrame;
import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BeautyPreprocessor implements IPreprocessor {
    public static final String TAG = "ah6";
    @Nullable
    public RtcEngine engine;

    /**
     * Number of upcoming frames whose texture is dropped. skipNextFrames sets it to 5 and each
     * dropped frame decrements it, so the next five active frames return texture id 0.
     */
    public int skipFrames = 0;
    /**
     * One Matrix reused by every pushFrame call and reset to identity before each buffer is built.
     */
    public final Matrix transform = new Matrix();

    /**
     * When false, frames skip the beauty path and the raw texture is pushed unchanged.
     */
    public boolean active;
    /**
     * Cleared by startDetection and set again when detection completes; while false, processed
     * output is withheld.
     */
    public boolean beautyEnabled = true;
    public final List<FaceDetectListener> listeners = new ArrayList<>();
    /**
     * Holds the timer and detection subscriptions of the latest startDetection; reset disposes it
     * and sets it to null.
     */
    @Nullable
    public CompositeDisposable2 frameSubscription;

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void enablePreProcess(boolean enable) {
    }

    public void addListener(FaceDetectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FaceDetectListener listener) {
        listeners.remove(listener);
    }

    /**
     * 把纹理推送给rtc engine
     */
    public final boolean pushFrame(VideoCaptureFrame captureFrame, VideoFrame.TextureBuffer.Type type, int textureID) {
        // With no engine set, nothing is pushed and false is returned; callers still return the
        // frame.
        if (this.engine == null) {
            return false;
        }
        int width = captureFrame.format.getWidth();
        int height = captureFrame.format.getHeight();
        int rotation = captureFrame.rotation;
        transform.reset();
        TextureBuffer buffer = new TextureBuffer(
                EGL14.eglGetCurrentContext(),
                width,
                height,
                type,
                textureID,
                transform,
                null,
                null,
                null);
        // The timestamp is passed as 0 and the frame's rotation is carried through unchanged.
        VideoFrame frame = new VideoFrame(buffer, rotation, 0);
        return this.engine.pushExternalVideoFrame(frame);
    }

    public void reset() {
        active = false;
        beautyEnabled = true;
        if (frameSubscription != null) {
            if (!frameSubscription.isDisposed()) {
                frameSubscription.dispose();
            }
            frameSubscription = null;
        }
    }

    public interface FaceDetectListener {
        void onFaceDetected(BeautyPreprocessor source);
    }

    public void setEngine(@Nullable RtcEngine engine) {
        this.engine = engine;
    }

    @Override
    public void initPreprocessor() {
        BeautyEngine.getInstance().init(com.blankj.utilcode.util.Utils.getApp());
        BeautyEngine.getInstance().getFaceDetector().setOnFaceDetectListener(isFaceDetected -> {
            if (isFaceDetected) {
                // Iterates over a copy because listeners such as SelfRemovingListener remove
                // themselves inside onFaceDetected, which would otherwise disturb iteration over
                // the live list.
                List<FaceDetectListener> list = new ArrayList<>(listeners);
                for (FaceDetectListener listener : list) {
                    listener.onFaceDetected(this);
                }
            }
        });
    }

    public void skipNextFrames() {
        this.skipFrames = 5;
    }

    public void startDetection() {
        beautyEnabled = false;
        if (frameSubscription != null) {
            frameSubscription.dispose();
        }
        frameSubscription = new CompositeDisposable2();

        // 检测到人脸或超时500毫秒后完成
        frameSubscription.add(Observable2.create(e -> {
            // Whichever comes first, the 500 ms timer or the listener's first face callback,
            // completes the emitter; completion then sets beautyEnabled back to true.
            frameSubscription.add(Observable2.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(e::onComplete));
            SelfRemovingListener[] selfRemovingListener = new SelfRemovingListener[1];
            selfRemovingListener[0] = new SelfRemovingListener(this, e);
            BeautyPreprocessor.this.addListener(selfRemovingListener[0]);
        }).subscribeOn(SchedulerProvider.io())
                .subscribe(() -> {
                    beautyEnabled = true;
                }, CommonUtils::printError));
    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame captureFrame, VideoChannel.ChannelContext channelContext) {
        // 未激活时，直接把原始纹理推给engine
        if (!active) {
            pushFrame(captureFrame, VideoFrame.TextureBuffer.Type.OES, captureFrame.textureId);
            return captureFrame;
        }
        // 美颜未开启，清空纹理id
        if (!BeautyGate.isEnabled()) {
            captureFrame.textureId = 0;
            return captureFrame;
        }
        if (skipFrames > 0) {
            skipFrames--;
            captureFrame.textureId = 0;
            return captureFrame;
        }
        // SDK校验失败，把原始纹理推给engine
        if (!MHSDK.isVerifySuccess()) {
            pushFrame(captureFrame, VideoFrame.TextureBuffer.Type.OES, captureFrame.textureId);
            return captureFrame;
        }
        int inputTexture = captureFrame.textureId;
        int width = captureFrame.format.getWidth();
        int height = captureFrame.format.getHeight();
        int rotation = captureFrame.rotation;

        // processTexture is called before the withholding check, so frames still pass through the
        // engine while beautyEnabled is false.
        int outTextureId = BeautyEngine.getInstance().processTexture(inputTexture, width, height, rotation);

        // 跳帧中或美颜未就绪时不输出纹理
        if (skipFrames > 0 || !beautyEnabled) {
            captureFrame.textureId = 0;
            return captureFrame;
        }
        pushFrame(captureFrame, VideoFrame.TextureBuffer.Type.RGB, outTextureId);
        // The frame now carries the processed texture, which is pushed as RGB rather than OES, so
        // its texture format is switched to GL_TEXTURE_2D to match.
        captureFrame.textureId = outTextureId;
        captureFrame.format.setTexFormat(GLES20.GL_TEXTURE_2D);

        return captureFrame;
    }

    @Override
    public void releasePreprocessor(VideoChannel.ChannelContext channelContext) {
        BeautyEngine.getInstance().release();
    }
}
