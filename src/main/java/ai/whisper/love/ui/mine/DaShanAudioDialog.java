/*
 * Records a voice clip in a bottom dialog, lets the user play it back or record it again, then
 * uploads it through AutoGreetManager and hands the result to a listener. Pressing start asks for
 * microphone and storage permission, then starts the shared VoiceRecorder and a 60-second
 * countdown; the user or the countdown stops it. The recorder's callback then either rejects the
 * file as too short or stores it in audioInfo and moves to the ready state. audioInfo, mediaPlayer
 * and the destroyed flag are shared by the click handlers, the recorder callback and the detach
 * cleanup.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AudiosBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AudioUtil;
import com.tormeria.ErrorHandler;
import com.blankj.utilcode.util.FileUtils;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaFileItem;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.ServiceLocator;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.VoiceRecorder;
import com.tormeria.ViewClickSource;
import com.tormeria.AutoGreetManager;
import com.xuexiang.xui.widget.button.ButtonView;

import java.io.IOException;

public class DaShanAudioDialog extends BaseDialog {

    /**
     * Clips whose measured duration is below this many milliseconds are deleted in the recorder
     * callback, so 5999 ms is rejected and 6000 ms is kept.
     */
    public final long minDuration = 6000;
    /**
     * Length of the countdown; when it ends, onFinish stops recording, so clips are capped at
     * about 60 seconds.
     */
    public final long maxDuration = 60000;

    /**
     * Path and length of the accepted clip; the path is null until a clip passes the length check
     * and after a re-record.
     */
    public final AudioInfo audioInfo = new AudioInfo();

    /**
     * Set on detach so that a file the recorder delivers afterwards is deleted instead of updating
     * views.
     */
    public boolean destroyed;
    public CountDownTimer countDownTimer;
    /**
     * Created on first playback and reused; stopPlayback resets it so the next setDataSource call
     * starts from a clean player.
     */
    public MediaPlayer mediaPlayer;
    public ConstraintLayout idleLayout;
    public ConstraintLayout recordLayout;
    public ConstraintLayout submitLayout;
    public TextView durationText;
    public ImageView playImage;
    public OnSubmitListener submitListener;
    public ButtonView addButton;

    public interface OnSubmitListener {
        void onSubmit(DaShanAudioDialog dialog, AudiosBean.AudioBean upload);
    }

    public DaShanAudioDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_greet_setting_add_audio;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        idleLayout = findViewById(R.id.cl_idle);
        recordLayout = findViewById(R.id.cl_record);
        submitLayout = findViewById(R.id.cl_submit);
        ImageView startImage = findViewById(R.id.iv_start);
        durationText = findViewById(R.id.tv_duration);
        ImageView stopImage = findViewById(R.id.iv_stop);
        playImage = findViewById(R.id.iv_play);
        ImageView resetImage = findViewById(R.id.iv_rerecord);
        ImageView imageSubmit = findViewById(R.id.iv_submit);
        addButton = findViewById(R.id.btn_add);


        // The permission stream is disposed when the host activity reaches ON_DESTROY, and the
        // cast requires that activity to be a ComponentActivity.
        startImage.setOnClickListener(v -> ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("MICROPHONE", true), new PermissionRequest("STORAGE", true))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent((ComponentActivity) activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(granted -> startRecording(), ServiceLocator.getInstance(ErrorHandler.class)::onError));
        // Only stops the recorder; the result arrives later through the recorder listener set
        // below.
        stopImage.setOnClickListener(v -> stopRecording());
        // Acts as a toggle: a second tap while audio plays stops it instead of restarting it.
        playImage.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlayback();
                return;
            }
            startPlayback();
        });
        // Deletes the current file and clears audioInfo before going back to the idle layout, so a
        // new recording starts from empty state.
        resetImage.setOnClickListener(v -> {
            stopPlayback();
            FileUtils.delete(audioInfo.getPath());
            audioInfo.setPath(null);
            audioInfo.setDurationMs(0L);
            showState(0);
        });
        // The loading dialog is dismissed in doFinally, on both success and error, and the upload
        // is disposed through the click source of the submit image.
        imageSubmit.setOnClickListener(v -> {
            stopPlayback();
            ServiceLocator.getInstance(LoadingDialog.class).show();
            AutoGreetManager.getInstance().sendAudio(new MediaFileItem(audioInfo.getPath(), audioInfo.getDurationMs()))
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.bindTo(ViewClickSource.create(imageSubmit)))
                    .subscribe(audioBean -> {
                        // On success the local file is deleted before dismissing, and the listener
                        // receives the server's AudioBean rather than the local path.
                        FileUtils.delete(audioInfo.getPath());
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit(this, audioBean);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        // Runs the same upload and success steps as the submit image.
        addButton.setOnClickListener(v -> {
            stopPlayback();
            ServiceLocator.getInstance(LoadingDialog.class).show();
            AutoGreetManager.getInstance().sendAudio(new MediaFileItem(audioInfo.getPath(), audioInfo.getDurationMs()))
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.bindTo(ViewClickSource.create(imageSubmit)))
                    .subscribe(audioBean -> {
                        FileUtils.delete(audioInfo.getPath());
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit(this, audioBean);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        // Recordings shorter than minDuration are discarded
        VoiceRecorder.getInstance().setOnRecordListener(file -> {
            String path = file.getAbsolutePath();
            if (destroyed) {
                FileUtils.delete(path);
            } else {
                // Duration is read from the file itself rather than from the countdown, so the
                // timer display and the length check can differ slightly.
                long duration = AudioUtil.getDuration(path);
                if (duration < minDuration) {
                    FileUtils.delete(path);
                    ServiceLocator.getInstance(ErrorHandler.class).info(getContext().getString(R.string.app_activity_dynamic_record_voice_submit_time_short));
                    showState(0);
                } else {
                    audioInfo.setPath(path);
                    audioInfo.setDurationMs(duration);
                    showState(2);
                }
            }
        });
    }

    // 0: idle, 1: recording, 2: recorded and ready to submit
    public final void showState(int state) {
        // Values other than 0, 1 and 2 leave every visibility unchanged.
        switch (state) {
            case 0:
                idleLayout.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);

                addButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                idleLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);

                addButton.setVisibility(View.GONE);
                break;
            case 2:
                idleLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);

                addButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The countdown starts together with the recorder so that the displayed seconds match the
     * recording time.
     */
    private void startRecording() {
        VoiceRecorder.getInstance().startRecord();
        startTimer();
        showState(1);
    }

    private void stopRecording() {
        // The timer is cancelled first so its onFinish cannot call stopRecording a second time.
        cancelTimer();
        VoiceRecorder.getInstance().stopRecord();
    }

    public final void releasePlayer() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * stopPlayback runs first so that a player already holding a source is reset before
     * setDataSource is called again.
     */
    public final void startPlayback() {
        stopPlayback();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mediaPlayer -> playImage.setImageResource(R.drawable.ic_bofang));
        }
        try {
            mediaPlayer.setDataSource(audioInfo.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed source the icon keeps the play state set by stopPlayback.
            return;
        }
        // Playback starts only once asynchronous preparation completes; the icon below switches to
        // stop right away.
        mediaPlayer.setOnPreparedListener(mediaPlayer -> DaShanAudioDialog.this.mediaPlayer.start());
        mediaPlayer.prepareAsync();
        playImage.setImageResource(R.drawable.tingzhibofang);
    }

    /**
     * Safe to call before any playback: with no player it only resets the icon.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        playImage.setImageResource(R.drawable.ic_bofang);
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // destroyed is set before stopRecording so that the file produced by this stop is deleted
        // in the recorder callback.
        destroyed = true;
        stopRecording();
        // Removes an accepted clip that was never submitted; after a successful upload the file is
        // already gone.
        FileUtils.delete(audioInfo.getPath());
        releasePlayer();

    }


    @SuppressLint("SetTextI18n")
    public final void startTimer() {
        // Cancelling first lets start() restart a timer that is still running from 60 seconds.
        cancelTimer();
        if (countDownTimer == null) {
            // The timer is built once and reused across recordings.
            countDownTimer = new CountDownTimer(maxDuration, 1000) {
                @Override
                public void onTick(long l) {
                    // Elapsed seconds are maxDuration minus the remaining time; with 54000 ms
                    // remaining this gives 6000 / 1000 = "6s".
                    durationText.setText((int) (maxDuration - l) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        durationText.setText("0s");
        countDownTimer.start();
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Holds the recorded file's absolute path and its measured length in milliseconds.
     */
    public static class AudioInfo {
        public String audioPath;
        public long durationMs;

        public long getDurationMs() {
            return durationMs;
        }


        public String getPath() {
            return audioPath;
        }

        public void setDurationMs(long durationMs) {
            this.durationMs = durationMs;
        }

        public void setPath(String path) {
            this.audioPath = path;
        }
    }
}
