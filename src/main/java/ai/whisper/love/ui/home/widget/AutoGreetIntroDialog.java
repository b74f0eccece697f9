/*
 * Shows the auto-greet intro dialog from its own layout and attaches listener objects, built with
 * this dialog, to a settings view and an OK button. Both handlers close the dialog, and only
 * onOkClick then opens the auto-greet settings screen.
 */
package ai.whisper.love.ui.home.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.lychat.love.R;
import com.tormeria.IntroOkClickListener;
import com.tormeria.IntroSettingClickListener;
import com.tormeria.Navigator;

public class AutoGreetIntroDialog extends BaseDialog {
    public AutoGreetIntroDialog(@NonNull Activity activity) {
        super(activity);
    }

    // Click handlers invoked by the listener classes set in configureWindow.
    public static void onSettingClick(AutoGreetIntroDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then navigates from whatever activity is on top at click time rather than
     * from the activity passed to the constructor.
     */
    public static void onOkClick(AutoGreetIntroDialog dialog, View view) {
        dialog.dismiss();
        Navigator.getInstance().openAutoGreetSetting(ActivityUtils.getTopActivity());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_auto_greet_intro;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        View imageView = findViewById(R.id.iv_setting);
        View button = findViewById(R.id.btn_ok);
        // Both ids must exist in the inflated layout, since a null result from findViewById would
        // make these setOnClickListener calls throw.
        imageView.setOnClickListener(new IntroSettingClickListener(this));
        button.setOnClickListener(new IntroOkClickListener(this));
    }
}
