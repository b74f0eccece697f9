/*
 * Opens the audio tab of the greeting settings by way of basic settings, the charge-settings row
 * and the greet row, then records clips with record. An 8 s clip is submitted. It must appear once
 * in the tab's list with the formatted 8-second label, and the server must hold it with duration
 * 8000. A 3 s clip must raise the too-short toast and leave the dialog open with only the start
 * button shown. record moves the main looper's clock forward for the recording length and
 * registers the clip's duration with the metadata shadow, because the dialog's check reads that
 * length.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.VoiceRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * Greeting settings, audio tab: an 8 s clip recorded in the add dialog is sent, listed and shown; a 3 s one is refused
 * and the dialog leaves nothing to send.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetAudioTest {

    @Test
    public void aRecordedGreetingIsListedAndATooShortOneIsRefused() throws Exception {
        AppActivity main = AppDriver.signIn("13900003031", "Aria");
        String token = AppDriver.token();
        // The permissions are granted up front so that no permission request stands between the
        // tap on start and the recording.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingAct settings = AppDriver.openBasicSettings(main);
        settings.findViewById(R.id.ll_charge_setting).performClick();
        Activity charge = AppDriver.follow();
        charge.findViewById(R.id.ll_greet).performClick();
        ZhaoHuSettingAct greetings = AppDriver.follow();
        greetings.findViewById(R.id.tv_label_2).performClick();                 // the audio tab
        // audioTab is looked up again on each tick. The fragment appears only after the tab
        // switch, and its initialized flag must be set before addButton is read.
        AppDriver.awaitTicking("the audio tab", () -> audioTab(greetings) != null && audioTab(greetings).addButton.isShown());
        GreetSettingAudioFragment tab = audioTab(greetings);

        DaShanAudioDialog dialog = record(tab, 8);
        dialog.findViewById(R.id.iv_submit).performClick();
        RecyclerView list = tab.getView().findViewById(R.id.rv_content);
        AppDriver.awaitTicking("the greeting listed", () -> list.getAdapter().getItemCount() == 1);
        // The list is laid out first so that its rows exist when their texts are read.
        AppDriver.layOut(list);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains(greetings.getString(R.string.app_activity_dynamic_list_voice_time, 8)));
        // The server keeps milliseconds, so 8 s appears as 8000, matching the seconds * 1000 that
        // record registered.
        assertTrue(AppDriver.post("/api/user/greet/audios", "", token).contains("\"duration\":8000"));

        // The second clip lasts 3 s, which the dialog refuses as too short.
        DaShanAudioDialog refused = record(tab, 3);
        assertEquals(refused.getContext().getString(R.string.app_activity_dynamic_record_voice_submit_time_short), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isShowing());
        assertTrue(refused.findViewById(R.id.iv_start).isShown());
        assertFalse(refused.findViewById(R.id.iv_submit).isShown());
        assertFalse(refused.findViewById(R.id.btn_add).isShown());
        assertFalse(refused.findViewById(R.id.iv_play).isShown());
    }

    /** Opens the add dialog and records a clip of the given seconds on the app's clock; returns the dialog once it has the clip's outcome. */
    private static DaShanAudioDialog record(GreetSettingAudioFragment tab, int seconds) {
        tab.addButton.performClick();
        AppDriver.await("the add dialog", () -> AppDriver.shown(DaShanAudioDialog.class) != null);
        DaShanAudioDialog dialog = AppDriver.shown(DaShanAudioDialog.class);
        dialog.findViewById(R.id.iv_start).performClick();
        // Waiting for "0s" makes sure the recording has started before the clock moves. Otherwise
        // idleFor could pass before recording began and the measured length would fall short.
        AppDriver.await("the recording", () -> "0s".contentEquals(dialog.durationText.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));  // the recorder measures the app's clock
        dialog.findViewById(R.id.iv_stop).performClick();
        // the recorder has written the clip; Robolectric decodes no media, so its length is told to the platform's reader
        File clip = Arrays.stream(new File(VoiceRecorder.getInstance().getConfig().getRecordDir()).listFiles())
                .max(Comparator.comparing(File::getName)).get();
        // The clip is the file in the recorder's directory with the greatest name. Its duration is
        // given as a millisecond string, for example "8000" for 8 s or "3000" for 3 s.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        // recordLayout turning GONE marks that the dialog has reached an outcome: either the
        // submit controls or the refusal.
        AppDriver.await("the clip", () -> dialog.recordLayout.getVisibility() == View.GONE);
        return dialog;
    }

    /**
     * Returns the first GreetSettingAudioFragment whose initialized flag is set, or null while
     * there is none, so callers can poll it.
     */
    private static GreetSettingAudioFragment audioTab(ZhaoHuSettingAct greetings) {
        return (GreetSettingAudioFragment) greetings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GreetSettingAudioFragment && ((GreetSettingAudioFragment) f).initialized).findFirst().orElse(null);
    }
}
