/*
 * Builds a static table once, when the class loads. It maps each subscriber class to its handlers,
 * and each handler entry gives a method name, the event parameter class and, for most entries, a
 * ThreadMode. Entries go in through putSubscriberInfo, keyed by the info's own subscriber class.
 * getSubscriberInfo answers lookups from that table.
 */
package com.tormeria;

import ai.whisper.center.notify.RoomSeatStandUpNotify;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its event handler methods. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Holds one entry per subscriber class, because a later put for the same class replaces the
     * earlier one. The 23 classes added below are all distinct, so none is overwritten.
     */
    public static final Map<Class<?>, SubscriberInfo2> SUBSCRIBER_INDEX;

    static {
        // This assignment must come before any put. putSubscriberInfo writes into this map, so an
        // earlier call would hit a null field and throw NullPointerException.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo2>();

        // A handler's event type is its parameter class, not its name. AppConfig further down
        // also takes ServerConfigChangedEvent. Only this entry asks for MAIN, so one post of that
        // event can reach the two handlers on different threads.
        putSubscriberInfo(new SimpleSubscriberInfo(QuickWordsManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerConfigChanged", ServerConfigChangedEvent.class, ThreadMode.MAIN),
        }));

        // onLogout takes StatusResult here and in 16 other entries below. A posted StatusResult
        // reaches each registered class among them, on MAIN except in RoomManager and ApiManager.
        // The dress handler takes UserDressChangedEvent, not the UserDressInfoDbChangedEvent that
        // UserInfoService uses.
        putSubscriberInfo(new SimpleSubscriberInfo(DressManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserDressInfoChanged", UserDressChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // onLogin takes LoginEvent here and in SelfUserManager, ConversationManager, NotifyManager
        // and HallTaskManager, all on MAIN. ConversationTotalUnreadNumChangedEvent and
        // CallNotifyOpenChangedEvent appear in no other entry.
        putSubscriberInfo(new SimpleSubscriberInfo(AutoGreetManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConversationTotalUnreadNumChanged", ConversationTotalUnreadNumChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCallNotifyOpenChanged", CallNotifyOpenChangedEvent.class, ThreadMode.MAIN),
        }));

        // None of these three handlers names a thread mode. Their three config event types appear
        // in no other entry.
        putSubscriberInfo(new SimpleSubscriberInfo(GiftManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVoiceConfigChanged", VoiceConfigChangedEvent.class),
            new SubscriberMethodInfo("onVoiceRoomConfigChanged", VoiceRoomConfigChangedEvent.class),
            new SubscriberMethodInfo("onAdventureConfigChanged", AdventureConfigChangedEvent.class),
        }));

        // onMoLiaoCallStateChanged takes StateHolder2 here and in MoLiaoCallManager. Any
        // StateHolder2 that is posted reaches both.
        putSubscriberInfo(new SimpleSubscriberInfo(CallOrderManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // Only the last five handlers ask for MAIN; the rest name no thread mode.
        putSubscriberInfo(new SimpleSubscriberInfo(SelfUserManager.class, true, new SubscriberMethodInfo[] {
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

        // onNotEnoughMoney takes NotEnoughMoneyEvent, so every NotEnoughMoneyEvent posted lands
        // there.
        // MAIN_ORDERED queues each TopicMessage for the main thread even when it is posted from
        // that thread. The poster is not blocked, and messages are handled in posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(UserSessionManager2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTokenInvalid", TokenInvalidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedCertify", NeedCertifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedRealPerson", NeedRealPersonEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNeedUpgrade", NeedUpgradeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNotEnoughMoney", NotEnoughMoneyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMUnreadLimited", IMUnreadLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMGreetLimited", IMGreetLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onIMVideoCallRefusedLimited", IMVideoCallRefusedLimitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSecurityTokenEvent", ReportSecurityTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModuleForceLogout", ModuleForceLogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMQTTTNotify", TopicMessage.class, ThreadMode.MAIN_ORDERED),
        }));

        // This class gets the same TopicMessage as UserSessionManager2, with the same MAIN_ORDERED
        // mode. Its onLogout names no thread mode.
        putSubscriberInfo(new SimpleSubscriberInfo(RoomManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class),
            new SubscriberMethodInfo("onMQTTTNotify", TopicMessage.class, ThreadMode.MAIN_ORDERED),
        }));

        // onUserExtendInfoMemoryCacheChanged takes UserExtendInfoList2, not the UserExtendInfoList
        // that SelfUserManager's extend-info handler uses.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoMemoryCacheChanged", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserExtendInfoMemoryCacheChanged", UserExtendInfoList2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserOnlineInfoMemoryCacheChanged", UserOnlineInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserIntimacyInfoMemoryCacheChanged", UserIntimacyInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        }));

        // Handles only the login and logout pair, both on MAIN. HallTaskManager registers the same
        // pair.
        putSubscriberInfo(new SimpleSubscriberInfo(NotifyManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // None of these handlers names a thread mode. onMoLiaoDicsChangedEvent takes DicsItem, so
        // every DicsItem that is posted reaches it.
        putSubscriberInfo(new SimpleSubscriberInfo(ApiManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAlwaysServiceOpenedChanged", AlwaysServiceOpenedChangedEvent.class),
            new SubscriberMethodInfo("onIsNewGiftChanged", IsNewGiftChangedEvent.class),
            new SubscriberMethodInfo("onMoLiaoConfigChangedEvent", MoLiaoConfigChangedEvent.class),
            new SubscriberMethodInfo("onMoLiaoDicsChangedEvent", DicsItem.class),
            new SubscriberMethodInfo("onLogout", StatusResult.class),
        }));

        // MoLiaoServerStateChangedEvent goes to this class and MoLiaoCallManager, both on MAIN.
        putSubscriberInfo(new SimpleSubscriberInfo(CallManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoMatchStateChanged", MoLiaoMatchStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // This entry and the next three, plus RecommendVideoCallService and AppContext, register
        // onLogout alone on MAIN.
        putSubscriberInfo(new SimpleSubscriberInfo(IntimacyCacheManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LoginManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(CallRoomManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(NewMessageNotifier.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // None of these handlers names a thread mode. ApiConfigChangedEvent and
        // PrivilegeConfigChangedEvent appear only here.
        putSubscriberInfo(new SimpleSubscriberInfo(AppConfig.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerConfigChanged", ServerConfigChangedEvent.class),
            new SubscriberMethodInfo("onApiConfigChanged", ApiConfigChangedEvent.class),
            new SubscriberMethodInfo("onPrivilegeConfigChanged", PrivilegeConfigChangedEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(RecommendVideoCallService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(HallTaskManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // UserInfoChangedEvent also goes to SelfUserManager, on MAIN there but with no mode here.
        // onUserExtendInfoChanged here takes UserExtendInfoChangedEvent, while SelfUserManager's
        // handler of the same name takes UserExtendInfoList, so the two react to different posts.
        putSubscriberInfo(new SimpleSubscriberInfo(UserInfoService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoChanged", UserInfoChangedEvent.class),
            new SubscriberMethodInfo("onUserExtendInfoChanged", UserExtendInfoChangedEvent.class),
            new SubscriberMethodInfo("onUserTUserDressInfoChanged", UserDressInfoDbChangedEvent.class),
        }));

        // onInteractiveUnreadNumChanged takes the general NumberHolder type, so any NumberHolder
        // posted reaches it.
        putSubscriberInfo(new SimpleSubscriberInfo(MomentManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractiveUnreadNumChanged", NumberHolder.class),
            new SubscriberMethodInfo("onInteractiveAdded", InteractiveEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AppContext.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

        // MoLiaoRecommendVideoCallStateChangedEvent reaches three entries: this one,
        // CallOrderManager and CallManager, all on MAIN.
        putSubscriberInfo(new SimpleSubscriberInfo(MoLiaoCallManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoLiaoCallStateChanged", StateHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoRecommendVideoCallStateChanged", MoLiaoRecommendVideoCallStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoLiaoServerStateChanged", MoLiaoServerStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", StatusResult.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key comes from the info itself. Adding a second info for a class already listed silently
     * replaces the first.
     */
    public static void putSubscriberInfo(SubscriberInfo2 subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo2 getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup matches the exact class only. A subclass of a listed class, or any unlisted
        // class such as VideoCallApplyManager, gets null.
        SubscriberInfo2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
