/*
 * Notification and privacy settings screen whose switches persist choices in three ways: local
 * setters on MessageSettingsManager, server requests through MessageSettingsManager or
 * MoLiaoManager run on the io scheduler and bound to the activity lifecycle, and a private
 * shared-preferences file for call sound and call ringtone. onViewCreated finds each switch,
 * attaches its listener and seeds its state, then loadNotificationSettings fetches the
 * server-backed values and applies them on the main thread. Turning on the call-ringtone switch
 * opens the system ringtone picker, and onActivityResult stores the picked URI as a string;
 * turning it off stores an empty value.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MessageSettingsManager;
import com.tormeria.MoLiaoManager;
import com.tormeria.AppSchedulers;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.textview.MarqueeTextView;

import java.io.IOException;

public class NewMessageSettingsAct extends BasicActivity {


    public CustomActionBar actionBar;
    public SwitchButton newMessageSwitch;
    public SwitchButton voiceSwitch;
    public SwitchButton shockSwitch;
    public SwitchButton voiceVideoNoticeSwitch;
    public SwitchButton voiceVideoSoundSwitch;

    public SwitchButton voiceVideoCallSoundSwitch;
    public SwitchButton callRingtoneSwitch;

    public SwitchButton topMessageSwitch;
    public SwitchButton matchmakerSwitch;

    public SwitchButton dynamicLikeSwitch;
    /**
     * Player created by playRingtone and replaced on each call.
     */
    public MediaPlayer ringtonePlayer;
    /**
     * Preferences file opened by both onViewCreated and onActivityResult; both must use the same
     * name for a picked ringtone to show as set.
     */
    public static final String PREFS_NAME = "cs";
    /**
     * Message-sound key; it is read with a default of true, so the sound switch starts on before
     * anything is written.
     */
    public static final String KEY_SOUND = "f";
    /**
     * Call-sound key, also read with a default of true.
     */
    public static final String KEY_CALL_SOUND = "fc";
    /**
     * Holds the picked ringtone URI as a string; the custom-ringtone switch is shown checked
     * whenever this value is non-empty.
     */
    public static final String KEY_CALL_RINGTONE = "call";
    public SwitchButton spareSwitch;
    /**
     * Request code passed to the picker and matched in onActivityResult; results with any other
     * code are ignored there.
     */
    public int RINGTONE_REQUEST_CODE = 1225;
    public MarqueeTextView marqueeText;
    public SwitchButton showLevelSwitch, extraSwitch, showPositionSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_new_message_settings;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        newMessageSwitch = findViewById(R.id.toggle_new_message);
        voiceSwitch = findViewById(R.id.toggle_voice);
        shockSwitch = findViewById(R.id.toggle_shock_notice);
        voiceVideoNoticeSwitch = findViewById(R.id.toggle_voice_video_notice);
        voiceVideoSoundSwitch = findViewById(R.id.toggle_voice_video_sound);
        voiceVideoCallSoundSwitch = findViewById(R.id.toggle_voice_video_call_sound);
        callRingtoneSwitch = findViewById(R.id.toggle_voice_video_call_custom);
        topMessageSwitch = findViewById(R.id.toggle_top_message);
        actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle(getString(R.string.app_notifi_new_message_title));
        showLevelSwitch = findViewById(R.id.toggle_btn_show_my_level);
        showPositionSwitch = findViewById(R.id.toggle_btn_show_my_position);
        dynamicLikeSwitch = findViewById(R.id.toggle_dynamic_like_private_notice);
        // A successful response is discarded; failures go to the shared error handler, and the
        // switch keeps whatever state the user set.
        dynamicLikeSwitch.setOnCheckedChangeListener((v, checked) -> {
            MessageSettingsManager.getInstance().setDynamicLikeNotice(checked)
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(AppSchedulers.emptyConsumer(),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });
        matchmakerSwitch = findViewById(R.id.toggle_matchmaker);
        matchmakerSwitch.setOnCheckedChangeListener((v, checked) -> {
            MessageSettingsManager.getInstance().setRecommendEnabled(checked)
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(AppSchedulers.emptyConsumer(),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });

        // After the server accepts the change, loadShowLevel re-reads the setting so the switch
        // ends on the server's value.
        showLevelSwitch.setOnCheckedChangeListener((v, checked) -> {
            MoLiaoManager.getInstance().loadMatchByOpen(checked)
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                    .subscribe(result -> loadShowLevel(),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });

        // Same round trip as the level switch, re-reading through loadShowPosition.
        showPositionSwitch.setOnCheckedChangeListener((v, checked) -> {
            MoLiaoManager.getInstance().loadMatchAlt(checked)
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                    .subscribe(result -> loadShowPosition(),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });

        SwitchButton btn = findViewById(R.id.toggle_recommend);
        btn.setOnCheckedChangeListener((v, checked) -> {
            MessageSettingsManager.getInstance().setRecommendEnabled(checked)
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                    .subscribe(result -> {
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });
        // This switch's initial state comes from MoLiaoManager, not from the server fetch in
        // loadNotificationSettings.
        btn.setChecked(MoLiaoManager.getInstance().isFeatureOnA());

        // These setters are called directly on the main thread, with no request or error path.
        newMessageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageSettingsManager.getInstance().setNewMessageEnabled(isChecked);
        });

        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageSettingsManager.getInstance().setVoiceEnabled(isChecked);
        });

        shockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageSettingsManager.getInstance().setShockEnabled(isChecked);
        });

        voiceVideoNoticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageSettingsManager.getInstance().setVoiceVideoNoticeEnabled(isChecked);
        });

        topMessageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageSettingsManager.getInstance().setTopMessageEnabled(isChecked);
        });

        newMessageSwitch.setChecked(MessageSettingsManager.getInstance().isNewMessageEnabled());
        voiceSwitch.setChecked(MessageSettingsManager.getInstance().isVoiceEnabled());

        // Defaults apply when a key has never been written: both sound switches start on and the
        // ringtone switch starts off.
        SharedPreferences preferences = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean isEnabled = preferences.getBoolean(KEY_SOUND, true);
        boolean isEnabledCall = preferences.getBoolean(KEY_CALL_SOUND, true);
        String callRingtone = preferences.getString(KEY_CALL_RINGTONE, "");
        voiceVideoSoundSwitch.setChecked(isEnabled);
        voiceVideoCallSoundSwitch.setChecked(isEnabledCall);
        callRingtoneSwitch.setChecked(!StringUtils5.isEmpty(callRingtone));
        voiceVideoSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_SOUND, isChecked);
            editor.apply();
        });

        voiceVideoCallSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_CALL_SOUND, isChecked);
            editor.apply();
        });
        // Checking only opens the picker, and the preference is written later in onActivityResult;
        // unchecking clears the stored ringtone at once.
        callRingtoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pickRingtone();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(KEY_CALL_RINGTONE, "");
                editor.apply();
            }

        });

        shockSwitch.setChecked(MessageSettingsManager.getInstance().isShockEnabled());
        voiceVideoNoticeSwitch.setChecked(MessageSettingsManager.getInstance().isVoiceVideoNoticeEnabled());

        topMessageSwitch.setChecked(MessageSettingsManager.getInstance().isTopMessageEnabled());

        // Runs last, after every listener is attached and every local value is applied.
        loadNotificationSettings();
    }

    /**
     * Also starts the level and position loads, so three independent requests run, each updating
     * only its own switches.
     */
    private void loadNotificationSettings() {
        loadShowLevel();
        loadShowPosition();
        // The result is observed on the main thread because the callback sets switch state.
        MessageSettingsManager.getInstance().getNotificationSettings()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                .subscribe(bean -> {
                    dynamicLikeSwitch.setChecked(bean.isContentNotification());
                    matchmakerSwitch.setChecked(bean.isOppositeSexRecommend());
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    public final void loadShowLevel() {
        MessageSettingsManager.getInstance().getShowLevelSettings()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                .subscribe(bean -> {
                    showLevelSwitch.setChecked(bean.getShowMyLevel());
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    public final void loadShowPosition() {
        MessageSettingsManager.getInstance().getShowPositionSettings()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                .subscribe(bean -> {
                    // A null show flag counts as off.
                    showPositionSwitch.setChecked(Boolean.TRUE.equals(bean.getShow()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }


    /**
     * A player that is still playing is stopped and released first; prepare runs synchronously on
     * the calling thread, and an IOException from the data source or prepare is printed, leaving
     * the new player unstarted.
     */
    public final void playRingtone(Uri ringtoneUri) {
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
            ringtonePlayer.release(); // 释放之前的 MediaPlayer
            ringtonePlayer = null;
        }

        ringtonePlayer = new MediaPlayer();
        try {
            ringtonePlayer.setDataSource(getApplicationContext(), ringtoneUri);
            ringtonePlayer.prepare();
            ringtonePlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 启动铃声选择器
    public final void pickRingtone() {
        // The picker lists ringtone-type sounds with a silent entry and no default entry; its
        // answer comes back through onActivityResult under RINGTONE_REQUEST_CODE.
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        // 设置要显示的铃声类型为来电铃声
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);

        // 设置弹窗标题
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "来电铃声选取");

        // 显示“无”选项
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);

        // 不显示默认铃声选项
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

        // 启动铃声选择器
        startActivityForResult(intent, RINGTONE_REQUEST_CODE);
    }

    // 在 Activity 中监听结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a null URI writes nothing, so the stored
        // value keeps whatever it held before.
        if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 获取选定的铃声URI
            Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (ringtoneUri != null) {
                // 保存铃声URI到SharedPreferences
                SharedPreferences sharedPreferences
                        = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // 保存为字符串形式
                editor.putString(KEY_CALL_RINGTONE, "" + ringtoneUri.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();

            }
        }
    }


}
