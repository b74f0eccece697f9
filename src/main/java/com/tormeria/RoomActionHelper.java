/*
 * Reacts to three app events. handleRoomLink reads parameters from a link URL, may open login, and
 * opens the main app only when the link's userId or gender matches the signed-in user. The other
 * two start a background load bound to the owner and disposed at ON_DESTROY; one then calls
 * getConversationSnapshot, and the other passes a chat message to NewMessageNotifier.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.SplashAct;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

public class RoomActionHelper {
    public static void handleRoomLink(Activity activity, UpdateAppEtEvent event) {
        String url = event.getUrl();
        UrlParams params = DateConstants.parseParams(url);
        Long userId = params.getLong("userId");
        // match starts true, so a link with neither userId nor gender opens the app for anyone.
        // userId, when present, wins over gender, and no signed-in user means no match. Example:
        // gender=1 with no userId matches only a self user whose gender equals 1.
        boolean match = true;
        if (userId != null) {
            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            match = selfUser != null && userId.equals(selfUser.getUserId());
        } else {
            Integer gender = params.getInteger("gender");
            if (gender != null) {
                TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                match = selfUser != null && gender.equals(selfUser.getGender());
            }
        }
        // A failure while opening login is printed and swallowed, so the match check below still
        // runs.
        try {
            if (Boolean.TRUE.equals(params.getBoolean("tool"))) {
                AppRouter.getInstance().openLogin(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (match) {
            // The activity must implement LifecycleOwner or this cast throws.
            LifecycleOwner owner = (LifecycleOwner) activity;
            SplashAct.checkUpdateThenRun(owner, () -> {
                AppRouter.getInstance().openMainApp(activity, true);
            });
        }
    }

    public static void bindUserStatus(LifecycleOwner owner, QmdEvent event) {
        Long userId = event.getUserId();
        if (userId == null) {
            return;
        }
        // The loaded value is ignored: success only triggers getConversationSnapshot, and errors
        // go to the shared ErrorHandler.
        MoLiaoManager.getInstance()
                .loadIntimacyDetail(userId)
                .subscribeOn(SchedulerProvider.io())
                .as(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe((t) -> MoLiaoManager.getInstance().getConversationSnapshot(),
                        ServiceLocator.getInstance(ErrorHandler.class)::accept
                );
    }

    public static void sendRoomMessage(LifecycleOwner owner, UserOnlineEtEvent event) {
        UserOnlineEtEvent.OnlineInfo info = event.getInfo();
        if (info == null) {
            return;
        }
        Long userId = info.getUserId();

        String content;
        // An empty nickname falls back to the fixed online-tips string.
        if (StringUtils5.isEmpty(info.getNickname())) {
            content = Utils.getApp().getString(R.string.app_online_tips);
        } else {
            content = info.getNickname();
        }

        UserDataManager.getInstance()
                .getUserResult(userId)
                .subscribeOn(SchedulerProvider.io())
                .as(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    // Only a successful result produces a message; a failed one is dropped with no
                    // notice.
                    if (result.isSuccess()) {
                        ChatMessage message = new ChatMessage(result.getData(), content, Integer.valueOf(1));
                        NewMessageNotifier.getInstance().notifyListener(message);
                    }
                });
    }
}
