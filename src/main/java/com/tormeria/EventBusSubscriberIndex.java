package com.tormeria;

import ai.whisper.center.notify.RoomSeatStandUpNotify;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its event handler methods. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. Each value lists that class's handler methods by name,
     * parameter type and optional thread mode.
     */
    public static final Map<Class<?>, SubscriberInfo2> SUBSCRIBER_INDEX;

    static {
        // The map is filled once, during class initialization. Each entry below gives a handler as
        // a method-name string, so renaming a handler method without changing its string here
        // breaks the match.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo2>();

        // A handler's event type is its parameter class, not its name. ServerConfigListener and
        // AppConfigHolder further down also take ServerConfigChangedEvent. Only this entry asks
        // for MAIN, so one post of that event can reach the three handlers on different threads.
        putSubscriberInfo(new SimpleSubscriberInfo(ServerConfigWatcher.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerConfigChanged", ServerConfigChangedEvent.class, ThreadMode.MAIN),
        }));

        // StatusResult is the parameter of every onLogout entry in this index. Posting any
        // StatusResult reaches all of them, from this class down to the one-handler logout
        // classes.
        putSubscriberInfo(new SimpleSubscriberInfo(UserDressManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserDressInfoChanged", UserDressInfoChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // SystemNotifyManager also takes CallNotifyOpenChangedEvent, and it names no thread mode.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationUnreadManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConversationTotalUnreadNumChanged", ConversationTotalUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCallNotifyOpenChanged", CallNotifyOpenChangedEvent.class, ThreadMode.MAIN),
        }));

        // These handlers name no thread mode, so they cannot count on main-thread delivery from
        // this index.
        putSubscriberInfo(new SimpleSubscriberInfo(VoiceConfigManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVoiceConfigChanged", VoiceConfigChangedEvent.class),
            new SubscriberMethodInfo("onVoiceRoomConfigChanged", VoiceRoomConfigChangedEvent.class),
            new SubscriberMethodInfo("onAdventureConfigChanged", AdventureConfigChangedEvent.class),
        }));

        // Unlike the other login and logout subscribers, these two handlers name no thread mode.
        putSubscriberInfo(new SimpleSubscriberInfo(SessionListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class),
            new SubscriberMethodInfo("onLogout", StatusResult.class),
        }));

        // onMoLiaoCallStateChanged takes StateHolder2 here, in MoLiaoCallManager and in
        // MoLiaoRecommendCallManager. Any StateHolder2 that is posted reaches all three.
        putSubscriberInfo(new SimpleSubscriberInfo(CallOrderManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(UserSessionManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // Only the last five handlers ask for MAIN; the rest name no thread mode.
        // UserExtendInfoManager and UserDataManager also take UserExtendInfoList.
        putSubscriberInfo(new SimpleSubscriberInfo(SelfInfoManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelfUserInfoChanged", UserHolder.class),
            new SubscriberMethodInfo("onSelfUserExtendInfoChanged", SelfUserExtendInfoChangedEvent.class),
            new SubscriberMethodInfo("onSelfInfoChanged", SelfInfoChangedEvent.class),
            new SubscriberMethodInfo("onSelfFamilyIdChanged", SelfFamilyIdChangedEvent.class),
            new SubscriberMethodInfo("onSelfDiamondChanged", SelfDiamondChangedEvent.class),
            new SubscriberMethodInfo("onFirstRechargeDiscountDeadlineChanged", FirstRechargeDeadlineEvent.class),
            new SubscriberMethodInfo("onVipChanged", VipChangedEvent.class),
            new SubscriberMethodInfo("onToneSetted", ToneSettedEvent.class),
            new SubscriberMethodInfo("onToneAdded", ToneAddedEvent.class),
            new SubscriberMethodInfo("onToneRemoved", ToneRemovedEvent.class),
            new SubscriberMethodInfo("onToneUpdated", ToneUpdatedEvent.class),
            new SubscriberMethodInfo("onToneOpenedChanged", ToneOpenedChangedEvent.class),
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVoiceRoomLeaved", VoiceRoomLeavedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoChanged", UserInfoChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoChanged", UserExtendInfoList.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ServerConfigListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerConfigChanged", ServerConfigChangedEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(UserInfoManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoChanged", UserInfoChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // onNotEnoughMoney takes UserIdHolder, so every UserIdHolder posted lands there.
        // MAIN_ORDERED queues each TopicMessage for the main thread even when it is posted from
        // that thread. The poster is not blocked, and messages are handled in posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(GlobalEventHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTokenInvalid", TokenInvalidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedCertify", NeedCertifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedRealPerson", NeedRealPersonEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedUpgrade", NeedUpgradeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNotEnoughMoney", UserIdHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMUnreadLimited", IMUnreadLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMGreetLimited", IMGreetLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMVideoCallRefusedLimited", IMVideoCallRefusedLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSecurityTokenEvent", ReportSecurityTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModuleForceLogout", ModuleForceLogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMQTTTNotify", TopicMessage.class, ThreadMode.MAIN_ORDERED),
        }));

        // This class gets the same TopicMessage as GlobalEventHandler, with the same MAIN_ORDERED
        // mode. Its onLogout names no thread mode.
        putSubscriberInfo(new SimpleSubscriberInfo(MqttNotifyHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class),
            new SubscriberMethodInfo("onMQTTTNotify", TopicMessage.class, ThreadMode.MAIN_ORDERED),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(UserExtendInfoManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserExtendInfoChanged", UserExtendInfoList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SearchHistoryManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSearchHistoryChanged", SearchHistoryChangedEvent.class),
        }));

        // onUserExtendInfoMemoryCacheChanged takes UserExtendInfoList2, not the UserExtendInfoList
        // that the other extend-info handlers use.
        putSubscriberInfo(new SimpleSubscriberInfo(UserCacheManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoMemoryCacheChanged", UserExtendInfoList2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserOnlineInfoMemoryCacheChanged", UserOnlineInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserIntimacyInfoMemoryCacheChanged", UserIntimacyInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SystemNotifyManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSystemNotifyUnreadNumChanged", SystemNotifyUnreadNumChangedEvent.class),
            new SubscriberMethodInfo("onSystemNotifyAdded", NotifyItem.class),
            new SubscriberMethodInfo("onCallNotifyOpenChanged", CallNotifyOpenChangedEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PrivacyAgreementListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPrivacyAgreed", PrivacyAgreedEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ModuleSessionManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MoLiaoConfigManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAlwaysServiceOpenedChanged", AlwaysServiceOpenedChangedEvent.class),
            new SubscriberMethodInfo("onIsNewGiftChanged", IsNewGiftChangedEvent.class),
            new SubscriberMethodInfo("onMoLiaoConfigChangedEvent", MoLiaoConfigChangedEvent.class),
            new SubscriberMethodInfo("onMoLiaoDicsChangedEvent", DicsItem.class),
            new SubscriberMethodInfo("onLogout", StatusResult.class),
        }));

        // MoLiaoServerStateChangedEvent goes to this class, MoLiaoCallManager and
        // MoLiaoRecommendCallManager, all on MAIN.
        putSubscriberInfo(new SimpleSubscriberInfo(MoLiaoMatchManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // Each of these one-handler logout classes needs its own entry. Lookup matches the class
        // exactly, so another class with the same method is not covered.
        putSubscriberInfo(new SimpleSubscriberInfo(LogoutSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LogoutObserver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(VoiceRoomMusicManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelfMusicListChanged", SelfMusicListChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomSeatStandUp", RoomSeatStandUpNotify.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVoiceRoomRefreshed", VoiceRoomRefreshedEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LogoutWatcher.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LogoutReceiver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MoLiaoCallManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AppConfigHolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerConfigChanged", ServerConfigChangedEvent.class),
            new SubscriberMethodInfo("onApiConfigChanged", ApiConfigChangedEvent.class),
            new SubscriberMethodInfo("onPrivilegeConfigChanged", PrivilegeConfigChangedEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LogoutHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AccountSessionManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(UserDataManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoChanged", UserInfoChangedEvent.class),
            new SubscriberMethodInfo("onUserExtendInfoChanged", UserExtendInfoList.class),
            new SubscriberMethodInfo("onUserTUserDressInfoChanged", TUserDressInfoChangedEvent.class),
        }));

        // NumberHolder drives the unread-count handler, so any NumberHolder that is posted reaches
        // it.
        putSubscriberInfo(new SimpleSubscriberInfo(InteractiveNotifyManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractiveUnreadNumChanged", NumberHolder.class),
            new SubscriberMethodInfo("onInteractiveAdded", InteractiveEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LogoutCleaner.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MoLiaoRecommendCallManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A later call for a class that is already present replaces its entry; the method lists are
     * not merged. A null argument fails with NullPointerException at getSubscriberClass.
     */
    public static void putSubscriberInfo(SubscriberInfo2 subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo2 getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put here. That includes subclasses of indexed classes,
        // because Class keys match only by identity.
        SubscriberInfo2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
