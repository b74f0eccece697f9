package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A dialog whose window keeps the activity's status bar as it is (colour and light/dark icons),
 * so showing it does not change the status bar.
 */
public class KeepStatusDialog extends BaseDialog {

    public KeepStatusDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        Window window = getWindow();
        Window activityWindow = activity.getWindow();
        if (window != null && activityWindow != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activityWindow.getStatusBarColor());
            window.getDecorView().setSystemUiVisibility(activityWindow.getDecorView().getSystemUiVisibility());
        }
    }
}
