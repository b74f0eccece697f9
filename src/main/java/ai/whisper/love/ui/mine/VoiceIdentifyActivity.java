/*
 * Records a spoken sample while showing a text prompt drawn from a shuffled list of templates. A
 * tap on the record button first checks the microphone and storage permissions, then toggles
 * recording. A countdown timer counts the seconds and stops recording after 180 seconds. When the
 * recorder hands back the audio file, recordings longer than six seconds go to the submit screen
 * for a result. Shorter ones are deleted. The screen closes when that screen returns result code
 * 1000.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.blankj.utilcode.util.FileUtils;
import com.tormeria.LifecycleProvider;
import com.tormeria.Navigator;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.VoiceRecorder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VoiceIdentifyActivity extends BasicActivity {

    public CustomActionBar actionBar;

    public TextView voiceText;
    public TextView introText;
    public ImageView recordButton;
    public ImageView changeButton;
    public TextView recordTimeText;

    /**
     * Shared recorder instance. Its listener is replaced by setupRecorderCallback each time this
     * screen's view is created.
     */
    public final VoiceRecorder recorder = VoiceRecorder.getInstance();

    /**
     * Absolute path of the last audio file the recorder delivered.
     */
    public String filePath;

    public CountDownTimer timer;
    /**
     * Counts timer ticks, so it is the recording length in whole seconds that decides whether a
     * take is long enough.
     */
    public int elapsedSeconds = 0;
    /**
     * Flips between start and stop on each permitted tap of the record button.
     */
    public boolean recording;
    /**
     * Set on back press so a file delivered while leaving neither opens the submit screen nor
     * shows the too-short message.
     */
    public boolean exitRequested;
    public List<String> templates;
    /**
     * Position in templates of the prompt to show next, wrapping to 0 after the last one.
     */
    public int templateIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_voice_identify;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        voiceText = findViewById(R.id.tv_voice);
        recordButton = findViewById(R.id.iv_start_record);
        introText = findViewById(R.id.tv_introduction);
        changeButton = findViewById(R.id.iv_change);
        recordTimeText = findViewById(R.id.tv_record_time);

        actionBar.setStyle(getString(R.string.app_voice_identify_title));
        actionBar.setBackClickListener(new BackClickListener(this));

        setupRecorderCallback();
        loadTemplates();

        changeButton.setOnClickListener(new ChangeClickListener(this));

        recordButton.setOnClickListener(new RecordClickListener(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must be 1000. The submit screen sets that
        // result only after a successful submit, so re-recording there leaves this screen open.
        if (requestCode == 1000 && resultCode == 1000) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The flag is set after super has already started finishing, before onStop stops the
        // recorder.
        this.exitRequested = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen ends both the recording and the timer, so neither keeps running in
        // the background.
        stopRecording();
        stopCountdown();
    }

    private void setupRecorderCallback() {
        recorder.setOnRecordListener(aacFile -> {
            filePath = aacFile.getAbsolutePath();
            // The path is stored before this check, so it is kept even when the take is ignored.
            if (exitRequested) {
                return;
            }

            // Needs at least 7 ticks: a 6-second take is deleted with a message, while a 7-second
            // take goes to the submit screen with 7 as its duration.
            if (elapsedSeconds > 6) {
                Navigator.getInstance().startVoiceSubmitForResult(this, filePath, elapsedSeconds, REQUEST_CODE);
            } else {
                FileUtils.delete(filePath);
                ServiceLocator.getInstance(ErrorHandler.class)
                        .info(getString(R.string.app_voice_identify_record_time_too_short));
            }
        });
    }

    /**
     * Updates the prompt and button first, then starts the recorder, marks the state and restarts
     * the second counter from zero.
     */
    public final void startRecording() {
        introText.setText(R.string.app_edit_info_please_input_voice_limit);
        recordTimeText.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.drawable.tingzhiluzhi);

        recorder.startRecord();
        this.recording = true;
        startCountdown();
    }

    /**
     * The order is reversed relative to start: the UI resets, the recorder stops and the flag
     * clears. The running timer is not cancelled here.
     */
    public final void stopRecording() {
        recordButton.setImageResource(R.drawable.app_ic_mkf);
        recordTimeText.setVisibility(View.GONE);
        recorder.stopRecord();
        introText.setText(R.string.app_edit_info_start);
        this.recording = false;
    }

    private void startCountdown() {
        // Any earlier timer is cancelled first, so two timers never add to elapsedSeconds at once.
        stopCountdown();

        elapsedSeconds = 0;

        // 180 seconds at one tick per second. When the time runs out, onFinish stops the recording
        // exactly as a tap would.
        timer = new CountDownTimer(180 * 1000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                elapsedSeconds += 1;
                recordTimeText.setText(StringFormatter.format("%ss", elapsedSeconds));
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        }.start();
    }

    /**
     * Safe to call when no timer exists. The field is cleared so a later call does nothing.
     */
    private void stopCountdown() {
        if (timer == null) {
            return;
        }

        timer.cancel();
        timer = null;
    }

    public final void loadTemplates() {
        ShopManager.getInstance().getVoiceTemplates()
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.of(this)))
                .subscribe(bean -> {
                    // Arrays.asList keeps the fixed size of the returned array but allows
                    // reordering, which is what shuffle needs.
                    templates = Arrays.asList(bean.getTemplates());
                    if (templates.size() > 0) {

                        Collections.shuffle(templates);

                        // Shows the first prompt, then advances the index the same way
                        // ChangeClickListener does, so the next change shows a different template
                        // whenever more than one exists.
                        voiceText.setText(templates.get(templateIndex));
                        if (templateIndex == templates.size() - 1) {
                            templateIndex = 0;
                        } else {
                            templateIndex++;
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Passed when opening the submit screen. onActivityResult compares the request code against
     * the same literal value.
     */
    public static final int REQUEST_CODE = 1000;

    private static class ChangeClickListener implements View.OnClickListener {

        private final VoiceIdentifyActivity activity;

        private ChangeClickListener(VoiceIdentifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Does nothing until the templates have loaded, or when the list is empty.
            if (activity.templates == null || activity.templates.isEmpty()) {
                return;
            }

            // Shows the prompt at the current index, then moves on, wrapping. With 3 templates the
            // index runs 1, 2, 0, 1 across taps.
            activity.voiceText.setText(activity.templates.get(activity.templateIndex));
            if (activity.templateIndex == activity.templates.size() - 1) {
                activity.templateIndex = 0;
            } else {
                activity.templateIndex++;
            }
        }
    }

    private static class RecordClickListener implements View.OnClickListener {

        private final VoiceIdentifyActivity activity;

        private RecordClickListener(VoiceIdentifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ServiceLocator.getInstance(PermissionRequester.class)
                    .checkPermissions(new PermissionRequest("MICROPHONE", true),
                            new PermissionRequest("STORAGE", true))
                    .observeOn(SchedulerProvider.mainThread())
                    .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(aBoolean -> {
                        // Runs once the permission check emits. The emitted value is not read, so
                        // the tap toggles recording based only on the current flag.
                        if (activity.recording) {
                            activity.stopRecording();
                        } else {
                            activity.startRecording();
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }

    /**
     * Routes the action bar's back arrow through onBackPressed, so exitRequested is set just as it
     * is for the system back key.
     */
    private static class BackClickListener implements ThrottleClickListener4 {

        private final VoiceIdentifyActivity activity;

        private BackClickListener(VoiceIdentifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onThrottleClick(View v) {
            activity.onBackPressed();
        }
    }
}
