/*
 * Queues MQTT prompt notifications from the event bus and shows them one at a time in a
 * CommonTipDialog on the top activity. Dismissing a dialog calls showNextPrompt, so the queue
 * drains prompt by prompt. Activity lifecycle callbacks gate display: creating an AppActivity
 * enables it, and creating a LoginAct disables it. A logout event empties the queue. Lifecycle
 * calls arrive only once this object is registered with the Application.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoMQTTPromptNotify;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.CommonTipDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.lychat.love.R;

import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

public class MoLiaoPromptManager implements Application.ActivityLifecycleCallbacks {

    public static MoLiaoPromptManager instance;

    /**
     * Each dialog holds its activity, so the entry is removed when the activity is destroyed. Each
     * activity reuses one dialog.
     */
    public final WeakHashMap<Activity, CommonTipDialog> dialogs = new WeakHashMap<>();

    /**
     * Queue in arrival order; entries are removed from the head as they are shown.
     */
    public final List<MoLiaoMQTTPromptNotify> pendingPrompts = new LinkedList<>();

    /**
     * Starts false, so prompts that arrive before an AppActivity is created stay queued.
     */
    public boolean canShowPrompt;

    public MoLiaoPromptManager() {
        // 注册事件
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    public static MoLiaoPromptManager getInstance() {
        if (instance == null) {
            instance = new MoLiaoPromptManager();
        }
        return instance;
    }

    public final void showNextPrompt() {
        if (!canShowPrompt || pendingPrompts.isEmpty()) {
            return;
        }

        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

        // A dialog already visible in the top activity blocks the next prompt; its dismiss
        // listener calls back here when it closes.
        CommonTipDialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // Takes the oldest prompt, keeping arrival order.
        showPrompt(activity, pendingPrompts.remove(0));
    }

    public final void setCanShowPrompt(boolean canShowPrompt) {
        // Setting the same value again does nothing. Switching to true immediately tries to show
        // the head of the queue.
        if (this.canShowPrompt == canShowPrompt) {
            return;
        }
        this.canShowPrompt = canShowPrompt;
        showNextPrompt();
    }

    public final void showPrompt(Activity activity, MoLiaoMQTTPromptNotify notify) {
        if (notify == null) {
            return;
        }

        CommonTipDialog dialog = dialogs.get(activity);
        // Built once per activity and reused for later prompts. Its dismiss listener chains on to
        // the next prompt.
        if (dialog == null) {
            dialog = new CommonTipDialog(activity);
            dialog.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL); // 设置对齐方式
            dialog.setOnDismissListener(d -> showNextPrompt()); // 设置监听器
            dialog.setConfirmText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_known)); // 设置确认文字
            // The confirm action only dismisses the dialog, which in turn fires the dismiss
            // listener set above.
            dialog.setListener(AppCompatDialog::dismiss);
            dialogs.put(activity, dialog);
        }

        // A prompt without data shows an empty message.
        dialog.setMessage(notify.getData() != null ? notify.getData().getContent() : "");
        dialog.show();
    }

    // ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof AppActivity) {
            setCanShowPrompt(true);
            return;
        }

        // Activities of any other type leave the flag unchanged.
        if (activity instanceof LoginAct) {
            setCanShowPrompt(false);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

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
        // Drops the destroyed activity's dialog so it is not reused.
        dialogs.remove(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Only queued prompts are dropped; a dialog that is already showing stays open.
        pendingPrompts.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMQTTPrompt(MoLiaoMQTTPromptNotify notify) {
        // Drops a prompt whose gender differs from the signed-in user's gender. A prompt with no
        // gender, or with no signed-in user, is kept. Example: gender 1 with user gender 2 returns
        // early, while gender 1 with user gender 1 is queued.
        if (notify.getData() != null) {
            Integer gender = notify.getData().getGender();
            if (gender != null) {
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if (user != null && !gender.equals(user.getGender())) {
                    return;
                }
            }
        }

        // Queues the prompt and then tries to show it. If showing is off or a dialog is open, the
        // prompt waits.
        pendingPrompts.add(notify);
        showNextPrompt();
    }
}
