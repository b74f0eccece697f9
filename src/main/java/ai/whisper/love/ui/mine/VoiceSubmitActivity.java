/*
 * Lets the user replay a recorded voice file, discard it, or submit it along with its duration.
 * The path and duration arrive in the launch extras and are saved across recreation. Clicks pass
 * through a throttle and are dispatched by view id in onThrottleClick. A successful submit returns
 * result code 1000 to the caller.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.blankj.utilcode.util.FileUtils;
import com.tormeria.LifecycleProvider;
import com.tormeria.MediaResource;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.ThrottleClickListener4;

import java.io.IOException;

public class VoiceSubmitActivity extends BasicActivity implements ThrottleClickListener4 {

    public static final String CLASS_NAME = "ai.whisper.love.ui.mine.VoiceSubmitActivity";
    /**
     * Extra keys are built from the class name. They serve for both launch extras and saved state.
     */
    public static final String PATH_EXTRA = CLASS_NAME + ".path";
    public static final String DURATION_EXTRA = CLASS_NAME + ".duration";

    public CustomActionBar actionBar;

    public LinearLayout reRecordLayout;
    public LinearLayout playLayout;
    public LinearLayout submitLayout;
    public ImageView playIcon;

    public MediaPlayer mediaPlayer;
    public String path;
    public long duration;

    /**
     * The duration is stored as a long. The recording screen passes its elapsed seconds.
     */
    public static Bundle createArguments(@NonNull String voiceFile, long duration) {
        Bundle bundle = new Bundle();
        bundle.putString(PATH_EXTRA, voiceFile);
        bundle.putLong(DURATION_EXTRA, duration);
        return bundle;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // Saved state, when present, wins over the launch extras. Both use the same keys.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }

        this.path = bundle.getString(PATH_EXTRA);
        this.duration = bundle.getLong(DURATION_EXTRA);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_voice_submit;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(PATH_EXTRA, path);
        outState.putLong(DURATION_EXTRA, duration);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle(getString(R.string.app_voice_identify_title));

        reRecordLayout = findViewById(R.id.ll_re_record);
        playLayout = findViewById(R.id.ll_record_play);
        submitLayout = findViewById(R.id.ll_record_submit);

        playIcon = findViewById(R.id.iv_record_play);

        reRecordLayout.setOnClickListener(this);

        playLayout.setOnClickListener(this);

        submitLayout.setOnClickListener(this);

        // Preparation is asynchronous. If setting the data source throws, the error is only
        // printed and the player is left unprepared.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The error listener returns false, and in that case MediaPlayer also calls the completion
        // listener, so an error also resets the icon to play.
        mediaPlayer.setOnErrorListener((player, what, extra) -> false);

        mediaPlayer.setOnCompletionListener(mp -> playIcon.setImageResource(R.drawable.ic_bofang));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view and must not be used after this.
        mediaPlayer.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses playback and restores the play icon, so the UI matches the
        // stopped player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playIcon.setImageResource(R.drawable.ic_bofang);
        }
    }

    @Override
    public void onThrottleClick(View v) {
        // Reached through onClick and ClickThrottle. All three layouts share this listener, so the
        // view id picks the action.
        int id = v.getId();
        if (id == R.id.ll_re_record) {
            // Discarding deletes the file and returns without a result, so the recording screen
            // stays open for another take.
            FileUtils.delete(path);
            finish();
        } else if (id == R.id.ll_record_play) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playIcon.setImageResource(R.drawable.ic_bofang);
            } else {
                // Playback always restarts from zero, so pausing and tapping again replays from
                // the start rather than resuming.
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                playIcon.setImageResource(R.drawable.tingzhibofang);
            }
        } else if (id == R.id.ll_record_submit) {
            submitRecording();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click passes through ClickThrottle, with the interval taken from
        // getThrottleInterval.
        ClickThrottle.throttleClick(this, v);
    }

    /**
     * Sends the file and duration, and is disposed with this activity's lifecycle. Only success
     * sets the result and closes the screen. Errors go to the error handler and leave the screen
     * open.
     */
    public final void submitRecording() {
        ShopManager.getInstance()
                .submitVoice(new MediaResource(path), duration)
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.of(this)))
                .subscribe(response -> {
                    // Result code 1000 is the value VoiceIdentifyActivity checks before closing
                    // itself too.
                    setResult(1000, new Intent());
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
