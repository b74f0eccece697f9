/*
 * Lets the user record a voice clip by pressing and holding an icon, play it back, name it and
 * upload it. Holding starts a permission check, and recording begins only if the icon is still
 * pressed; release, cancel or a 60 second timer stops it. When VoiceRecorder reports a finished
 * file, its path is stored and the record panel gives way to the submit panel. Submission sends
 * the path, trimmed name and elapsedSeconds, and onStop ends recording and frees the MediaPlayer.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;

import ai.whisper.uisp.util.ImageLoader;

import java.io.IOException;
import java.util.Objects;

public class RecordVoiceTipsDialog extends DialogFragment {

    public String voicePath;
    public EditText nameInput;
    public LinearLayout recordVoiceLayout;
    public LinearLayout submitVoiceLayout;
    public LinearLayout reRecordLayout;
    public LinearLayout recordPlayLayout;
    public LinearLayout recordSubmitLayout;
    public ImageView startRecordIcon;
    public ImageView recordPlayIcon;
    public CountDownTimer timer;
    public MediaPlayer player;
    public View playingView;
    public String playingPath;
    /**
     * Counts recording timer ticks, about one per second; reset when a recording starts and sent
     * as the clip length on upload.
     */
    public long elapsedSeconds;

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.app_dialog_record_tips_voice, null);
        nameInput = view.findViewById(R.id.et_input_name);
        recordVoiceLayout = view.findViewById(R.id.ll_record_voice);
        startRecordIcon = view.findViewById(R.id.iv_start_record);
        submitVoiceLayout = view.findViewById(R.id.ll_submit_voice);
        reRecordLayout = view.findViewById(R.id.ll_re_record);
        recordPlayLayout = view.findViewById(R.id.ll_record_play);
        recordSubmitLayout = view.findViewById(R.id.ll_record_submit);
        recordPlayIcon = view.findViewById(R.id.iv_record_play);
        // The completion listener has to be registered before any recording starts, since it is
        // what fills voicePath.
        setupRecorder();
        // 开始录制音频
        startRecordIcon.setOnLongClickListener(v -> {
            requestRecordPermissions();
            // Returning false leaves the long press unconsumed.
            return false;
        });
        reRecordLayout.setOnClickListener(
                v -> {
                    // voicePath is kept, so the previous clip stays playable and submittable until
                    // a new recording completes.
                    recordVoiceLayout.setVisibility(View.VISIBLE);
                    submitVoiceLayout.setVisibility(View.GONE);
                }
        );
        recordPlayLayout.setOnClickListener(
                v -> {
                    // Before any recording completes there is nothing to play and taps do nothing.
                    if (voicePath != null) {
                        togglePlayback(voicePath, recordPlayIcon);
                    }
                }
        );
        recordSubmitLayout.setOnClickListener(
                v -> {
                    // Each check shows an info message and stops; upload needs a finished
                    // recording and a non-empty name.
                    if (voicePath == null) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(
                                getString(R.string.app_room_dialog_more_operation_tips_voice_no)
                        );
                        return;
                    }
                    if (TextUtils.isEmpty(nameInput.getText().toString())) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(
                                getString(R.string.app_room_dialog_more_operation_tips_voice_no_name)
                        );
                        return;
                    }
                    submitVoice(voicePath, nameInput.getText().toString().trim());
                }
        );
        startRecordIcon.setOnTouchListener((v, event) -> onRecordTouch(v, event));
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
    }


    private boolean onRecordTouch(View v, MotionEvent event) {
        // Lifting or cancelling the touch ends recording, which makes press-and-hold the recording
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopRecording();
        }
        // Returning false lets the view handle the event too, keeping its pressed state and
        // long-click detection working; requestRecordPermissions relies on isPressed().
        return false;
    }

    private void requestRecordPermissions() {
        ServiceLocator.getInstance(PermissionRequester.class).checkPermissions(
                        new PermissionRequest("MICROPHONE", true),
                        new PermissionRequest("STORAGE", true)
                ).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(granted -> {
                    // If the finger was lifted while the permission request was pending, no
                    // recording starts.
                    if (startRecordIcon.isPressed()) {
                        startRecording();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    private void startRecording() {
        ImageLoader.getInstance().loadResourceImage(
                requireContext(),
                R.drawable.tingzhiluzhi, startRecordIcon,
                null
        );
        VoiceRecorder.getInstance().startRecord();
        startTimer();
    }

    private void startTimer() {
        // Cancelling first keeps an earlier timer from going on incrementing elapsedSeconds.
        cancelTimer();
        elapsedSeconds = 0;
        // Counts down 60 000 ms in 1 000 ms steps; onFinish stops recording, capping a clip at
        // about one minute.
        timer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        }.start();
    }

    /**
     * Reached from touch release, timer finish and onStop, so it also runs when nothing is
     * recording.
     */
    private void stopRecording() {
        VoiceRecorder.getInstance().stopRecord();
        ImageLoader.getInstance().loadResourceImage(
                requireContext(),
                R.drawable.app_ic_mkf, startRecordIcon,
                null
        );
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private void setupRecorder() {
        VoiceRecorder.getInstance().setOnRecordCompleteListener(
                file -> {
                    voicePath = file.getAbsolutePath();
                    recordVoiceLayout.setVisibility(View.GONE);
                    submitVoiceLayout.setVisibility(View.VISIBLE);
                }
        );
    }

    public static RecordVoiceTipsDialog newInstance() {
        return new RecordVoiceTipsDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because onCreateDialog has built the dialog before onStart.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 300 dp wide, content height, 30% background dim.
            params.width = PixelUtils.dpToPx(300.0F);
            params.dimAmount = .3f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRecording();
        // Leaving the screen ends both recording and playback.
        releasePlayer();
    }

    public final void submitVoice(String path, String name) {
        // elapsedSeconds is read at submit time, so it reflects the most recent recording.
        SelfUserManager.getInstance().uploadTone(new MediaResource(path, name), elapsedSeconds)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(result -> dismiss(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }


    public final void togglePlayback(String path, View view) {
        // The player and its listeners are built once and reused; the listeners keep the view
        // passed in this first call.
        if (player == null) {
            player = new MediaPlayer();
            // Returning false makes MediaPlayer call the completion listener after an error, which
            // restores the play icon.
            player.setOnErrorListener((mp, what, extra) -> false);
            player.setOnPreparedListener(mp -> {
                player.start();
                view.setBackgroundResource(R.drawable.tingzhibofang);
            });
            player.setOnCompletionListener(mp -> view.setBackgroundResource(R.drawable.ic_bofang));
        }
        try {
            if (playingPath != null) {
                // Same clip: toggles pause and resume and swaps the icon to match.
                if (playingPath.equals(path)) {
                    if (player.isPlaying()) {
                        player.pause();
                        playingView.setBackgroundResource(R.drawable.ic_bofang);
                    } else {
                        player.start();
                        playingView.setBackgroundResource(R.drawable.tingzhibofang);
                    }
                } else {
                    // Different clip: reset is needed before setDataSource can be called again;
                    // the old view gets the play icon and the new view becomes playingView.
                    player.reset();
                    player.setDataSource(path);
                    player.prepareAsync();
                    playingPath = path;
                    playingView.setBackgroundResource(R.drawable.ic_bofang);
                    playingView = view;
                }
            } else {
                // First play: the prepared listener starts playback once prepareAsync finishes.
                player.setDataSource(path);
                player.prepareAsync();
                playingPath = path;
                playingView = view;
            }
        } catch (IOException e) {
            // If setDataSource throws, playingPath is not reassigned, since that assignment comes
            // after it.
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        // Clearing all three fields makes the next togglePlayback build a new player and take the
        // first-play path.
        player = null;
        playingPath = null;
        playingView = null;
    }

}
