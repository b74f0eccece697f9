/*
 * Queues invitation-reward notifications received from two event buses and shows them one at a
 * time as dialogs. A notification is shown only while foreground is true and no dialog is open.
 * Dismissing a dialog clears it and pulls the next queued item, so dialogs appear in arrival
 * order. Activity start callbacks turn foreground on for AppActivity and off for LoginAct. A
 * logout event drops everything still waiting.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoMQTTInvitationRewardNotify;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagSuccessDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class InvitationRewardDialogManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Creates the instance lazily on first call; that constructor call also registers it on both
     * event buses.
     */
    public static InvitationRewardDialogManager getInstance() {
        if (instance == null) {
            instance = new InvitationRewardDialogManager();
        }
        return instance;
    }

    public InvitationRewardDialogManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    /**
     * ThreadMode.MAIN runs this handler and onLogout on the main thread, the same thread that runs
     * activity callbacks and dialog dismissal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMQTTInvitationReward(MoLiaoMQTTInvitationRewardNotify event) {
        enqueue(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Only queued items are dropped; a dialog already on screen stays until it is dismissed.
        pending.clear();
    }

    public final void enqueue(MoLiaoMQTTInvitationRewardNotify event) {
        pending.add(event);
        showNext();
    }

    public final void setForeground(boolean foreground) {
        // Returns early when the state is unchanged, so repeated starts of AppActivity do not
        // cause extra showNext calls.
        if (this.foreground == foreground) {
            return;
        }
        this.foreground = foreground;
        showNext();
    }

    public final void showNext() {
        // Any one of three guards stops here: not in foreground, a dialog already open, or nothing
        // queued; the item then stays queued for a later call.
        if (!foreground || dialog != null || pending.isEmpty()) {
            return;
        }

        // Taking index 0 shows the oldest notification first.
        MoLiaoMQTTInvitationRewardNotify event = pending.remove(0);
        showDialog(event);
    }

    public final void showDialog(MoLiaoMQTTInvitationRewardNotify event) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        String title = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_dialog_invitation_reward_title);
        String text = StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_dialog_invitation_reward_content), event.getData().getAmount());

        dialog = new ExchangeCardGiftBagSuccessDialog(activity, title, text);
        // The field must be cleared before showNext, because showNext returns early while dialog
        // is non-null.
        dialog.setOnDismissListener(dialog -> {
            this.dialog = null;
            showNext();
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Activities of any other type leave foreground as it is.
        if (activity instanceof AppActivity) {
            setForeground(true);
        } else if(activity instanceof LoginAct) {
            setForeground(false);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public static InvitationRewardDialogManager instance;

    public final List<MoLiaoMQTTInvitationRewardNotify> pending = new ArrayList<>();
    public boolean foreground;
    public @Nullable
    ExchangeCardGiftBagSuccessDialog dialog;
}
