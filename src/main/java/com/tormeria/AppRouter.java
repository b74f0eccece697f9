/*
 * Routes the app's screen navigation. Each open method builds an explicit Intent for one screen
 * and fills its extras through that screen's static argument builder. It then hands the Intent to
 * ActivityNavigator, which starts it either normally or for a result. The constructor registers
 * process-wide lifecycle callbacks that keep activityStack as the list of live activities in
 * creation order. That list lets the class keep a single chat screen and a single call-room
 * screen, by closing the earlier one and everything above it when a new one is created. A few
 * methods instead launch other apps by URI, ask the server before opening a user home, or show a
 * notice dialog, and the Navigator overrides at the end delegate to the specific methods.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.exceptions.LoginForbiddenException;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.auth.LoginSetSexActivity;
import ai.whisper.love.ui.auth.WangJiAct;
import ai.whisper.love.ui.beauty.tormeria.TormeRiaPreviewAct;
import ai.whisper.love.ui.call.view.CallMatchActivity;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;
import ai.whisper.love.ui.call.view.VideoMatchActivity;
import ai.whisper.love.ui.call.view.VoiceMatchActivity;
import ai.whisper.love.ui.common.CommonModifyActivity;
import ai.whisper.love.ui.common.CommonShareFriendsActivity;
import ai.whisper.love.ui.common.VideoPlayerDetailedActivity;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.common.web.WebActivity;
import ai.whisper.love.ui.dynamic.DongTaiFaBuAct;
import ai.whisper.love.ui.dynamic.DynamicDetailActivity;
import ai.whisper.love.ui.dynamic.DynamicRecordVoiceActivity;
import ai.whisper.love.ui.home.RoomUserScreenActivity;
import ai.whisper.love.ui.home.bean.HomeScreenBean;
import ai.whisper.love.ui.home.rankList.RankListActivity;
import ai.whisper.love.ui.home.rankList.RankListRulerActivity;
import ai.whisper.love.ui.home.tasks.TasksAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.GreetConversationsActivity;
import ai.whisper.love.ui.message.MessageHelpActivity;
import ai.whisper.love.ui.message.MessageInteractionActivity;
import ai.whisper.love.ui.message.MessageNoticeActivity;
import ai.whisper.love.ui.message.SiLiaoAct;
import ai.whisper.love.ui.message.square.SquareChatActivity;
import ai.whisper.love.ui.message.square.SquareUserListActivity;
import ai.whisper.love.ui.mine.AboutUsActivity;
import ai.whisper.love.ui.mine.AccountSettingsActivity;
import ai.whisper.love.ui.mine.AuthAct;
import ai.whisper.love.ui.mine.LevelAct;
import ai.whisper.love.ui.mine.AuthenticationActivity;
import ai.whisper.love.ui.mine.BagDetailAct;
import ai.whisper.love.ui.mine.BindCodeActivity;
import ai.whisper.love.ui.mine.BindPhoneActivity;
import ai.whisper.love.ui.mine.CbMingXiAct;
import ai.whisper.love.ui.mine.ChongZhiActivity;
import ai.whisper.love.ui.mine.CoinExchangeActivity;
import ai.whisper.love.ui.mine.CoinExchangeDetailActivity;
import ai.whisper.love.ui.mine.EditInformationActivity;
import ai.whisper.love.ui.mine.FansFollowActivity;
import ai.whisper.love.ui.mine.FeedbackActivity;
import ai.whisper.love.ui.mine.HeiMingDanAct;
import ai.whisper.love.ui.mine.IncomeAct;
import ai.whisper.love.ui.mine.MatchRecordActivity;
import ai.whisper.love.ui.mine.ModifyCommonActivity;
import ai.whisper.love.ui.mine.ModifyPwdAct;
import ai.whisper.love.ui.mine.ModifyUserSignActivity;
import ai.whisper.love.ui.mine.MyBackpackAct;
import ai.whisper.love.ui.mine.MyVipActivity;
import ai.whisper.love.ui.mine.MyVisitorListActivity;
import ai.whisper.love.ui.mine.NewMessageSettingsAct;
import ai.whisper.love.ui.mine.NotificationSettingsAct;
import ai.whisper.love.ui.mine.QingShaoNianAct;
import ai.whisper.love.ui.mine.RealAuthAct;
import ai.whisper.love.ui.mine.RealAuthSDAct;
import ai.whisper.love.ui.mine.RechargeSettingActivity;
import ai.whisper.love.ui.mine.SetPasswordAct;
import ai.whisper.love.ui.mine.SettingAct;
import ai.whisper.love.ui.mine.SheZhiWeiXinAct;
import ai.whisper.love.ui.mine.ShouHuAct;
import ai.whisper.love.ui.mine.UserUploadVideoAct;
import ai.whisper.love.ui.mine.VoiceIdentifyActivity;
import ai.whisper.love.ui.mine.VoiceSubmitActivity;
import ai.whisper.love.ui.mine.WeiGuiListAct;
import ai.whisper.love.ui.mine.WxBuyDetailActivity;
import ai.whisper.love.ui.mine.YaoQingListActivity;
import ai.whisper.love.ui.mine.YouthModeActivity;
import ai.whisper.love.ui.mine.ZhaoHuSettingAct;
import ai.whisper.love.ui.mine.ZhuXiaoAct;
import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;
import ai.whisper.love.ui.room.games.eggs.exchangeGift.KnapsackGiftExchangeActivity;
import ai.whisper.love.ui.user.JuBaoAct;
import ai.whisper.love.ui.user.UserAlbumEditActivity;
import ai.whisper.love.ui.user.UserBasicInformationActivity;
import ai.whisper.love.ui.user.UserDynamicActivity;
import ai.whisper.love.ui.user.UserGuardianActivity;
import ai.whisper.love.ui.user.UserHomeAct;
import ai.whisper.love.ui.user.UserMedalWallActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Final class implementing Navigator; the overrides near the end map each interface method onto
 * one of the open methods here, so changing an open method also changes what the matching
 * Navigator call does.
 */
