package com.tormeria;

import ai.whisper.gateway.services.config.beans.AndroidBean;
import ai.whisper.love.ui.widget.AppUpdateDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Offers the app update the server announces: the update dialog over the top activity. Confirm
 * opens the app's store page; a mandatory update keeps the dialog up, otherwise cancel closes it
 * and runs the caller's follow-up. When the session reports that an upgrade is needed, the
 * version is checked and the update offered.
 */
public class UpgradeViewModel {

    public static UpgradeViewModel instance;

    public static UpgradeViewModel getInstance() {
        if (instance == null) {
            instance = new UpgradeViewModel();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    @Nullable
    public AppUpdateDialog dialog;

    public UpgradeViewModel() {
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedUpgrade(NeedUpgradeEvent event) {
        AlbumSettings settings = ServiceLocator.getInstance(AlbumSettings.class);
        AppConfigHolder.getInstance().checkVersionUpdate(settings).subscribe(check ->
                check.subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        Activity top = ActivityUtils.getTopActivity();
                        if (top != null) {
                            top.runOnUiThread(() -> showUpgrade(response.getData(), null));
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle),
                ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /** Shows the update dialog; afterCancel runs when the user declines a non-mandatory update. */
    public void showUpgrade(AndroidBean update, @Nullable Runnable afterCancel) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        AppUpdateDialog updateDialog = new AppUpdateDialog(activity, update);
        updateDialog.setListener(new AppUpdateDialog.UpdateListener() {
            @Override
            public void onConfirm(AppUpdateDialog d) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                if (!update.getMust()) {
                    d.dismiss();
                }
            }

            @Override
            public void onCancel(AppUpdateDialog d) {
                d.dismiss();
                if (afterCancel != null) {
                    afterCancel.run();
                }
            }
        });
        dialog = updateDialog;
        updateDialog.show();
    }
}
