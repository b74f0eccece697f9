/*
 * Shows a camera preview through the shared CameraVideoManager, with a beauty preprocessor in the
 * capture pipeline. onViewCreated wires the return and switch-camera buttons and fetches the
 * preprocessor. onResume binds the texture view, activates the preprocessor and starts capture.
 * onPause resets the preprocessor and stops capture, and onDestroyView releases the beauty engine.
 * onResume and onPause dereference preprocessor, so initPreprocessor must have run before either
 * of them.
 */
package ai.whisper.love.ui.beauty.tormeria;

import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.BeautyEngine;
import com.tormeria.BeautyPreprocessor;
import com.tormeria.ClickThrottle;
import com.tormeria.ThrottleClickListener4;

import io.agora.capture.video.camera.CameraVideoManager;

public class TormeRiaPreviewAct extends BasicActivity implements ThrottleClickListener4 {

    /**
     * Set in initPreprocessor. The cast throws a ClassCastException if the manager's preprocessor
     * is not a BeautyPreprocessor.
     */
    public BeautyPreprocessor preprocessor;

    @Override
    public int getBackgroundDrawableResource() {
        return android.R.color.black;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tormeria_preview;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onClick(View v) {
        // Each click is handed to ClickThrottle together with this activity. The button handling
        // lives in onThrottleClick, and getThrottleInterval supplies the interval.
        ClickThrottle.throttleClick(this, v);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BeautyEngine.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        preprocessor.reset();
        CameraVideoManager.getInstance().stopCapture();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview target is rebound on every resume because onPause stops capture.
        TextureView videoTextureView = findViewById(R.id.local_video_view);
        CameraVideoManager.getInstance().setLocalPreview(videoTextureView);
        preprocessor.setActive(true);
        CameraVideoManager.getInstance().startCapture();
    }

    @Override
    public void onThrottleClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.btn_switch_camera) {
            // Frame skipping is requested before the switch, so it is already in effect when the
            // camera changes.
            preprocessor.skipNextFrames();
            CameraVideoManager.getInstance().switchCamera();
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.btn_switch_camera).setOnClickListener(this);
        initPreprocessor();
    }

    public final void initPreprocessor() {
        preprocessor = (BeautyPreprocessor) CameraVideoManager.getInstance().getPreprocessor();
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
