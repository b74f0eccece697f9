/*
 * Records a voice clip of at least 6 and at most about 31 seconds, lets the user replay it, and
 * returns it to the caller. The start button drives a two-step flow. The first tap asks for
 * microphone and storage permission, then starts the shared VoiceRecorder with a one-second
 * CountDownTimer. A second tap either discards a clip under 6 seconds or stops it and shows the
 * completed controls. The recorder's completion listener fills filePath and voiceInfo, which
 * playback and submit then read, and submit sends voiceInfo back under the extra key the caller
 * passed in.
 */
package ai.whisper.love.ui.dynamic;

import ai.whisper.love.ui.home.bean.VoiceInfoBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.SubmitClickListener;
import com.tormeria.VoiceRecorder;

import java.io.IOException;

public class DynamicRecordVoiceActivity extends BasicActivity {
    public final static String CLASS_NAME = "ai.whisper.love.ui.dynamic.DynamicRecordVoiceActivity";

    /**
     * Bundle key holding the caller-chosen extra name that the clip is returned under; the same
     * key persists that name across recreation.
     */
    public final static String RETURN_DATA_KEY = CLASS_NAME + ".return_data";

    public CustomActionBar actionBar;

    public ImageView voiceTopImage;
    public ImageView recordOkImage;
    public TextView durationText;

    public ImageView startRecordImage;
    public TextView startRecordText;
    public ImageView restartRecordImage;
    public ImageView playImage;
    public ImageView submitRecordImage;

    public Group completeGroup;

    /**
     * Set by startTimer and cleared by stopTimer; the start button's second tap and onDestroyView
     * use it to tell whether the recorder is still running.
     */
    public boolean recording = false;
    /**
     * Whole seconds elapsed, advanced by the timer; read for the 6-second minimum and for the
     * clip's millisecond timestamp.
     */
    public long recordSeconds;
    public CountDownTimer timer;

    public VoiceInfoBean voiceInfo;
    public String returnData;
    /**
     * Absolute path of the last finished clip, set by the recorder callback; while it is null,
     * play taps are ignored and submit only shows a hint.
     */
    public String filePath;

    public MediaPlayer mediaPlayer;
    /**
     * Path currently loaded into mediaPlayer; playVoice compares against it to tell a pause or
     * resume tap from a new clip, and releasePlayer clears it.
     */
    public String playingPath;

