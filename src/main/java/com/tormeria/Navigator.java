/*
 * Declares the app's screen routes as one interface looked up through ServiceLocator, so callers
 * reach the router without depending on it directly. Most routes are abstract and must be written
 * by the implementation. The call and square-chat routes at the end are empty defaults, which an
 * implementation overrides only when it has a screen for them. openWxBuyDetail is the exception:
 * it is a static method tied to AppRouter.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.exceptions.LoginForbiddenException;
import ai.whisper.love.ui.common.model.VideoPlayerBean;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * The screen routes the app opens. ChatApp registers AppRouter as the Navigator in ServiceLocator;
 * getInstance and instance return that registered object.
 */
public interface Navigator {

    /**
     * Asks ServiceLocator on every call, so the result is whatever is registered for
     * Navigator.class at that moment.
     */
    static Navigator getInstance() {
        return ServiceLocator.getInstance(Navigator.class);
    }

    /**
     * An alias of getInstance with no extra behaviour.
     */
    static Navigator instance() {
        return getInstance();
    }

    /**
     * Calls AppRouter directly, so it behaves the same whichever Navigator ServiceLocator holds.
     */
    static void openWxBuyDetail(Activity activity) {
        AppRouter.openWxBuyDetail(activity);
    }

    /**
     * Starts the app again from its launch screen, used when a screen finds the app uninitialized.
     */
    void relaunch(Activity activity);

    void openSplash(Activity activity);

    void openLogin(Activity activity);

    /**
     * data may be null, so an implementation must also open the login screen without forbidden
     * details.
     */
    void openLoginWithForbidden(Activity activity, @Nullable LoginForbiddenException.Data data);

    void openMainApp(Activity activity, boolean animate);

    void openMainPage(Activity activity);

    void openHomeDefault(Activity activity);

    void openTab(Activity activity, int tabIndex);

    void openHomeWithTabAndPage(Activity activity, int tabIndex, int pageIndex);

    void openSetSex(Activity activity);

    void openSetSexWithArgs(Activity activity, int gender, String nik, @Nullable String url);

    void openWebPage(Activity activity, String url);

    void openWebPageWithTitle(Activity activity, String url, @Nullable String title);

    /**
     * moLiaoId is nullable, so an implementation must handle a recharge opened with no id.
     */
    void openRecharge(Activity activity, @Nullable Long moLiaoId);

    void openWithdraw(Activity activity);

    void openTasks(Activity activity);

    void showTaggedDialog(Activity activity);

    void openInviteList(Activity activity);

    void openBindPhone(Activity activity, int activityType, @Nullable String phone, String pwd);

    void openRealAuth(Activity activity);

    void openRealPersonAuth(Activity activity);

    void openAuthentication(Activity activity);

    void openVoiceIdentify(Activity activity);

    void startVoiceSubmitForResult(Activity activity, String key, long duration, int requestCode);

    void notifyVideoChanged(Activity activity, boolean changed);

    void openEditInformation(Activity activity);

    void openUserAlbumEdit(Activity activity, long userId);

    void openVideoPlayer(Activity activity, VideoPlayerBean bean);

    void openYouthMode(Activity activity);

    void openGreetingSettings(Activity activity);

    void openAutoGreetSetting(Activity activity);

    void openSettingPage(Activity activity, int fromType);

    void openTextEditor(Activity activity, int modifyType, String title, String key);

    void openUserHomeIfNotBanned(Activity activity, long userId);

    void openUserPage(Activity activity, long userId);

    /**
     * openUserProfile, openSiLiao and openChat share one signature: a userId plus a notifyServer
     * flag.
     */
    void openUserProfile(Activity activity, long userId, boolean notifyServer);

    void openSiLiao(Activity activity, long userId, boolean notifyServer);

    void openChat(Activity activity, long userId, boolean notifyServer);

    /**
     * Unlike the two call-room routes below, this takes a userId and a LifecycleOwner instead of a
     * TUser, and its source may be null.
     */
    void checkedOpenRoom(Activity activity, LifecycleOwner owner, long userId, int targetType, @Nullable Integer source);

    /**
     * The voice and video rooms take identical arguments; only the route name differs.
     */
    void openVoiceCallRoom(Activity activity, TUser user, int targetType, int source, boolean fromCallRecord);

    void openVideoCallRoom(Activity activity, TUser user, int targetType, int source, boolean fromCallRecord);

    void openGoldenEggDefault(Activity activity, boolean auto);

    // Call and square-chat events that have no screen of their own: the router opens nothing.

    default void openPreview(Activity activity) {
    }

    /**
     * Like openPreview, every default from here on has an empty body, so calling it on an
     * implementation that doesn't override it does nothing.
     */
    default void openFinished(Activity activity) {
    }

    default void openRefresh(Activity activity) {
    }

    default void openNotice(Activity activity, String msg) {
    }

    default void openProgress(Activity activity, int seconds) {
    }

    default void openStartPage(Activity activity, boolean animate) {
    }

    default void openStopPage(Activity activity, boolean animate) {
    }

    default void openCallDeclined(Activity activity) {
    }

    default void openCallAccepted(Activity activity, int state) {
    }

    default void openCallConnected(Activity activity) {
    }

    default void openKickedOff(Activity activity) {
    }

    default void openSpeakerSettings(Activity activity) {
    }

    /**
     * Takes userId as a String and roomId as nullable, unlike the long ids of the routes above.
     */
    default void openRename(Activity activity, String userId, @Nullable String roomId) {
    }

    /**
     * Here userId is a nullable Long.
     */
    default void openSession(Activity activity, @Nullable Long userId) {
    }

    default void openConnecting(Activity activity) {
    }

    default void openDisconnected(Activity activity) {
    }

    default void openReconnected(Activity activity) {
    }

    default void openFriendRequest(Activity activity, long userId) {
    }
}
