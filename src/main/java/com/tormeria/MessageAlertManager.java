/*
 * Decides how to alert for incoming chat messages and system notices. In the foreground it plays
 * sound and vibration, in the background it shows a notification, each gated by MessageSettings.
 * The constructor attaches an IMMessageListener and registers on two event buses. A throttler
 * shared with that listener paces alerts. Pending asynchronous lookups are tracked in disposables
 * and dropped on logout.
 */
package com.tormeria;

import java.util.List;

import com.tencent.imsdk.v2.V2TIMMessage;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class MessageAlertManager {

    /**
     * Created by getInstance on its first call and returned on later calls.
     */
    public static MessageAlertManager instance;

    public CompositeDisposable2 disposables = new CompositeDisposable2();

    /**
     * Shared with IMMessageListener, so chat alerts and system-notice alerts pass through the same
     * throttler.
     */
    public final Throttler throttler = new Throttler(1000);

    /**
     * Each construction adds another IM listener and event-bus registration, so getInstance is how
     * callers obtain the shared manager.
     */
    public MessageAlertManager() {
        TUIKit.addIMEventListener(new IMMessageListener(this));
        MessageSettings.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    public static MessageAlertManager getInstance() {
        if (instance == null) {
            instance = new MessageAlertManager();
        }
        return instance;
    }

    /**
     * Emits true only when the first result has group info whose receive option is
     * V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE. An empty result or null info yields false, so the caller
     * alerts. The SDK call starts on the default scheduler.
     */
    public final Single2<Boolean> queryGroupMuted(String groupId) {
        return Single2.create(emitter -> V2TIMManager.getGroupManager()
                        .getGroupsInfo(
                                Collections.singletonList(groupId),
                                new GroupInfoCallback(ConversationManager.getInstance(), emitter)))
                .map(r -> {
                    // Muted means the group's messages are received without notice.
                    List<V2TIMGroupInfoResult> results = (List<V2TIMGroupInfoResult>) r;
                    return !results.isEmpty() && results.get(0).getGroupInfo() != null
                            && results.get(0).getGroupInfo().getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE;
                })
                .subscribeOn(SchedulerProvider.defaultScheduler());
    }

    /**
     * When the app is in the foreground, sound and vibration play only if the cached intimacy for uid is
     * above 10. Intimacy stays 0 when the lookup throws, returns an empty list or holds null, so a
     * missing entry silences both. Otherwise a notification is shown, and intimacy plays no part.
     */
    public final void alertMessage(long uid, String senderName, String summary) {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            double intimacy = 0;
            try {
                UserIntimacy userIntimacy =
                        UserDataManager.getInstance()
                                .getCachedIntimacies(Collections.singleton(uid), true)
                                .get(0);
                if (userIntimacy != null) {
                    intimacy = userIntimacy.getIntimacy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (MessageSettings.getInstance().isSoundEnabled() && intimacy > 10) {

                ServiceLocator.getInstance(SoundPlayer.class).play(R.raw.app_sound_message, false);
            }
            if (MessageSettings.getInstance().isVibrateEnabled() && intimacy > 10) {

                // Pattern {0, 300} with repeat index -1: start at once, vibrate for 300 ms, play
                // once.
                com.blankj.utilcode.util.VibrateUtils.vibrate(new long[] {0, 300}, -1);
            }
        } else {
            if (MessageSettings.getInstance().isNotificationEnabled()) {

                NotificationHelper.getInstance()
                        .notifyMessage(senderName, summary);
            }
        }
    }


    /**
     * Same foreground and background rules as alertMessage but with no intimacy threshold, so
     * sound and vibration depend only on the settings.
     */
    public final void alertSystemNotice(String senderName, String summary) {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {

            if (MessageSettings.getInstance().isSoundEnabled()) {

                ServiceLocator.getInstance(SoundPlayer.class).play(R.raw.app_sound_message, false);
            }
            if (MessageSettings.getInstance().isVibrateEnabled()) {

                com.blankj.utilcode.util.VibrateUtils.vibrate(new long[] {0, 300}, -1);
            }
        } else {
            if (MessageSettings.getInstance().isNotificationEnabled()) {

                NotificationHelper.getInstance()
                        .notifyMessage(senderName, summary);
            }
        }
    }


    /**
     * Disposes every pending lookup, then installs a new container so subscriptions made after
     * this point are still tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        disposables.dispose();
        disposables = new CompositeDisposable2();
    }

    /**
     * Runs on the main thread. The notice's rich-text content is flattened to plain text and
     * alerted under the app's message-notice title, throttled like chat messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResolvedSystemNotifyAdded(ResolvedSystemNotifyAddedEvent event) {
        throttler.execute(
                () ->
                        alertSystemNotice(
                                com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_message_notice),
                                RichTextParser.parse(event.getNotify().getContent()).toPlainText()));
    }
}