public final class AppRouter
        implements Navigator {

    /**
     * Shared router made on the first getInstance call; it is public and not final, so code can
     * also read or reassign it directly, and getInstance returns whatever it holds.
     */
    public static AppRouter instance;

    /**
     * Live activities in creation order, appended in onActivityCreated and removed in
     * onActivityDestroyed, so index 0 is the oldest. closeActivitiesOf relies on this order to
     * treat higher indexes as pages opened above a lower one. Activities created before this
     * router was constructed never appear in it.
     */
    public final List<Activity> activityStack = new LinkedList<>();

    /**
     * First single-instance group; matching uses isInstance, so a subclass of either class also
     * counts as a chat page and triggers the closing rule.
     */
    public final Class<?>[] chatActivities = new Class[]{
            SquareChatActivity.class,
            SiLiaoAct.class,
    };

    /**
     * Second single-instance group; voice and video rooms share it, so creating either kind closes
     * an existing room of the other kind too.
     */
    public final Class<?>[] callRoomActivities = new Class[]{
            CallVoiceRoomActivity.class,
            CallVideoRoomActivity.class
    };

    /**
     * Registers on the Application returned by Utils.getApp, so it sees every activity in the
     * process, not only those started through this class. Each constructed router registers its
     * own callbacks and keeps its own stack; getInstance builds only one.
     */
    public AppRouter() {
        Utils
                .getApp()
                .registerActivityLifecycleCallbacks(
                        new Application.ActivityLifecycleCallbacks() {
                            // Called while the new activity is being created and before it is
                            // appended, so the group-closing step can only reach older pages,
                            // never the one being opened.
                            @Override
                            public void onActivityCreated(
                                    @NonNull Activity activity,
                                    @Nullable Bundle savedInstanceState
                            ) {
                                // Only one chat or call room page is kept: opening a new one closes the earlier one and everything above it
                                if (matchesAnyOf(chatActivities, activity)) {
                                    // Example: stack [home, chat A, profile] while chat B is
                                    // created: chat A sits at index 1, so profile and chat A are
                                    // finished and removed, leaving [home], and B is then appended
                                    // as index 1.
                                    closeActivitiesOf(chatActivities);
                                } else if (matchesAnyOf(callRoomActivities, activity)) {
                                    closeActivitiesOf(callRoomActivities);
                                }

                                // Appended only after the closing step, which keeps the new page
                                // out of the range closeActivitiesOf finishes.
                                activityStack.add(activity);
                            }

                            @Override
                            public void onActivityDestroyed(@NonNull Activity activity) {
                                // An activity already dropped by closeActivitiesOf is simply not
                                // found here, and List.remove then leaves the list unchanged.
                                activityStack.remove(activity);
                            }

                            // The remaining callbacks play no part in tracking and do nothing.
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
                            public void onActivityStarted(@NonNull Activity activity) {
                            }

                            @Override
                            public void onActivityResumed(@NonNull Activity activity) {
                            }
                        }
                );
    }

    /**
     * Lazily creates the router, which is also the moment lifecycle tracking starts; later calls
     * return the same object unless instance has been reassigned.
     */
    public static AppRouter getInstance() {
        if (null == instance) {
            instance = new AppRouter();
        }
        return instance;
    }

    /**
     * Static launch helper for screens whose extras are set by a lambda. The callback, when not
     * null, edits the Intent before ActivityNavigator starts it; with a null callback the screen
     * opens without extras. openReport and openDynamicDetail go through it.
     */
    public static void startWithConfigurer(
            Activity activity,
            Class<?> clazz,
            IntentCallback callback
    ) {
        Intent intent = new Intent(activity, clazz);
        if (null != callback) {
            callback.handleIntent(intent);
        }
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    /**
     * Static like startWithConfigurer, so it needs no router instance; the page is opened with no
     * extras.
     */
    public static void openWxBuyDetail(Activity activity) {
        Intent intent = new Intent(activity, WxBuyDetailActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    @Override
    public void openSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashAct.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task and makes the splash its
        // root, so pressing back from it cannot return to an earlier page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    @Override
    public void openLogin(Activity activity) {
        // Delegates with canBack false and no ban data.
        openLoginPage(activity, false, null);
    }

    /**
     * Same as openLogin, but forwards the ban data taken from a LoginForbiddenException so the
     * login page receives it in its extras.
     */
    public void openLoginWithForbidden(Activity activity, @Nullable LoginForbiddenException.Data data) {
        openLoginPage(activity, false, data);
    }

    public void openLoginPage(Activity activity, boolean canBack, @Nullable LoginForbiddenException.Data data) {
        Intent intent = new Intent(activity, LoginAct.class);
        // Clears the task the same way as openSplash, so every other page is finished whatever
        // canBack is; canBack and data reach LoginAct only through newArguments.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(LoginAct.newArguments(canBack, data));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMainApp(Activity activity, boolean animate) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Clears the task like the splash and login launches; animate is forwarded and both tab
        // and page are -1, the same values openHomeDefault ends up passing.
        intent.putExtras(AppActivity.createArguments(animate, -1, -1));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openPlaceholder(Activity activity) {
    }

    public void openEmpty(Activity activity, int gender) {
    }

    public void openSetSex(Activity activity) {
        Intent intent = new Intent(activity, LoginSetSexActivity.class);
        // Uses the builder's empty argument set; openSetSexWithArgs instead supplies the given
        // gender, nik and url.
        intent.putExtras(LoginSetSexActivity.createEmptyArgs());
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openSetSexWithArgs(
            Activity activity,
            int gender,
            String nik,
            @Nullable String url
    ) {
        Intent intent = new Intent(activity, LoginSetSexActivity.class);
        intent.putExtras(LoginSetSexActivity.createArgs(gender, nik, url));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVoiceMatch(Activity activity, boolean animate) {
        Intent intent = new Intent(activity, VoiceMatchActivity.class);
        // The voice and video match launches differ only in the target class and in the first
        // buildArgs value, 1 here and 2 in openVideoMatch; animate is passed through unchanged.
        intent.putExtras(CallMatchActivity.buildArgs(1, animate));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVideoMatch(Activity activity, boolean animate) {
        Intent intent = new Intent(activity, VideoMatchActivity.class);
        intent.putExtras(CallMatchActivity.buildArgs(2, animate));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMessageInteraction(Activity activity) {
        Intent intent = new Intent(activity, MessageInteractionActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMessageHelp(Activity activity) {
        Intent intent = new Intent(activity, MessageHelpActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMessageNotice(Activity activity) {
        Intent intent = new Intent(activity, MessageNoticeActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openWebPage(Activity activity, String url) {
        // Delegates with a null title, leaving the title choice to WebActivity.createArguments.
        openWebPageWithTitle(activity, url, null);
    }

    public void openWebPageWithTitle(Activity activity, String url, @Nullable String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtras(WebActivity.createArguments(url, title));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openRecharge(Activity activity, @Nullable Long moLiaoId) {
        Intent intent = new Intent(activity, ChongZhiActivity.class);
        // moLiaoId may be null and is forwarded unchanged to the page's argument builder.
        intent.putExtras(ChongZhiActivity.createArguments(moLiaoId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openWeChatSettings(Activity activity) {
        Intent intent = new Intent(activity, SheZhiWeiXinAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openViolationList(Activity activity) {
        Intent intent = new Intent(activity, WeiGuiListAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openModifyCommon(Activity activity, int modifyType, String title, String key) {
        Intent intent = new Intent(activity, ModifyCommonActivity.class);
        // modifyType, title and key are bundled by ModifyCommonActivity.createArgs;
        // Navigator.openTextEditor reaches this page through here.
        intent.putExtras(ModifyCommonActivity.createArgs(modifyType, title, key));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openModifyPassword(Activity activity) {
        Intent intent = new Intent(activity, ModifyPwdAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openHomeDefault(Activity activity) {
        // Start of a default chain: openHomeDefault passes -1 as the tab, openHomeWithTab passes
        // -1 as the page, and both end in openHomeWithTabAndPage.
        openHomeWithTab(activity, -1);
    }

    public void openHomeWithTab(Activity activity, int tabIndex) {
        openHomeWithTabAndPage(activity, tabIndex, -1);
    }

    public void openHomeWithTabAndPage(Activity activity, int tabIndex, int pageIndex) {
        Intent intent = new Intent(activity, AppActivity.class);
        // CLEAR_TOP finishes the pages above an existing AppActivity and SINGLE_TOP lets that
        // instance take the Intent through onNewIntent instead of being recreated. Unlike
        // openMainApp the task is kept, and animate is always false.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(AppActivity.createArguments(false, tabIndex, pageIndex));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openInviteList(Activity activity) {
        Intent intent = new Intent(activity, YaoQingListActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openIncome(Activity activity) {
        Intent intent = new Intent(activity, IncomeAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBlacklist(Activity activity) {
        Intent intent = new Intent(activity, HeiMingDanAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openRealAuth(Activity activity) {
        Intent intent = new Intent(activity, RealAuthAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openReportDefault(Activity activity, long userId) {
        // Opens the report page with no request code.
        openReport(activity, userId, null);
    }

    public void openReport(Activity activity, long fromUserId, @Nullable Integer requestCode) {
        // requestCode only travels inside the extras; the page is started with startActivity
        // rather than for result, so no onActivityResult is tied to it by this call.
        startWithConfigurer(
                activity,
                JuBaoAct.class,
                intent -> intent.putExtras(JuBaoAct.createArguments(fromUserId, requestCode))
        );
    }

    /**
     * Asks the server for the ban state of userId and opens the user home only when the user is
     * not banned. A banned user gets a toast, and request errors go to ErrorHandler.onError.
     */
    @SuppressLint("CheckResult")
    public void openUserHomeIfNotBanned(Activity activity, long userId) {
        // With a LifecycleOwner the subscription is disposed at ON_DESTROY, so a late reply
        // neither opens a page nor shows a toast for a destroyed screen; otherwise the request
        // runs to completion regardless.
        if (activity instanceof LifecycleOwner) {
            // The ban state is observed on the main thread, where the toast and the activity start
            // run; request errors go to ErrorHandler.onError.
            ApiManager
                    .getInstance()
                    .loadBanStates(Collections.singletonList(userId))
                    .observeOn(
                            SchedulerProvider.mainThread()
                    )
                    .to(
                            LifecycleTransformer
                                    .autoDispose(
                                            LifecycleProvider
                                                    .from(
                                                            ((LifecycleOwner) activity),
                                                            Lifecycle.Event.ON_DESTROY
                                                    )
                                    )
                    )
                    .subscribe(
                            bean -> {
                                // Only userId was requested, so the first element of users is read
                                // as that user's ban state.
                                if (bean.getUsers()[0].getBanned()) {
                                    (
                                            ServiceLocator
                                                    .getInstance(ErrorHandler.class)).showToast(R.string.app_message_user_is_ban);
                                } else {
                                    Intent intent = new Intent(activity, UserHomeAct.class);
                                    intent.putExtras(UserHomeAct.buildArguments(userId));
                                    ActivityNavigator.getInstance().startActivity(activity, intent);
                                }
                            },
                            (
                                    ServiceLocator
                                            .getInstance(ErrorHandler.class))::onError
                    );
        } else {
            // Same request and handling without lifecycle binding, for activities that are not
            // LifecycleOwner.
            ApiManager
                    .getInstance()
                    .loadBanStates(Collections.singletonList(userId))
                    .observeOn(
                            SchedulerProvider.mainThread()
                    )
                    .subscribe(
                            bean -> {
                                if (bean.getUsers()[0].getBanned()) {
                                    (
                                            ServiceLocator
                                                    .getInstance(ErrorHandler.class)).showToast(R.string.app_message_user_is_ban);
                                } else {
                                    Intent intent = new Intent(activity, UserHomeAct.class);
                                    intent.putExtras(UserHomeAct.buildArguments(userId));
                                    ActivityNavigator.getInstance().startActivity(activity, intent);
                                }
                            },
                            (
                                    ServiceLocator
                                            .getInstance(ErrorHandler.class))::onError
                    );
        }
    }

    public void openRoomUserScreenForResult(
            Activity activity,
            int requestCode,
            HomeScreenBean screenBean
    ) {
        Intent intent = new Intent(activity, RoomUserScreenActivity.class);
        intent.putExtras(RoomUserScreenActivity.createArguments(screenBean));
        // Started for result, so the caller gets the screen's result in onActivityResult under
        // requestCode; screenBean goes into the extras.
        ActivityNavigator.getInstance().startActivityForResult(activity, intent, requestCode);
    }

    public void openUserBasicInformation(Activity activity, long userId) {
        // Target of Navigator.openUserProfile, which passes only userId.
        Intent intent = new Intent(activity, UserBasicInformationActivity.class);
        intent.putExtras(UserBasicInformationActivity.createArguments(userId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openGreetingSettings(Activity activity) {
        // Target of Navigator.openAutoGreetSetting.
        Intent intent = new Intent(activity, ZhaoHuSettingAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUserDynamic(Activity activity, long userId) {
        Intent intent = new Intent(activity, UserDynamicActivity.class);
        intent.putExtras(UserDynamicActivity.createArguments(userId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openEditInformation(Activity activity) {
        Intent intent = new Intent(activity, EditInformationActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openSetPassword(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openShouHu(Activity activity) {
        Intent intent = new Intent(activity, ShouHuAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    /** Type 0 shows the wealth level and 1 the charm level. */
    public void openUserLevel(Activity activity, int type) {
        Intent intent = new Intent(activity, LevelAct.class);
        intent.putExtras(LevelAct.createArgs(type));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUserGuardian(Activity activity, long userId) {
        Intent intent = new Intent(activity, UserGuardianActivity.class);
        intent.putExtras(UserGuardianActivity.createArguments(userId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openEditInformationForResult(Activity activity, int requestCode) {
        // Same page as openEditInformation, but started for result under requestCode.
        Intent intent = new Intent(activity, EditInformationActivity.class);
        ActivityNavigator.getInstance().startActivityForResult(activity, intent, requestCode);
    }

    public void openSiLiao(Activity activity, long userId, boolean notifyServer) {
        // SiLiaoAct is in chatActivities, so once it is created any older chat page and the pages
        // above it are finished; notifyServer is forwarded unchanged.
        Intent intent = new Intent(activity, SiLiaoAct.class);
        intent.putExtras(SiLiaoAct.createArguments(userId, notifyServer));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openSquareChat(Activity activity, String squareId) {
        // SquareChatActivity shares the chat group with SiLiaoAct, so opening a square chat closes
        // an open private chat and the reverse.
        Intent intent = new Intent(activity, SquareChatActivity.class);
        intent.putExtras(SquareChatActivity.createArguments(squareId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openSquareUserList(
            Activity activity,
            int requestCode,
            ArrayList<TUser> userList
    ) {
        Intent intent = new Intent(activity, SquareUserListActivity.class);
        // userList is bundled by buildSelectionBundle and the page is started for result under
        // requestCode.
        intent.putExtras(SquareUserListActivity.buildSelectionBundle(userList));
        ActivityNavigator.getInstance().startActivityForResult(activity, intent, requestCode);
    }

    public void openDynamicPublish(Activity activity) {
        Intent intent = new Intent(activity, DongTaiFaBuAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openGreetConversations(Activity activity) {
        Intent intent = new Intent(activity, GreetConversationsActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openFeedback(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAccountCancel(Activity activity) {
        Intent intent = new Intent(activity, ZhuXiaoAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAuth(Activity activity) {
        Intent intent = new Intent(activity, AuthAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openWangJi(Activity activity) {
        Intent intent = new Intent(activity, WangJiAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBackpack(Activity activity) {
        Intent intent = new Intent(activity, MyBackpackAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUploadVideo(Activity activity, boolean isForceUpload) {
        Intent intent = new Intent(activity, UserUploadVideoAct.class);
        // isForceUpload is forwarded to the page's arguments unchanged.
        intent.putExtras(UserUploadVideoAct.createArguments(isForceUpload));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBindPhone(Activity activity, int activityType, @Nullable String phone, String pwd) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        // phone may be null; activityType, phone and pwd go to BindPhoneActivity.buildArgs
        // together.
        intent.putExtras(BindPhoneActivity.buildArgs(activityType, phone, pwd));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openShareFriends(Activity activity, int shareType, Object data) {
        Intent intent = new Intent(activity, CommonShareFriendsActivity.class);
        // data is an untyped Object; what it must hold for each shareType is decided by
        // CommonShareFriendsActivity.newArguments.
        intent.putExtras(CommonShareFriendsActivity.newArguments(shareType, data));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openRankList(Activity activity, int rankType) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtras(RankListActivity.createArguments(rankType));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openCoinDetail(Activity activity) {
        Intent intent = new Intent(activity, CbMingXiAct.class);
        // openCoinDetail and openCbDetail open the same page and differ only in the first
        // argument, 1 here and 2 there, and in the title string read through the application
        // context.
        intent.putExtras(CbMingXiAct.createArguments(1, Utils.getApp().getString(R.string.app_coin_detail_title_cd)));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openCbDetail(Activity activity) {
        Intent intent = new Intent(activity, CbMingXiAct.class);
        intent.putExtras(CbMingXiAct.createArguments(2, Utils.getApp().getString(R.string.app_coin_detail_title_cb)));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openCoinExchange(Activity activity) {
        Intent intent = new Intent(activity, CoinExchangeActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBindCode(Activity activity) {
        Intent intent = new Intent(activity, BindCodeActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openCoinExchangeDetail(Activity activity) {
        Intent intent = new Intent(activity, CoinExchangeDetailActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openTasks(Activity activity) {
        Intent intent = new Intent(activity, TasksAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVip(Activity activity) {
        Intent intent = new Intent(activity, MyVipActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVisitors(Activity activity) {
        Intent intent = new Intent(activity, MyVisitorListActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(activity, NotificationSettingsAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openDynamicDetail(Activity activity, long mid, boolean focus) {
        // Goes through startWithConfigurer; mid and focus are bundled by buildArguments.
        startWithConfigurer(activity, DynamicDetailActivity.class, intent -> intent.putExtras(DynamicDetailActivity.buildArguments(mid, focus)));
    }

    public void openDynamicDetailForResult(Activity activity, ActivityResultLauncher<Intent> launcher, long mid, boolean focus) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent
                .putExtras(
                        DynamicDetailActivity.buildArguments(
                                mid,
                                focus
                        )
                );
        // Uses the caller's ActivityResultLauncher, so the result is delivered to that launcher's
        // callback rather than to onActivityResult.
        ActivityNavigator.getInstance().launch(activity, launcher, intent);
    }

    public void dialPhone(Activity activity, String number) {
        // The number is appended after tel: as given; ACTION_DIAL opens the dialer with it filled
        // in and does not place the call.
        Uri uri = Uri.parse("tel:" + number);
        // The Uri is turned back into a string and parsed again, which gives the same tel: Uri.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri.toString()));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAmapRoute(Activity activity, String lat, String lon) {
        // lat and lon are inserted into the query as given, e.g. lat 30.1 and lon 120.2 give
        // ...&dlat=30.1&dlon=120.2&dev=1&t=0.
        Uri uri = Uri
                .parse(
                        "androidamap://route/plan?sourceApplication="
                                + "com.example.app"
                                + "&dlat="
                                + lat
                                + "&dlon="
                                + lon
                                + "&dev=1&t=0"
                );
        // Implicit Intent with no target class, so the system picks an app registered for the
        // androidamap scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openTormeRiaPreview(Activity activity) {
        Intent intent = new Intent(activity, TormeRiaPreviewAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBaiduRoute(
            Activity activity,
            String latitude,
            String longitude,
            String region
    ) {
        // destination is latitude then longitude joined by a comma, e.g. 31.2 and 121.4 give
        // destination=31.2,121.4; coord_type is fixed to bd09ll and the mode to driving.
        Uri baiduTransitUri = Uri
                .parse(
                        "baidumap://map/direction?region="
                                + region
                                + "&destination="
                                + latitude
                                + ","
                                + longitude
                                + "&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"
                );
        // Implicit Intent resolved by the system to an app registered for the baidumap scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baiduTransitUri.toString()));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUrlInBrowser(Activity activity, String url) {
        // Implicit VIEW Intent; the handling app is chosen from the url's scheme, not limited to a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openBagDetail(Activity activity) {
        Intent intent = new Intent(activity, BagDetailAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openQingShaoNian(Activity activity, String pwd) {
        Intent intent = new Intent(activity, QingShaoNianAct.class);
        // openQingShaoNian passes 1 with the given pwd, while openQingShaoNianDefault passes 0
        // with a null pwd.
        intent.putExtras(QingShaoNianAct.createArgs(1, pwd));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openQingShaoNianDefault(Activity activity) {
        Intent intent = new Intent(activity, QingShaoNianAct.class);
        intent.putExtras(QingShaoNianAct.createArgs(0, null));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openYouthMode(Activity activity) {
        Intent intent = new Intent(activity, YouthModeActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openDynamicRecordVoice(Activity activity, int requestCode, String key) {
        Intent intent = new Intent(activity, DynamicRecordVoiceActivity.class);
        intent.putExtras(DynamicRecordVoiceActivity.createArguments(key));
        // key goes into the extras; the page is started for result under requestCode.
        ActivityNavigator.getInstance().startActivityForResult(activity, intent, requestCode);
    }

    public void openVoiceSubmit(Activity activity, String key, long duration, int requestCode) {
        Intent intent = new Intent(activity, VoiceSubmitActivity.class);
        // duration is multiplied by 1000 before it is passed, e.g. 15 becomes 15000; the long
        // product overflows only above about 9.2e15.
        intent.putExtras(VoiceSubmitActivity.createArguments(key, duration * 1000));
        ActivityNavigator.getInstance().startActivityForResult(activity, intent, requestCode);
    }

    public void openVoiceIdentify(Activity activity) {
        Intent intent = new Intent(activity, VoiceIdentifyActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openRealAuthSD(Activity activity) {
        Intent intent = new Intent(activity, RealAuthSDAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMatchRecord(Activity activity, int gender) {
        Intent intent = new Intent(activity, MatchRecordActivity.class);
        // gender is forwarded to the page's arguments.
        intent.putExtras(MatchRecordActivity.createArgs(gender));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openGoldenEggDefault(Activity activity, boolean auto) {
        // Delegates with hammerIdx 0.
        openGoldenEgg(activity, auto, 0);
    }

    public void openGoldenEgg(Activity activity, boolean auto, int hammerIdx) {
        Intent intent = new Intent(activity, RoomGoldenEggActivity.class);
        intent.putExtras(RoomGoldenEggActivity.createArguments(auto, hammerIdx));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVoiceCallRoom(
            Activity activity,
            TUser user,
            int targetType,
            int source,
            boolean fromCallRecord
    ) {
        Intent intent = new Intent(activity, CallVoiceRoomActivity.class);
        // CallVoiceRoomActivity is in callRoomActivities, so once created it closes any existing
        // voice or video room and the pages above it.
        intent.putExtras(CallVoiceRoomActivity.createArguments(user, targetType, source, fromCallRecord));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVideoCallRoom(
            Activity activity,
            TUser user,
            int targetType,
            int source,
            boolean fromCallRecord
    ) {
        Intent intent = new Intent(activity, CallVideoRoomActivity.class);
        // Same group rule as the voice room: an open voice or video room is closed when this page
        // is created.
        intent.putExtras(CallVideoRoomActivity.createArguments(user, targetType, source, fromCallRecord));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openMedalWall(Activity activity, long userId) {
        Intent intent = new Intent(activity, UserMedalWallActivity.class);
        intent.putExtras(UserMedalWallActivity.createArguments(userId));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openRankListRules(Activity activity, int rankType) {
        Intent intent = new Intent(activity, RankListRulerActivity.class);
        intent.putExtras(RankListRulerActivity.createArguments(rankType));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openGiftExchange(Activity activity) {
        Intent intent = new Intent(activity, KnapsackGiftExchangeActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void showNoticeDialog(Activity activity) {
        // One dialog per activity, identified by a tag built from the activity class
        String tag = activity.getClass().getName() + "F_T_F_S";
        // Only a FragmentActivity has a support FragmentManager; for any other activity nothing is
        // shown.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // showNow commits the fragment at once, so a second call right after this one finds it
            // by tag and adds no duplicate.
            if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                BoxNoticeDialog.newInstance().showNow(fragmentActivity.getSupportFragmentManager(), tag);
            }
        }
    }

    public void openRechargeSetting(Activity activity) {
        Intent intent = new Intent(activity, RechargeSettingActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openModifySign(Activity activity) {
        Intent intent = new Intent(activity, ModifyUserSignActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAccountSettings(Activity activity) {
        Intent intent = new Intent(activity, AccountSettingsActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openCommonModify(Activity activity, int fromType, @Nullable Integer resultCode, @Nullable String uniqueKey, @Nullable String value) {
        Intent intent = new Intent(activity, CommonModifyActivity.class);
        intent.putExtras(CommonModifyActivity.createArgs(fromType, uniqueKey, value));
        // resultCode, when present, is used as the request code and is not put into the extras,
        // which hold only fromType, uniqueKey and value; with null the page starts normally.
        if (null == resultCode) {
            ActivityNavigator.getInstance().startActivity(activity, intent);
        } else {
            ActivityNavigator.getInstance().startActivityForResult(activity, intent, resultCode);
        }
    }

    public void openMessageSettings(Activity activity) {
        Intent intent = new Intent(activity, NewMessageSettingsAct.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openFansFollow(Activity activity, int fromType) {
        Intent intent = new Intent(activity, FansFollowActivity.class);
        // fromType is bundled by buildArguments.
        intent.putExtras(FansFollowActivity.buildArguments(fromType));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openVideoPlayer(
            Activity activity,
            VideoPlayerBean videoBean
    ) {
        Intent intent = new Intent(activity, VideoPlayerDetailedActivity.class);
        intent.putExtras(VideoPlayerDetailedActivity.newArguments(videoBean));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUserAlbumEditWithFlag(Activity activity, long userId, boolean shouldOpenUpload) {
        Intent intent = new Intent(activity, UserAlbumEditActivity.class);
        intent.putExtras(UserAlbumEditActivity.buildArgs(userId, shouldOpenUpload));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openUserAlbumEdit(Activity activity, long userId) {
        Intent intent = new Intent(activity, UserAlbumEditActivity.class);
        // Same as openUserAlbumEditWithFlag with shouldOpenUpload false.
        intent.putExtras(UserAlbumEditActivity.buildArgs(userId, false));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAuthentication(Activity activity) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    public void openAuthenticationWithFlag(Activity activity, boolean hideLiveAuth) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        // openAuthentication sends no extras, while this variant passes hideLiveAuth through
        // buildChargeBundle.
        intent.putExtras(AuthenticationActivity.buildChargeBundle(hideLiveAuth));
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    @Override
    public void relaunch(Activity activity) {
        // Restarts from the splash with the task cleared, finishing every open page.
        openSplash(activity);
    }

    @Override
    public void openMainPage(Activity activity) {
        // Home with the default tab and page, reusing an existing AppActivity instead of clearing
        // the task.
        openHomeDefault(activity);
    }

    @Override
    public void openTab(Activity activity, int tabIndex) {
        openHomeWithTab(activity, tabIndex);
    }

    @Override
    public void openWithdraw(Activity activity) {
        // Withdraw is served by the income page.
        openIncome(activity);
    }

    @Override
    public void showTaggedDialog(Activity activity) {
        // Delegates to the tagged notice dialog, so repeated calls show it once per activity.
        showNoticeDialog(activity);
    }

    @Override
    public void openRealPersonAuth(Activity activity) {
        openRealAuth(activity);
    }

    @Override
    public void startVoiceSubmitForResult(Activity activity, String key, long duration, int requestCode) {
        // Passes duration on unchanged; openVoiceSubmit does the scaling by 1000.
        openVoiceSubmit(activity, key, duration, requestCode);
    }

    /**
     * Tells the screen that opened activity whether its videos changed, through the result.
     */
    @Override
    public void notifyVideoChanged(Activity activity, boolean changed) {
        activity.setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    @Override
    public void openAutoGreetSetting(Activity activity) {
        openGreetingSettings(activity);
    }

    @Override
    public void openSettingPage(Activity activity, int fromType) {
        // Opens the notification settings page.
        openNotificationSettings(activity);
    }

    @Override
    public void openTextEditor(Activity activity, int modifyType, String title, String key) {
        openModifyCommon(activity, modifyType, title, key);
    }

    @Override
    public void openUserPage(Activity activity, long userId) {
        // Goes through the server ban check, so a banned user gets a toast instead of a page.
        openUserHomeIfNotBanned(activity, userId);
    }

    @Override
    public void openUserProfile(Activity activity, long userId, boolean notifyServer) {
        // Opens the basic-information page for userId.
        openUserBasicInformation(activity, userId);
    }

    @Override
    public void openChat(Activity activity, long userId, boolean notifyServer) {
        // Opens the private chat page, applying the single-chat rule.
        openSiLiao(activity, userId, notifyServer);
    }

    /**
     * Starts a call with userId after VideoCallLauncher's checks.
     */
    @Override
    public void checkedOpenRoom(Activity activity, LifecycleOwner owner, long userId, int targetType, @Nullable Integer source) {
        VideoCallLauncher.getInstance().startCall(activity, owner, userId, targetType, source);
    }

    /**
     * Returns true at the first class the candidate is an instance of, so subclasses of listed
     * classes match; an empty array gives false, and so does a null candidate because
     * isInstance(null) is false.
     */
    public final boolean matchesAnyOf(final Class<?>[] classes, final Object candidate) {
        for (Class<?> clazz : classes) {
            if (clazz.isInstance(candidate)) {
                return true;
            }
        }

        return false;
    }

    // Finishes the first tracked activity of the given classes and every activity opened after it
    public final void closeActivitiesOf(final Class<?>[] classes) {
        // count holds the size before any removal; it is lowered once when a match is found, so j
        // starts at the last index.
        int count = activityStack.size();

        for (int i = 0; i < count; ++i) {
            if (matchesAnyOf(classes, activityStack.get(i))) {
                // Walks from the newest entry down to the match, so each remove(j) takes the
                // current last element and lower indexes stay valid. Example: size 5 with a match
                // at index 2 finishes and removes indexes 4, 3 and 2, leaving two entries.
                for (int j = --count; j >= i; --j) {
                    Activity activity = activityStack.get(j);
                    // Pages already finishing are not finished again, but they are still dropped
                    // from the list.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                    activityStack.remove(j);
                }

                // Stops after the first match; every entry above it has already been removed, so
                // no later match remains to handle.
                break;
            }
        }
    }
}
