/*
 * Signs in, grants camera and storage, then walks from the Me tab through the settings list and
 * its options to the beauty preview. It checks the preview's preprocessor and the beauty engine
 * directly through their fields.
 */
package ai.whisper.love.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.lychat.love.R;
import com.tormeria.BeautyEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.beauty.tormeria.TormeRiaPreviewAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.SettingOptionActivity;

/**
 * Settings -> "beauty settings" (camera and storage granted) opens the beauty preview: the camera runs
 * through the beauty preprocessor while it shows, the camera switch holds frames back, and leaving stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyPreviewTest {

    @Test
    public void beautyPreviewOpensFromSettings() throws Exception {
        AppActivity main = AppDriver.signIn("13900001602", "Bella");
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.openMeTab(main);
        // Settings is found by position alone, as row 7 of the Me tab's option list, so reordering
        // that list breaks this step.
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 7); // settings
        SettingOptionActivity options = AppDriver.follow();
        // The option is found by its title, the Chinese for beauty settings, so its position can
        // change without breaking the test.
        AppDriver.tapRow(options.optionRecycler, options.options.indexOf(options.options.stream()
                .filter(o -> "美颜设置".equals(o.getTitle())).findFirst().get()));

        TormeRiaPreviewAct preview = AppDriver.follow();
        assertTrue(preview.preprocessor.active);
        assertTrue(BeautyEngine.getInstance().isReady());

        preview.findViewById(R.id.btn_switch_camera).performClick();
        // The switch is checked only through the preprocessor's skip count being above zero right
        // after the click.
        assertTrue(preview.preprocessor.skipFrames > 0);

        preview.findViewById(R.id.iv_return).performClick();
        assertTrue(preview.isFinishing());
    }
}
