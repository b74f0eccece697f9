/*
 * Video variant of the match screen. It supplies its layout and status bar view, then wires the
 * shared view fields from that layout before the base class attaches its click handlers.
 */
package ai.whisper.love.ui.call.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lychat.love.R;

public class VideoMatchActivity extends CallMatchActivity {

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_video_match;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate sets this same flag, so the window carries FLAG_SECURE either way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        // Every field is assigned before super.onViewCreated, because the base method sets click
        // listeners on returnButton, matchButton and cancelButton.
        returnButton = findViewById(R.id.iv_return);
        avatarView = findViewById(R.id.iv_avatar);
        matchButton = findViewById(R.id.btn_match);
        cancelButton = findViewById(R.id.btn_cancel_match);
        apertureView = findViewById(R.id.iv_avatar_aperture);
        stateTipView = findViewById(R.id.tv_state_tip);
        stateTip2View = findViewById(R.id.tv_state_tip2);

        super.onViewCreated(savedInstanceState);
    }
}
