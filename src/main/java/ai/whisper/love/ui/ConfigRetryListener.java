/*
 * Dialog listener whose negative button dismisses the dialog and reruns server-config application
 * on the given splash screen via SplashAct.retryServerConfig; the positive button only logs an
 * error.
 */
package ai.whisper.love.ui;

import ai.whisper.uisp.dialog.CommonDialog;

import com.tormeria.AppLogger;
import com.tormeria.ServiceLocator;

public class ConfigRetryListener implements CommonDialog.Listener{
    private final SplashAct act;
    public ConfigRetryListener(SplashAct act){
        this.act=act;
    }

    @Override
    public void onPositiveClick(CommonDialog dialog) {
        ServiceLocator.getInstance(AppLogger.class).error(SplashAct.getTag(),"unexpected onNegativeClick");
    }

    @Override
    public void onNegativeClick(CommonDialog dialog) {
        dialog.dismiss();
        SplashAct.retryServerConfig(act);
    }
}
