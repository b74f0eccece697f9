/*
 * Shows a blocking notice dialog when the auto-greet event bus reports state 0 with an idle reason
 * from 4 to 8. The instance registers itself on AutoGreetManager's bus when it is constructed. Its
 * main-thread handler turns the reason into a message, and showStopDialog shows that message on
 * the current top activity. mDialogMap keeps one dialog per activity until that dialog is
 * dismissed.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ConfigBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局展示「自动打招呼终止」弹框的单例。
 *
 * <p>收到 {@link AutoGreetStateChangedEvent} 时按终止原因弹出 {@link CommonWhiteDialog}。
 */
public class AutoGreetStopDialogManager {

    /**
     * Filled lazily by getInstance. The constructor is public, so any instance built directly also
     * registers on the bus and receives the same events.
     */
    public static AutoGreetStopDialogManager sInstance;

    /**
     * key  = 弹框展示时的当前 Activity（弱引用，避免内存泄漏），
     * value = 对应弹框实例
     *
     * <p>不同页面各自持有独立弹框；同一页面重复触发时复用同一弹框。
     */
    public final WeakHashMap<Activity, CommonWhiteDialog> mDialogMap = new WeakHashMap<>();

    public AutoGreetStopDialogManager() {
        // Each constructed instance registers once; without this call onAutoGreetStateChanged is
        // never invoked.
        AutoGreetManager.getInstance().getEventBus().register(this);
    }

    public static AutoGreetStopDialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new AutoGreetStopDialogManager();
        }
        return sInstance;
    }

    /**
     * Runs on the main thread, so the dialog calls below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoGreetStateChanged(AutoGreetStateChangedEvent event) {
        // Any state other than 0 ends here without a dialog.
        if (event.getState() != 0) {
            return;
        }
        Integer reason = event.getIdleReason();
        // Checked before the switch because switching on a null Integer would throw
        // NullPointerException when it is unboxed.
        if (reason == null) {
            return;
        }

        // Reasons 4, 5 and 6 use fixed texts. Reasons 7 and 8 put a count from the cached config
        // into a format string. Any other reason shows nothing.
        switch (reason) {
            case 4:
                showStopDialog(Utils.getApp().getString(R.string.app_auto_greet_stop_reason_real_person));
                break;
            case 5:
                showStopDialog(Utils.getApp().getString(R.string.app_auto_greet_stop_reason_certify));
                break;
            case 6:
                showStopDialog(Utils.getApp().getString(R.string.app_auto_greet_stop_reason_call_notify_closed));
                break;
            case 7:
                ConfigBean configVideo = AutoGreetManager.getInstance().getCachedConfig();
                showStopDialog(StringFormatter.format(Utils.getApp().getString(R.string.app_auto_greet_stop_reason_refuse_call_num), configVideo.getVideoRefuseCount()));
                break;
            case 8:
                ConfigBean configMsg = AutoGreetManager.getInstance().getCachedConfig();
                showStopDialog(StringFormatter.format(Utils.getApp().getString(R.string.app_auto_greet_stop_reason_unread_message_num), configMsg.getUnreadMessageCount()));
                break;
            default:
                break;
        }
    }


    /**
     * 展示「自动打招呼终止」弹框。
     *
     * <p>以 {@link ActivityUtils#getTopActivity()} 为 key：
     * <ul>
     *   <li>同一页面重复触发 → 复用已有弹框，只更新文案</li>
     *   <li>不同页面触发 → 各自持有独立弹框</li>
     *   <li>弹框消失后自动从 Map 移除，避免内存泄漏（WeakHashMap 保底）</li>
     * </ul>
     *
     * @param reason 终止原因文案
     */
    public final void showStopDialog(String reason) {
        final Activity activity = ActivityUtils.getTopActivity();

        CommonWhiteDialog dialog = mDialogMap.get(activity);

        // Title, buttons, confirm text, cancelability and listeners are set only when the dialog
        // is created; a reused dialog keeps them.
        if (dialog == null) {
            dialog = new CommonWhiteDialog(activity);
            mDialogMap.put(activity, dialog);

            dialog.setTitleText(Utils.getApp().getString(R.string.app_auto_greet_stop_title));
            dialog.hideButtons();
            dialog.setConfirmText(Utils.getApp().getString(R.string.app_auto_greet_stop_confirm));
            // Not cancelable, so back presses and outside taps leave it open; only the confirm
            // listener below dismisses it.
            dialog.setCancelable(false);


            // Removes the map entry on dismissal, so the next call for this activity builds a
            // fresh dialog.
            dialog.setOnDismissListener(dlg -> mDialogMap.remove(activity));
            dialog.setListener(new CommonWhiteDialog.ActionListener() {
                @Override
                public void onConfirm(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(CommonWhiteDialog dialog) {
                }
            });
        }

        // 每次触发都更新文案（不同 reason 对应不同文案）
        dialog.setMessageText(Utils.getApp().getString(R.string.app_auto_greet_stop_reason)+ reason);
        dialog.show();
    }
}