    /**
     * Builds the extras this activity expects; returnData becomes the key of the result extra, not
     * its value.
     */
    public static Bundle createArguments(String returnData) {
        Bundle args = new Bundle();
        args.putString(RETURN_DATA_KEY, returnData);
        return args;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // A fresh launch has no saved state, so the value comes from the launch intent, and on
        // recreation the copy written by onSaveInstanceState is read instead; the activity must be
        // started with extras such as those from createArguments.
        if (null == savedInstanceState) {
            savedInstanceState = getIntent().getExtras();
        }

        returnData = savedInstanceState.getString(RETURN_DATA_KEY);
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_dynamic_record_voice;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        voiceTopImage = findViewById(R.id.iv_voice_top);
        recordOkImage = findViewById(R.id.iv_record_ok);
        durationText = findViewById(R.id.tv_voice_duration);
        startRecordImage = findViewById(R.id.iv_start_record);
        startRecordText = findViewById(R.id.tv_start_record_context);
        restartRecordImage = findViewById(R.id.iv_restart_record);
        playImage = findViewById(R.id.iv_play);
        submitRecordImage = findViewById(R.id.iv_submit_record);

        completeGroup = findViewById(R.id.gp_record_complete);

        actionBar.setStyle(getString(R.string.app_activity_dynamic_release_record_voice_play));

        // Listeners go onto the shared recorder before any recording can start, so the first
        // finished clip is caught.
        initVoiceRecorder();

        durationText.setText(StringFormatter.format("%ds", 0));

        // Second tap while recording: under 6 elapsed seconds the clip is dropped (stopping at 5s
        // shows a hint and resets), otherwise recording stops and the completed controls appear; a
        // tap while idle starts the permission check.
        startRecordImage.setOnClickListener(v -> {
            if(recording){
                if (recordSeconds < 6){
                    ServiceLocator.getInstance(ErrorHandler.class).info(
                            getString(R.string.app_activity_dynamic_record_voice_submit_time_short));
                    VoiceRecorder.getInstance().stopRecord();
                    stopTimer();
                    resetRecording();
                } else {
                    showRecordComplete();
                }
            } else {
                startRecording();
            }
        });

        restartRecordImage.setOnClickListener(v -> resetRecording());

        playImage.setOnClickListener(v -> {
            if (filePath != null)
                playVoice(filePath, playImage);
        });

        submitRecordImage.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * With no finished clip it only shows a hint and stays open; otherwise voiceInfo goes under
     * the caller-supplied returnData key and the activity finishes with RESULT_OK.
     */
    public static void submitResult(DynamicRecordVoiceActivity activity, View v) {
        if (activity.filePath == null) {
            ServiceLocator.getInstance(ErrorHandler.class)
                    .info(activity.getString(R.string.app_room_dialog_more_operation_tips_voice_no));
            return;
        }
        Intent data = new Intent();
        data.putExtra(activity.returnData, activity.voiceInfo);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    public final void initVoiceRecorder() {
        // Runs when the recorder delivers its file: url gets the bare file name, title the
        // absolute path, and timestamp the length in milliseconds, so recordSeconds 12 gives
        // 12000.
        VoiceRecorder.getInstance().setOnRecordCompleteListener(file -> {
            filePath = file.getAbsolutePath();
            voiceInfo = new VoiceInfoBean();
            voiceInfo.setUrl(file.getName());
            voiceInfo.setTitle(file.getAbsolutePath());
            voiceInfo.setTimestamp(recordSeconds * 1000);
        });
        // Progress updates are accepted and ignored; the elapsed time shown comes from the timer
        // instead.
        VoiceRecorder.getInstance().setOnProgressListener(progress -> {});
    }

    /**
     * Restores the idle start controls, zeroes the shown duration and releases the player, so a
     * clip that is playing stops.
     */
    public final void resetRecording() {
        startRecordText.setText(R.string.app_activity_dynamic_record_voice_start);
        completeGroup.setVisibility(View.GONE);
        recordOkImage.setVisibility(View.GONE);
        startRecordImage.setVisibility(View.VISIBLE);
        startRecordText.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadResourceImage(this, R.drawable.tingzhiluzhi, startRecordImage, null);
        recording = false;
        durationText.setText(StringFormatter.format("%ds", 0));
        releasePlayer();
    }

    /**
     * Both permissions are asked for together; the answer is handled on the main thread and the
     * subscription is dropped at ON_DESTROY. Any emitted value starts recording, and errors go to
     * the shared ErrorHandler.
     */
    public final void startRecording() {
        ServiceLocator.getInstance(PermissionRequester.class)
                .checkPermissions(
                        new PermissionRequest("MICROPHONE", true),
                        new PermissionRequest("STORAGE", true)
                )
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        aBoolean -> beginRecording(),
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
    }

    public final void beginRecording() {
        startRecordText.setText(R.string.app_activity_dynamic_record_voice_stop);
        startRecordImage.setImageResource(R.drawable.tingzhibofang);
        ImageLoader.getInstance().loadResourceImage(this, R.drawable.tingzhibofang, startRecordImage, null);
        VoiceRecorder.getInstance().startRecord();
        startTimer();
    }

    /**
     * Any earlier timer is cancelled first, so two timers never advance recordSeconds together.
     */
    public final void startTimer() {
        stopTimer();

        // Starts at -1 because CountDownTimer delivers its first tick right after start, so the
        // display begins at 0s.
        recordSeconds = -1;
        recording = true;

        // Runs 31 seconds in one-second steps; when it runs out, onFinish adds the last second and
        // ends recording as a stop tap would, well past the 6-second minimum.
        timer= new CountDownTimer(31 * 1000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                recordSeconds++;
                durationText.setText(StringFormatter.format("%ds", recordSeconds));
            }

            @Override
            public void onFinish() {
                recordSeconds++;
                showRecordComplete();
            }

        }.start();
    }

    /**
     * Swaps the start controls for the replay, redo and submit group, then stops the recorder,
     * whose completion listener supplies the file, and cancels the timer.
     */
    public final void showRecordComplete() {
        completeGroup.setVisibility(View.VISIBLE);
        startRecordImage.setVisibility(View.GONE);
        startRecordText.setVisibility(View.GONE);
        recordOkImage.setVisibility(View.VISIBLE);
        VoiceRecorder.getInstance().stopRecord();
        stopTimer();
    }

    /**
     * Also clears recording, so every path that stops the timer leaves the screen marked as not
     * recording; it does nothing to the timer when none exists.
     */
    public final void stopTimer() {
        recording = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Creates one player lazily. Its prepared listener starts playback and shows the stop icon,
     * and completion shows the play icon again; because the error listener returns false,
     * MediaPlayer then calls the completion listener, so errors also reset the icon.
     */
    public final void playVoice(String path, ImageView playImage) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> false);
            mediaPlayer.setOnPreparedListener((mediaPlayer -> {
                this.mediaPlayer.start();
                playImage.setImageResource(R.drawable.tingzhibofang);
            }));
            mediaPlayer.setOnCompletionListener((mediaPlayer -> playImage.setImageResource(R.drawable.ic_bofang)));
        }
        try {
            // Same path as already loaded: toggles pause and resume. Different path: the player is
            // reset and the new file prepared asynchronously, and playback begins in the prepared
            // listener.
            if (this.playingPath != null) {
                if (this.playingPath.equals(path)) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playImage.setImageResource(R.drawable.ic_bofang);
                    } else {
                        mediaPlayer.start();
                        playImage.setImageResource(R.drawable.tingzhibofang);
                    }
                    return;
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    this.playingPath = path;
                    playImage.setImageResource(R.drawable.ic_bofang);
                    return;
                }
            }
            // First clip since the player was created: the player is still idle, so no reset is
            // needed before setDataSource.
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            this.playingPath = path;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked before stopTimer, because stopTimer clears the flag.
        if (recording) {
            VoiceRecorder.getInstance().stopRecord();
        }
        stopTimer();
        releasePlayer();
    }

    /**
     * Stops the player only if it is playing, releases it, then forgets it and its path so the
     * next playVoice builds a fresh one.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        this.playingPath = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(RETURN_DATA_KEY, returnData);
    }
}
