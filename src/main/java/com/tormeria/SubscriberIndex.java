/*
 * Builds, once during class initialization, a static table that maps each subscriber class to the
 * handler methods it declares, with the event type each method takes and the thread mode it runs
 * in. The static block creates one SimpleSubscriberInfo per class and hands it to register, which
 * stores it in the shared map under that class. getSubscriberInfo later answers lookups from the
 * same map. Many event types are listed under several classes, so one post can reach dialogs, view
 * models, activities and managers at once. Class initialization always finishes before any
 * instance exists, so the table is complete before getSubscriberInfo can be called.
 */
package com.tormeria;

import ai.whisper.center.event.BlackOPTEvent;
import ai.whisper.center.event.CfgSuccessEvent;
import ai.whisper.center.notify.ClubCreatedNotify;
import ai.whisper.center.notify.CycleSystemNoticeChangedNotify;
import ai.whisper.center.notify.EggRewardNotify;
import ai.whisper.center.notify.GameBoxCreatedNotify;
import ai.whisper.center.notify.LuckyGiftPondRewardNotify;
import ai.whisper.center.notify.LuckyGiftRewardNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerWillNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;
import ai.whisper.center.notify.MoLiaoCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomAdminCloseNotify;
import ai.whisper.center.notify.MoLiaoCallRoomClosedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomPornNotify;
import ai.whisper.center.notify.MoLiaoCallSuccessNotify;
import ai.whisper.center.notify.MoLiaoMQTTCallTimeoutNotify;
import ai.whisper.center.notify.MoLiaoMQTTCharmLevelChangedNotify;
import ai.whisper.center.notify.MoLiaoMQTTInvitationRewardNotify;
import ai.whisper.center.notify.MoLiaoMQTTLevelChangedNotify;
import ai.whisper.center.notify.MoLiaoMQTTMatchTimeoutNotify;
import ai.whisper.center.notify.MoLiaoMQTTPromptNotify;
import ai.whisper.center.notify.RoomGiftSentNotify;
import ai.whisper.center.notify.RoomUserEnterLeaveNotify;
import ai.whisper.center.notify.SystemNoticeNotify;
import ai.whisper.love.ChatApp;
import ai.whisper.love.ui.call.dialog.RecommendVideoApplyDialog;
import ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog;
import ai.whisper.love.ui.call.dialog.VideoAndVoiceApplyDialog;
import ai.whisper.love.ui.call.model.CallDirectVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallDirectVoiceRoomViewModel;
import ai.whisper.love.ui.call.model.CallMatchViewModel;
import ai.whisper.love.ui.call.model.CallRobotDirectVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallRobotDirectVoiceRoomViewModel;
import ai.whisper.love.ui.call.model.CallRoomViewModel;
import ai.whisper.love.ui.call.model.CallVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallVoiceRoomViewModel;
import ai.whisper.love.ui.dynamic.DynamicDetailActivity;
import ai.whisper.love.ui.home.tasks.TasksAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.main.ExitUnreadDialog;
import ai.whisper.love.ui.main.ExitUserDialog;
import ai.whisper.love.ui.message.ConversationListController;
import ai.whisper.love.ui.message.FriendListFragment;
import ai.whisper.love.ui.message.MessageFragment;
import ai.whisper.love.ui.message.MessageFragment2;
import ai.whisper.love.ui.message.SiLiaoAct;
import ai.whisper.love.ui.message.widget.HeartTitleHelper;
import ai.whisper.love.ui.message.widget.UserIntimacyInfoDialog;
import ai.whisper.love.ui.mine.AccountSettingsActivity;
import ai.whisper.love.ui.mine.EditInformationActivity;
import ai.whisper.love.ui.mine.MyVipActivity;
import ai.whisper.love.ui.mine.MyVisitorListActivity;
import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;
import ai.whisper.love.ui.user.UserHomeAct;
import ai.whisper.love.ui.user.widget.IntimacyLevelUpDialog;
import ai.whisper.love.ui.widget.FirstRechargeDiscountCountdownView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus subscriber index: maps each subscriber class to its subscriber methods,
 * so they can be found without reflection.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, with at most one entry per class: a second register call
     * for the same class would replace the earlier entry. This initializer must stay above the
     * static block, because static initializers run in text order; otherwise the block's first
     * register call would find the field still null and throw NullPointerException.
     */
    public static final Map<Class<?>, SubscriberInfo2> subscriberInfos = new HashMap<>();

    static {

        // Both handlers react to cached user data. UserInfoMemoryCacheChangedEvent is taken by ten
        // classes in this table, and UserExtendInfoList2 by three (this one, ExitUserDialog and
        // VideoAndVoiceApplyDialog). Each method name is a plain string, so renaming the handler
        // in its class is not caught at compile time; the name and the event type beside it must
        // be kept in step by hand.
        SimpleSubscriberInfo recommendVideoCallDialogInfo = new SimpleSubscriberInfo(RecommendVideoCallDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoMemoryCacheChanged", UserExtendInfoList2.class, ThreadMode.MAIN),
        });
        register(recommendVideoCallDialogInfo);

        // Takes the same three event types under the same names as CallDirectVoiceRoomViewModel.
        // StateHolder2 is also listed for CallStateTracker, so a single call-state post can update
        // the tracker and a room view model together; this table does not set which of them runs
        // first.
        SimpleSubscriberInfo callDirectVideoRoomViewModelInfo = new SimpleSubscriberInfo(CallDirectVideoRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRefused", MoLiaoCallRefusedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMQTTCallTimeout", MoLiaoMQTTCallTimeoutNotify.class, ThreadMode.MAIN),
        });
        register(callDirectVideoRoomViewModelInfo);

        // StatusResult (the logout post) is listed by many classes in this index. One post of it reaches every
        // registered instance of each of them. With ThreadMode.MAIN, each handler runs on the main
        // thread: directly when posted from there, otherwise queued to it. Handlers must therefore
        // not block.
        SimpleSubscriberInfo logoutAwareViewModelInfo = new SimpleSubscriberInfo(LogoutAwareViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserIntimacyLevelUp", UserIntimacyLevelUpEvent.class, ThreadMode.MAIN),
        });
        // Besides StatusResult, which fifteen classes here take, this class is the only one listed
        // for UserIntimacyLevelUpEvent, so that event has a single receiving class in this table.
        register(logoutAwareViewModelInfo);

        // GreetStateChangedEvent is also listed for GreetDialog, so one greet-state post reaches
        // both this manager and any registered GreetDialog.
        SimpleSubscriberInfo autoGreetStopDialogManagerInfo = new SimpleSubscriberInfo(AutoGreetStopDialogManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAutoGreetStateChanged", GreetStateChangedEvent.class, ThreadMode.MAIN),
        });
        register(autoGreetStopDialogManagerInfo);

        // Listens only to the user-info cache event. Unlike RecommendVideoCallDialog and
        // ExitUserDialog, it takes no UserExtendInfoList2.
        SimpleSubscriberInfo intimacyLevelUpDialogInfo = new SimpleSubscriberInfo(IntimacyLevelUpDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(intimacyLevelUpDialogInfo);

        // UserHolder, the self-info event, is listed for seven classes. NewVisitorNumChangedEvent
        // goes to four (this one, MessageFragment, MessageFragment2 and AppActivity).
        // VipChangedEvent goes to this class and MyVipActivity only.
        SimpleSubscriberInfo mineFragmentInfo = new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewVisitorNumChanged", NewVisitorNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVipChanged", VipChangedEvent.class, ThreadMode.MAIN),
        });
        register(mineFragmentInfo);

        // Same pair of event types as UserIntimacyInfoDialog: own-user changes through UserHolder
        // and other users' cached info through UserInfoMemoryCacheChangedEvent.
        SimpleSubscriberInfo recommendVideoApplyDialogInfo = new SimpleSubscriberInfo(RecommendVideoApplyDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(recommendVideoApplyDialogInfo);

        // The only class here listed for MoLiaoMQTTPromptNotify, so with no instance of it
        // registered, that notification has no receiver from this table.
        SimpleSubscriberInfo moLiaoPromptManagerInfo = new SimpleSubscriberInfo(MoLiaoPromptManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoMQTTPrompt", MoLiaoMQTTPromptNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(moLiaoPromptManagerInfo);

        // Delivery is chosen by the event type, not the method name: any post of EmptyHolderC5
        // reaches onIMUnreadLimited. Each of the three types here is listed for this class alone.
        SimpleSubscriberInfo imLimitedViewModelInfo = new SimpleSubscriberInfo(IMLimitedViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIMUnreadLimited", EmptyHolderC5.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMGreetLimited", IMGreetLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMVideoCallRefusedLimited", IMVideoCallRefusedLimitedEvent.class, ThreadMode.MAIN),
        });
        register(imLimitedViewModelInfo);

        // The handler names here end in Notify, while CallVoiceRoomViewModel and
        // CallVideoRoomViewModel take the same MoLiaoCallOtherCloseRoomNotify through
        // onMoLiaoCallOtherCloseRoom. Names are looked up per class, so the same event type may go
        // to differently named methods. MoLiaoCallRefusedNotify is also listed for both direct
        // room view models.
        SimpleSubscriberInfo floatWindowInfoInfo = new SimpleSubscriberInfo(FloatWindowInfo.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallCountStarted", MoLiaoCallCountStartedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherCloseRoomNotify", MoLiaoCallOtherCloseRoomNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomAdminCloseNotify", MoLiaoCallRoomAdminCloseNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomClosedNotify", MoLiaoCallRoomClosedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRefusedNotify", MoLiaoCallRefusedNotify.class, ThreadMode.MAIN),
        });
        register(floatWindowInfoInfo);

        // The largest message-screen entry, with seven handlers. Four of them, with the same names
        // and types, also appear under MessageFragment2. Only this one adds
        // ConversationTotalUnreadNumChangedEvent, CustomConversationsChangedEvent and QmdEvent.
        // Note that onCustomConversationsChangedEventUnreadNumChanged takes
        // CustomConversationsChangedEvent, the same type ConversationListController handles as
        // onCustomConversationsChanged.
        SimpleSubscriberInfo messageFragmentInfo = new SimpleSubscriberInfo(MessageFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSystemNotifyUnreadNumChanged", SystemNotifyUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMessageTasksChangedEvent", MoLiaoMessageTasksChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewVisitorNumChanged", NewVisitorNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBannerChangedEvent", BannerChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConversationTotalUnreadNumChanged", ConversationTotalUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCustomConversationsChangedEventUnreadNumChanged", CustomConversationsChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onQmdEvent", QmdEvent.class, ThreadMode.MAIN),
        });
        register(messageFragmentInfo);

        // The only class listed for NeedCertifyEvent and NeedRealPersonEvent.
        SimpleSubscriberInfo certifyViewModelInfo = new SimpleSubscriberInfo(CertifyViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNeedCertify", NeedCertifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedRealPerson", NeedRealPersonEvent.class, ThreadMode.MAIN),
        });
        register(certifyViewModelInfo);

        // The only class listed for RoomUserEnterLeaveNotify.
        SimpleSubscriberInfo roomUserEnterLeaveViewModelInfo = new SimpleSubscriberInfo(RoomUserEnterLeaveViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRoomUserEnterLeaveNotify", RoomUserEnterLeaveNotify.class, ThreadMode.MAIN),
        });
        register(roomUserEnterLeaveViewModelInfo);

        // One of seven classes listed for LoginEvent. Unlike SystemNoticeViewModel and
        // CallStateTracker, it has no StatusResult handler.
        SimpleSubscriberInfo notificationCacheInfo = new SimpleSubscriberInfo(NotificationCache.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
        });
        register(notificationCacheInfo);

        // SelfInfoChangedEvent is a separate type from UserHolder, which the onSelfUserInfoChanged
        // handlers elsewhere take. A UserHolder post therefore does not reach this activity, and
        // this is the only class listed for SelfInfoChangedEvent.
        SimpleSubscriberInfo accountSettingsActivityInfo = new SimpleSubscriberInfo(AccountSettingsActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfInfoChanged", SelfInfoChangedEvent.class, ThreadMode.MAIN),
        });
        register(accountSettingsActivityInfo);

        // Pairs LoginEvent with StatusResult, as CallStateTracker, SessionAwareViewModel,
        // UnreadMessageTracker and ChatApp also do, and is the only receiver of the two
        // system-notice notifications.
        SimpleSubscriberInfo systemNoticeViewModelInfo = new SimpleSubscriberInfo(SystemNoticeViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSystemNotice", SystemNoticeNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCycleSystemNoticeChanged", CycleSystemNoticeChangedNotify.class, ThreadMode.MAIN),
        });
        register(systemNoticeViewModelInfo);

        // Same two handlers, with the same names and types, as RecommendVideoCallDialog and
        // VideoAndVoiceApplyDialog.
        SimpleSubscriberInfo exitUserDialogInfo = new SimpleSubscriberInfo(ExitUserDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoMemoryCacheChanged", UserExtendInfoList2.class, ThreadMode.MAIN),
        });
        register(exitUserDialogInfo);

        // MoLiaoCallSuccessNotify is listed for this class, CallRobotDirectVoiceRoomViewModel and
        // CallMatchViewModel, so one success post reaches whichever of them are registered.
        SimpleSubscriberInfo callRobotDirectVideoRoomViewModelInfo = new SimpleSubscriberInfo(CallRobotDirectVideoRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallSuccess", MoLiaoCallSuccessNotify.class, ThreadMode.MAIN),
        });
        register(callRobotDirectVideoRoomViewModelInfo);

        // Nine handlers covering session, voice-room join and leave, and every call, match and
        // room state type in this table. PhotoState is the type for
        // onMoLiaoCallVoiceRoomStateChanged and is shared with CallVoiceRoomViewModel.
        // MoLiaoCallVideoRoomStateChangedEvent is shared with CallVideoRoomViewModel, whose
        // handler is spelled onMoLiaoCallVideoRoomStateChange; each string must match its own
        // class's method.
        SimpleSubscriberInfo callStateTrackerInfo = new SimpleSubscriberInfo(CallStateTracker.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAlwaysServiceOpenedChanged", AlwaysServiceOpenedChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVoiceRoomJoined", VoiceRoomJoinedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVoiceRoomLeaved", VoiceRoomLeavedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallVoiceRoomStateChanged", PhotoState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallVideoRoomStateChanged", MoLiaoCallVideoRoomStateChangedEvent.class, ThreadMode.MAIN),
        });
        register(callStateTrackerInfo);

        // Only the login/logout pair, identical to UnreadMessageTracker's entry.
        SimpleSubscriberInfo sessionAwareViewModelInfo = new SimpleSubscriberInfo(SessionAwareViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(sessionAwareViewModelInfo);

        // StateHolder here and StateHolder2 in the call entries are different classes and so
        // separate event types. This is the only class listed for StateHolder.
        SimpleSubscriberInfo recommendVideoCallManagerInfo = new SimpleSubscriberInfo(RecommendVideoCallManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", StateHolder.class, ThreadMode.MAIN),
        });
        register(recommendVideoCallManagerInfo);

        // NumberHolder is listed here and for AppActivity. BannerChangedEvent is listed here and
        // for both message fragments.
        SimpleSubscriberInfo homeDiscoverFragmentInfo = new SimpleSubscriberInfo(HomeDiscoverFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onInteractiveUnreadNumChanged", NumberHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBannerChangedEvent", BannerChangedEvent.class, ThreadMode.MAIN),
        });
        register(homeDiscoverFragmentInfo);

        // The only class listed for IsNewGiftChangedEvent.
        SimpleSubscriberInfo giftDiscountHelperInfo = new SimpleSubscriberInfo(GiftDiscountHelper.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIsNewGiftChanged", IsNewGiftChangedEvent.class, ThreadMode.MAIN),
        });
        register(giftDiscountHelperInfo);

        // The only class listed for the two level-change notifications, the MQTT level one and the
        // charm-level one, alongside a StatusResult handler.
        SimpleSubscriberInfo levelViewModelInfo = new SimpleSubscriberInfo(LevelViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLevelChanged", MoLiaoMQTTLevelChangedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCharmLevelChanged", MoLiaoMQTTCharmLevelChangedNotify.class, ThreadMode.MAIN),
        });
        register(levelViewModelInfo);

        // Shares GreetStateChangedEvent, under the same method name, with
        // AutoGreetStopDialogManager.
        SimpleSubscriberInfo greetDialogInfo = new SimpleSubscriberInfo(GreetDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAutoGreetStateChanged", GreetStateChangedEvent.class, ThreadMode.MAIN),
        });
        register(greetDialogInfo);

        // Same VipChangedEvent and UserHolder types as MineFragment, listed here in the opposite
        // order.
        SimpleSubscriberInfo myVipActivityInfo = new SimpleSubscriberInfo(MyVipActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onVipChanged", VipChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
        });
        register(myVipActivityInfo);

        // The only class listed for MoLiaoMQTTInvitationRewardNotify. It also takes StatusResult.
        SimpleSubscriberInfo invitationRewardDialogManagerInfo = new SimpleSubscriberInfo(InvitationRewardDialogManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMQTTInvitationReward", MoLiaoMQTTInvitationRewardNotify.class, ThreadMode.MAIN),
        });
        register(invitationRewardDialogManagerInfo);

        // QmdEvent, through onQmdEvent, is listed for three classes: this one, MessageFragment and
        // AppActivity.
        SimpleSubscriberInfo friendListFragmentInfo = new SimpleSubscriberInfo(FriendListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onQmdEvent", QmdEvent.class, ThreadMode.MAIN),
        });
        register(friendListFragmentInfo);

        // Same login/logout pair as SessionAwareViewModel.
        SimpleSubscriberInfo unreadMessageTrackerInfo = new SimpleSubscriberInfo(UnreadMessageTracker.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(unreadMessageTrackerInfo);

        // TaskListEvent goes to this activity and HomeRecommendFragment under the same method
        // name.
        SimpleSubscriberInfo tasksActInfo = new SimpleSubscriberInfo(TasksAct.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoTaskListChanged", TaskListEvent.class, ThreadMode.MAIN),
        });
        register(tasksActInfo);

        // The seven moment handlers here match DynamicListController's list exactly.
        // DynamicDetailActivity lists the first six but not HeartbeatEvent, and UserHomeAct shares
        // only MomentId. A change to one of these event types can touch up to four classes.
        SimpleSubscriberInfo momentListEventHandlerInfo = new SimpleSubscriberInfo(MomentListEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMomentDeleted", MomentId.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMomentLike", LikeState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentCreated", CommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentDeleted", MomentCommentIds.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyCreated", ReplyAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyDeleted", ReplyDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHeartbeat", HeartbeatEvent.class, ThreadMode.MAIN),
        });
        register(momentListEventHandlerInfo);

        // Eight handlers: StatusResult plus seven event types, each listed for this class alone.
        // BlackOPTEvent comes from the event package while the other six come from the notify
        // package; the table treats both kinds the same way.
        SimpleSubscriberInfo noticeManagerInfo = new SimpleSubscriberInfo(NoticeManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGameReward", EggRewardNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClubCreated", ClubCreatedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLuckyGiftReward", LuckyGiftRewardNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLuckyGiftPondReward", LuckyGiftPondRewardNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGameBoxCreated", GameBoxCreatedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomGiftSent", RoomGiftSentNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInBlack", BlackOPTEvent.class, ThreadMode.MAIN),
        });
        register(noticeManagerInfo);

        // The only class listed for MoLiaoUserInfoTasksChangedEvent.
        SimpleSubscriberInfo editInformationActivityInfo = new SimpleSubscriberInfo(EditInformationActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoUserInfoTasksChanged", MoLiaoUserInfoTasksChangedEvent.class, ThreadMode.MAIN),
        });
        register(editInformationActivityInfo);

        // MarkerH6, through onPrivacyAgreed, is shared with ChatApp. UserIdentity, through
        // onRegister, is listed for this class alone. LoginEvent is one of seven.
        SimpleSubscriberInfo privacyRegisterViewModelInfo = new SimpleSubscriberInfo(PrivacyRegisterViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onPrivacyAgreed", MarkerH6.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRegister", UserIdentity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
        });
        register(privacyRegisterViewModelInfo);

        // Identical list to MomentListEventHandler's, so each moment post reaches instances of
        // both classes.
        SimpleSubscriberInfo dynamicListControllerInfo = new SimpleSubscriberInfo(DynamicListController.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMomentDeleted", MomentId.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMomentLike", LikeState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentCreated", CommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentDeleted", MomentCommentIds.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyCreated", ReplyAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyDeleted", ReplyDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHeartbeat", HeartbeatEvent.class, ThreadMode.MAIN),
        });
        register(dynamicListControllerInfo);

        // Four user-cache handlers. UserOnlineInfoMemoryCacheChangedEvent and
        // UserIntimacyInfoMemoryCacheChangedEvent are listed for this class alone.
        SimpleSubscriberInfo heartTitleHelperInfo = new SimpleSubscriberInfo(HeartTitleHelper.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserOnlineInfoMemoryCacheChanged", UserOnlineInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserIntimacyInfoMemoryCacheChanged", UserIntimacyInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(heartTitleHelperInfo);

        // The map key comes from the class passed here, MessageAlertManager, not from the local
        // variable's name. This is the only class listed for ResolvedSystemNotifyAddedEvent.
        SimpleSubscriberInfo messageNotifierInfo = new SimpleSubscriberInfo(MessageAlertManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onResolvedSystemNotifyAdded", ResolvedSystemNotifyAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(messageNotifierInfo);

        // Third class with the same two user-cache handlers as RecommendVideoCallDialog and
        // ExitUserDialog.
        SimpleSubscriberInfo videoAndVoiceApplyDialogInfo = new SimpleSubscriberInfo(VideoAndVoiceApplyDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoMemoryCacheChanged", UserExtendInfoList2.class, ThreadMode.MAIN),
        });
        register(videoAndVoiceApplyDialogInfo);

        // Combines own-user info, match state, call success and match timeout. It is the only
        // class listed for MoLiaoMQTTMatchTimeoutNotify, and it shares
        // MoLiaoMatchStateChangedEvent with CallStateTracker.
        SimpleSubscriberInfo callMatchViewModelInfo = new SimpleSubscriberInfo(CallMatchViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallSuccess", MoLiaoCallSuccessNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMQTTMatchTimeout", MoLiaoMQTTMatchTimeoutNotify.class, ThreadMode.MAIN),
        });
        register(callMatchViewModelInfo);

        // Seven handlers. Five of them (count start, will-not-enough-money, other-join-failed,
        // not-enough-money, other-close-room) appear with the same names and types in
        // CallVideoRoomViewModel's nine. The voice-specific ones are PhotoState and
        // MoLiaoCallVoiceRoomOtherJoinedEvent.
        SimpleSubscriberInfo callVoiceRoomViewModelInfo = new SimpleSubscriberInfo(CallVoiceRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallVoiceRoomStateChanged", PhotoState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallVoiceRoomOtherJoined", MoLiaoCallVoiceRoomOtherJoinedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallCountStarted", MoLiaoCallCountStartedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallConsumerWillNotEnoughMoney", MoLiaoCallConsumerWillNotEnoughMoneyNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherJoinRoomFailed", MoLiaoCallOtherJoinRoomFailedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallConsumerNotEnoughMoney", MoLiaoCallConsumerNotEnoughMoneyNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherCloseRoom", MoLiaoCallOtherCloseRoomNotify.class, ThreadMode.MAIN),
        });
        register(callVoiceRoomViewModelInfo);

        // The only class listed for NeedUpgradeEvent.
        SimpleSubscriberInfo upgradeViewModelInfo = new SimpleSubscriberInfo(UpgradeViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNeedUpgrade", NeedUpgradeEvent.class, ThreadMode.MAIN),
        });
        register(upgradeViewModelInfo);

        // A subset of MessageFragment's list: the first four handlers only, with the same names
        // and types.
        SimpleSubscriberInfo messageFragment2Info = new SimpleSubscriberInfo(MessageFragment2.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSystemNotifyUnreadNumChanged", SystemNotifyUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMessageTasksChangedEvent", MoLiaoMessageTasksChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewVisitorNumChanged", NewVisitorNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBannerChangedEvent", BannerChangedEvent.class, ThreadMode.MAIN),
        });
        register(messageFragment2Info);

        // Takes only the user-info cache event, with no UserExtendInfoList2 handler, unlike
        // ExitUserDialog.
        SimpleSubscriberInfo exitUnreadDialogInfo = new SimpleSubscriberInfo(ExitUnreadDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(exitUnreadDialogInfo);

        // The only class listed for MoLiaoServerStateChangedEvent.
        SimpleSubscriberInfo videoCallApplyManagerInfo = new SimpleSubscriberInfo(VideoCallApplyManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
        });
        register(videoCallApplyManagerInfo);

        // Takes UserHolder only. Unlike MineFragment, it is not listed for
        // NewVisitorNumChangedEvent.
        SimpleSubscriberInfo myVisitorListActivityInfo = new SimpleSubscriberInfo(MyVisitorListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
        });
        register(myVisitorListActivityInfo);

        // MedalConfigWrapper, through onMoLiaoMedalGotten, is listed for this class alone, next to
        // a StatusResult handler.
        SimpleSubscriberInfo moLiaoMedalViewModelInfo = new SimpleSubscriberInfo(MoLiaoMedalViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMedalGotten", MedalConfigWrapper.class, ThreadMode.MAIN),
        });
        register(moLiaoMedalViewModelInfo);

        // FirstRechargeDeadlineEvent goes to this view and LimitedTimeOfferRechargeDialog, under
        // the same method name.
        SimpleSubscriberInfo firstRechargeDiscountCountdownViewInfo = new SimpleSubscriberInfo(FirstRechargeDiscountCountdownView.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFirstRechargeDiscountDeadlineChanged", FirstRechargeDeadlineEvent.class, ThreadMode.MAIN),
        });
        register(firstRechargeDiscountCountdownViewInfo);

        // Same two types as RecommendVideoApplyDialog.
        SimpleSubscriberInfo userIntimacyInfoDialogInfo = new SimpleSubscriberInfo(UserIntimacyInfoDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(userIntimacyInfoDialogInfo);

        // GiftSendEvent, through onVoiceRoomGiftSent, is listed for this class and AppActivity.
        SimpleSubscriberInfo callRoomViewModelInfo = new SimpleSubscriberInfo(CallRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onVoiceRoomGiftSent", GiftSendEvent.class, ThreadMode.MAIN),
        });
        register(callRoomViewModelInfo);

        // The application class takes config success, privacy agreement, login and logout. It is
        // the only class listed for CfgSuccessEvent, and it shares MarkerH6 with
        // PrivacyRegisterViewModel.
        SimpleSubscriberInfo chatAppInfo = new SimpleSubscriberInfo(ChatApp.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCfgSuccess", CfgSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPrivacyAgreed", MarkerH6.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(chatAppInfo);

        // Takes only UserInfoMemoryCacheChangedEvent.
        SimpleSubscriberInfo userInfoWatcherInfo = new SimpleSubscriberInfo(UserInfoWatcher.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(userInfoWatcherInfo);

        // The only class listed for MoLiaoChatTaskChangedEvent. It also takes the user-info cache
        // event.
        SimpleSubscriberInfo siLiaoActInfo = new SimpleSubscriberInfo(SiLiaoAct.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoChatTaskChanged", MoLiaoChatTaskChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        });
        register(siLiaoActInfo);

        // Same single handler as CallRobotDirectVideoRoomViewModel.
        SimpleSubscriberInfo callRobotDirectVoiceRoomViewModelInfo = new SimpleSubscriberInfo(CallRobotDirectVoiceRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallSuccess", MoLiaoCallSuccessNotify.class, ThreadMode.MAIN),
        });
        register(callRobotDirectVoiceRoomViewModelInfo);

        // The only class listed for UserTaskCompletedEvent. It also takes StatusResult.
        SimpleSubscriberInfo taskRewardDialogManagerInfo = new SimpleSubscriberInfo(TaskRewardDialogManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserTaskCompleted", UserTaskCompletedEvent.class, ThreadMode.MAIN),
        });
        register(taskRewardDialogManagerInfo);

        // Mirrors CallDirectVideoRoomViewModel's three handlers exactly.
        SimpleSubscriberInfo callDirectVoiceRoomViewModelInfo = new SimpleSubscriberInfo(CallDirectVoiceRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRefused", MoLiaoCallRefusedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoMQTTCallTimeout", MoLiaoMQTTCallTimeoutNotify.class, ThreadMode.MAIN),
        });
        register(callDirectVoiceRoomViewModelInfo);

        // Eight handlers spanning unread counts, gifts, visitors and QmdEvent. userOnlineEt and
        // updateAppEt do not start with "on"; nothing in this table depends on a prefix, only on
        // the name string and event type. UserOnlineEtEvent and UpdateAppEtEvent are listed for
        // this class alone.
        SimpleSubscriberInfo appActivityInfo = new SimpleSubscriberInfo(AppActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onInteractiveUnreadNumChanged", NumberHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSystemNotifyUnreadNumChanged", SystemNotifyUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVoiceRoomGiftSent", GiftSendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConversationTotalUnreadNumChanged", ConversationTotalUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewVisitorNumChanged", NewVisitorNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onQmdEvent", QmdEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("userOnlineEt", UserOnlineEtEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateAppEt", UpdateAppEtEvent.class, ThreadMode.MAIN),
        });
        register(appActivityInfo);

        // Shares TaskListEvent with TasksAct. RecommendFragment is a separate class with its own
        // HomeTaskEvent entry.
        SimpleSubscriberInfo homeRecommendFragmentInfo = new SimpleSubscriberInfo(HomeRecommendFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoTaskListChanged", TaskListEvent.class, ThreadMode.MAIN),
        });
        register(homeRecommendFragmentInfo);

        // Four conversation-list events. CustomConversationsChangedEvent is shared with
        // MessageFragment, and the other three are listed for this class alone.
        SimpleSubscriberInfo conversationListControllerInfo = new SimpleSubscriberInfo(ConversationListController.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationsChanged", ConversationsChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGreetConversationsChanged", GreetConversationsChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCustomConversationsChanged", CustomConversationsChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIntimacyConversationsChanged", IntimacyConversationsChangedEvent.class, ThreadMode.MAIN),
        });
        register(conversationListControllerInfo);

        // Nine handlers. Placeholder2 is the type for
        // onMoLiaoCallVideoRoomFirstRemoteVideoDecoded, so any Placeholder2 post reaches it.
        // MoLiaoCallRoomPornNotify is shared only with CallTimer.
        SimpleSubscriberInfo callVideoRoomViewModelInfo = new SimpleSubscriberInfo(CallVideoRoomViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallVideoRoomStateChange", MoLiaoCallVideoRoomStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallVideoRoomFirstRemoteVideoDecoded", Placeholder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallVideoRoomOtherJoined", MoLiaoCallVideoRoomOtherJoinedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallCountStarted", MoLiaoCallCountStartedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallConsumerWillNotEnoughMoney", MoLiaoCallConsumerWillNotEnoughMoneyNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherJoinRoomFailed", MoLiaoCallOtherJoinRoomFailedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallConsumerNotEnoughMoney", MoLiaoCallConsumerNotEnoughMoneyNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherCloseRoom", MoLiaoCallOtherCloseRoomNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomPorn", MoLiaoCallRoomPornNotify.class, ThreadMode.MAIN),
        });
        register(callVideoRoomViewModelInfo);

        // Logout only, as LoginManager's entry is.
        SimpleSubscriberInfo newMessageNotifierInfo = new SimpleSubscriberInfo(NewMessageNotifier.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(newMessageNotifierInfo);

        // A single StatusResult handler, with no LoginEvent entry.
        SimpleSubscriberInfo loginManagerInfo = new SimpleSubscriberInfo(LoginManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        });
        register(loginManagerInfo);

        // The first six moment handlers of MomentListEventHandler, without HeartbeatEvent.
        SimpleSubscriberInfo dynamicDetailActivityInfo = new SimpleSubscriberInfo(DynamicDetailActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMomentDeleted", MomentId.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMomentLike", LikeState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentCreated", CommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommentDeleted", MomentCommentIds.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyCreated", ReplyAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyDeleted", ReplyDeletedEvent.class, ThreadMode.MAIN),
        });
        register(dynamicDetailActivityInfo);

        // EmptyHolder4, through onPaySuccess, is listed for this class alone.
        SimpleSubscriberInfo paySuccessViewModelInfo = new SimpleSubscriberInfo(PaySuccessViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onPaySuccess", EmptyHolder4.class, ThreadMode.MAIN),
        });
        register(paySuccessViewModelInfo);

        // Shares FirstRechargeDeadlineEvent, through the same method name, with
        // FirstRechargeDiscountCountdownView.
        SimpleSubscriberInfo limitedTimeOfferRechargeDialogInfo = new SimpleSubscriberInfo(LimitedTimeOfferRechargeDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFirstRechargeDiscountDeadlineChanged", FirstRechargeDeadlineEvent.class),
        });
        register(limitedTimeOfferRechargeDialogInfo);

        // The only class listed for MomentCreatedEvent. MomentId deletions also reach the three
        // other moment classes.
        SimpleSubscriberInfo userHomeActInfo = new SimpleSubscriberInfo(UserHomeAct.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMomentCreated", MomentCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMomentDeleted", MomentId.class, ThreadMode.MAIN),
        });
        register(userHomeActInfo);

        // Covers the call-room ending, money, count-start and join-failure notifications. It
        // shares the count-start, admin-close and room-closed types with FloatWindowInfo, and porn
        // and other-close types with CallVideoRoomViewModel.
        SimpleSubscriberInfo callTimerInfo = new SimpleSubscriberInfo(CallTimer.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoCallOtherCloseRoom", MoLiaoCallOtherCloseRoomNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomPorn", MoLiaoCallRoomPornNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherCloseRoomNotify", MoLiaoCallOtherCloseRoomNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomAdminCloseNotify", MoLiaoCallRoomAdminCloseNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallConsumerNotEnoughMoney", MoLiaoCallConsumerNotEnoughMoneyNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallCountStarted", MoLiaoCallCountStartedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallOtherJoinRoomFailed", MoLiaoCallOtherJoinRoomFailedNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallRoomClosedNotify", MoLiaoCallRoomClosedNotify.class, ThreadMode.MAIN),
        });
        register(callTimerInfo);

        // UserIdHolder, through onNotEnoughMoney, is listed for this class alone. It is a separate
        // type from the two MoLiaoCall money notifications.
        SimpleSubscriberInfo globalHolderInfo = new SimpleSubscriberInfo(GlobalHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNotEnoughMoney", UserIdHolder.class, ThreadMode.MAIN),
        });
        register(globalHolderInfo);

        // The only class listed for HomeTaskEvent.
        SimpleSubscriberInfo recommendFragmentInfo = new SimpleSubscriberInfo(RecommendFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMoLiaoHomeTaskChangedEvent", HomeTaskEvent.class, ThreadMode.MAIN),
        });
        register(recommendFragmentInfo);

    }

    /**
     * Called only from the static block and private. The key is taken from the info object's own
     * class, so a block whose info names a different class than its variable suggests still lands
     * under the class it names.
     */
    private static void register(SubscriberInfo2 subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo2 getSubscriberInfo(Class<?> subscriberClass) {
        // HashMap.get compares Class keys by equality, which for Class objects is identity, so a
        // subclass of a listed class, or the same class loaded by another class loader, finds no
        // entry here.
        SubscriberInfo2 info = subscriberInfos.get(subscriberClass);
        // Both branches hand back what get returned: the stored info for a listed class, or null
        // for any other.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
