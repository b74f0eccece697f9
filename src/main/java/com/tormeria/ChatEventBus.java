/*
 * Acts as the chat UI's controller hook: it turns custom IM messages into MessageInfo objects,
 * creates and binds their view holders, and fans out clicks and call events from many message
 * providers to registered ChatEventListeners. The constructor wires each provider singleton's
 * callbacks to private dispatch methods, then registers the providers into two maps keyed by
 * message type: infoFactoriesByType for parsing and handlersByType for view work.
 * createCommonInfoFromTimMessage, bindCommonViewHolder and createCommonViewHolder look up these
 * maps, while stopAsync walks allHandlers. Listeners join and leave through addListener and
 * removeListener and are notified in the order they were added.
 */
package com.tormeria;

import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatEventBus implements TUIChatControllerListener {
    /**
     * Keyed by every type a provider returns from getMsgTypes, so one provider can own several
     * tags; a later registration for the same type replaces the earlier one.
     */
    public final Map<Integer, BaseMessageProvider<?, ?>> infoFactoriesByType;
    /**
     * A LinkedList keeps insertion order; a listener added twice is notified twice, and
     * List.remove drops only its first occurrence.
     */
    public final List<ChatEventListener> listeners = new LinkedList<>();
    /**
     * Every handler ever registered, in registration order and without deduplication; stopAsync
     * walks it.
     */
    public final List<MessageHandler<?, ?, ?>> allHandlers = new ArrayList<>();

    /**
     * Keyed by each handler's single getMsgType; bindCommonViewHolder looks up info.getMsgType()
     * here and createCommonViewHolder looks up viewType.
     */
    public final Map<Integer, MessageHandler<?, ?, ?>> handlersByType;
    /**
     * Stays null until getInstance first builds the bus.
     */
    public static ChatEventBus instance;

    /**
     * Provider listeners are attached first, then registerCustomFactories fills both maps.
     * Handlers registered afterwards through registerHandlers replace any earlier handler with the
     * same type.
     */
    public ChatEventBus() {
        infoFactoriesByType = new HashMap<>();
        handlersByType = new HashMap<>();
        // Recharge, gift and mission actions reach listeners; a complaint opens the report screen
        // on the top activity directly and reaches no listener.
        ChatFateMessageProvider.getInstance().setListener(new ChatFateMessageProvider.ListenerCallbacks() {
            @Override
            public void onRecharge(@Nullable Long userId) {
                onRechargeListener(userId);
            }

            @Override
            public void onSendGift() {
                onSendGiftListener();
            }

            @Override
            public void onMission() {
                onMissionListener();
            }

            @Override
            public void onComplain(Long userId) {
                AppRouter.getInstance().openReportDefault(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), userId);
            }
        });
        // Certification clicks from this provider share one dispatch with the task reward and call
        // event providers.
        CustomMessageProvider.getInstance().setListener(() -> onCertificationClickListener());
        // Redial and callback each forward the user id unchanged.
        CallStateMessageProvider.getInstance().setCallListener(new CallStateMessageProvider.CallActionListener() {
            @Override
            public void onRedial(long userId) {
                onRedialListener(userId);
            }

            @Override
            public void onCallback(long userId) {
                onCallbackListener(userId);
            }

            @Override
            public void onDismiss(long userId) {
                onUnreadChangedListener(userId);
            }
        });
        // Connected and kicked-off events share dispatch methods with the call event provider, so
        // listeners cannot tell which provider raised them.
        ConnectionMessageProvider.getInstance().setListener(new ConnectionMessageProvider.ConnectionListener() {
            @Override
            public void onConnected() {
                onConnectedListener();
            }

            @Override
            public void onKickedOff() {
                onKickedOffListener();
            }
        });
        // Gift sends from this item share onSendGiftListener with the fate and call event
        // providers.
        GiftReceivedItemProvider.getInstance().setListener(new GiftReceivedItemProvider.OnGiftActionListener() {
            @Override
            public void onSendGift() {
                onSendGiftListener();
            }

            @Override
            public void onLookIncome() {
                onConnectedListener();
            }
        });
        // The lambda passes its four arguments through in the same order.
        GiftMessageProvider.getInstance().setListener((l, roomType, state, flag) -> onRoomStateChangedListener(l, roomType, state, flag));
        // Forwards its single argument unchanged to the profile-updated dispatch.
        CommentMomentProvider.getInstance().setListener(l -> onUserProfileUpdatedListener(l));
        // The call event provider feeds the widest set of events. Most overrides forward their
        // arguments unchanged, and a few reach listeners under different names.
        CallEventProvider.getInstance().setListener(new CallEventProvider.CallEventListener() {
            @Override
            public void onStart2() {
                // Reaches listeners as onStartRequested.
                onStart2Listener();
            }

            @Override
            public void onResume2() {
                onResume2Listener();
            }

            @Override
            public void onPause2() {
                onPause2Listener();
            }

            @Override
            public void onStop() {
                // Reaches listeners as onStopRequested.
                onStopListener();
            }

            @Override
            public void onInviteReceived(long inviterId, String text) {
                onInviteReceivedListener(inviterId, text);
            }

            @Override
            public void onClear() {
                onClearListener();
            }

            @Override
            public void onSendGift() {
                onSendGiftListener();
            }

            @Override
            public void onConnected() {
                onConnectedListener();
            }

            @Override
            public void onCallDeclined() {
                onCallDeclinedListener();
            }

            @Override
            public void onCallConnected() {
                onCallConnectedListener();
            }

            @Override
            public void onCallDurationChanged(long duration) {
                onCallDurationChangedListener(duration);
            }

            @Override
            public void onMission() {
                onMissionListener();
            }

            @Override
            public void onStatusChanged(long status) {
                onStatusChangedListener(status);
            }

            @Override
            public void onRecharge(@Nullable Long sessionId) {
                onRechargeListener(sessionId);
            }

            @Override
            public void onNameChanged(String name, @Nullable String alias) {
                onNameChangedListener(name, alias);
            }

            @Override
            public void onSeekProgress(long position) {
                onSeekProgressListener(position);
            }

            @Override
            public void onRefresh() {
                onRefreshListener();
            }

            @Override
            public void onNotice(String text) {
                onNoticeListener(text);
            }

            @Override
            public void onKickedOff() {
                onKickedOffListener();
            }

            @Override
            public void onCallCanceled() {
                onCallCanceledListener();
            }

            @Override
            public void onCallAccepted() {
                onCallAcceptedListener();
            }

            @Override
            public void onCallBusy() {
                onCallBusyListener();
            }

            @Override
            public void onPreviewStart() {
                onPreviewStartListener();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Qualifying with ChatEventBus.this names the outer bus's dispatcher explicitly;
                // it is the same kind of method the other overrides call unqualified.
                ChatEventBus.this.onProgressChangedListener(progress);
            }

            @Override
            public void onFinished() {
                onFinishedListener();
            }

            @Override
            public void onCertificationClick() {
                onCertificationClickListener();
            }

            @Override
            public void onMute(long userId) {
                onMuteListener(userId);
            }

            @Override
            public void onSpeakerToggled() {
                onSpeakerToggledListener();
            }

            @Override
            public void onCameraToggled() {
                onCameraToggledListener();
            }

            @Override
            public void onHeadsetChanged(long state) {
                onHeadsetChangedListener(state);
            }

            @Override
            public void onUnreadChanged(long id) {
                onUnreadChangedListener(id);
            }

            @Override
            public void onViolationClick() {
                // Violation clicks open the violation list on the current top activity and bypass
                // listeners.
                AppRouter.getInstance().openViolationList(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            }


        });
        // Task clicks reuse the mission dispatch.
        TaskRewardProvider.getInstance().setListener(new TaskRewardProvider.OnTaskClickListener() {
            @Override
            public void onTaskClick() {
                onMissionListener();
            }

            @Override
            public void onCertificationClick() {
                onCertificationClickListener();
            }
        });
        // Unread and group-member events pass their ids, count and flag through unchanged.
        UnreadMessageProvider.getInstance().setListener(new UnreadMessageProvider.UnreadListener() {
            @Override
            public void onUnreadChanged(long id) {
                onUnreadChangedListener(id);
            }

            @Override
            public void onGroupMembersChanged(long roomId, long userId, int count, boolean flag) {
                onGroupMembersChangedListener(roomId, userId, count, flag);
            }
        });
        // Each provider here becomes both a view handler and an info factory; when two share a
        // message type, the one later in this list wins in both maps.
        List<BaseMessageProvider<?, ?>> list = new ArrayList<>();
        list.add(ChatFateMessageProvider.getInstance());
        list.add(ChatUnsupportedProvider.getInstance());
        list.add(CallStateMessageProvider.getInstance());
        list.add(ConnectionMessageProvider.getInstance());
        list.add(GiftMessageProvider.getInstance());
        list.add(GiftReceivedItemProvider.getInstance());
        list.add(CommentMomentProvider.getInstance());
        list.add(HeartBeatMessageProvider.getInstance());
        list.add(CallEventProvider.getInstance());
        list.add(TaskRewardProvider.getInstance());
        list.add(CustomMessageProvider.getInstance());
        list.add(UnreadMessageProvider.getInstance());

        list.add(TipMessageProvider.getInstance());
        list.add(NoticeMessageProvider.getInstance());

        list.add(GreetingImageProvider.getInstance());


        // Listeners were already set above; registration itself only fills the maps and
        // allHandlers.
        registerCustomFactories(list);

        // Photo taps forward the media list, user id and position unchanged.
        UserCardProvider.getInstance().setListener(new UserCardProvider.UserCardListener() {
            @Override
            public void onPhotoClicked(List<HeartImageAndVideoBean> items, long userId, int position) {
                onMediaListLoadedListener(items, userId, position);
            }

            @Override
            public void onAlbumClicked(long userId) {
                onFriendAddedListener(userId);
            }

            @Override
            public void onAvatarClicked(long id) {
                onUnreadChangedListener(id);
            }
        });

        // UserCardProvider and IllegalMessageProvider are registered only as handlers, so
        // createCommonInfoFromTimMessage never parses through them. Their MessageInfo comes from
        // createUserCardMessageInfo and createIllegalInfoFromTimMessage.
        List<MessageHandler<?, ?, ?>> list2 = new ArrayList<>();
        list2.add(UserCardProvider.getInstance());
        registerHandlers(list2);
        // Registered after the user card, so it replaces that handler in handlersByType if both
        // report the same type.
        List<MessageHandler<?, ?, ?>> list4 = new ArrayList<>();
        list4.add(IllegalMessageProvider.getInstance());
        registerHandlers(list4);
    }

    /**
     * The first call builds the bus, which sets listeners on each provider singleton; once
     * instance is set, it is returned as is.
     */
    public static ChatEventBus getInstance() {
        if (instance == null) {
            instance = new ChatEventBus();
        }
        return instance;
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo message, int position, @NonNull List<Object> payloads) {
        // False tells the caller that this bus did not bind. That happens for a holder that is not
        // custom, for an item that is not a MessageInfo, or when no handler is registered for the
        // type.
        if (!(baseViewHolder instanceof MessageCustomHolder) || !(message instanceof MessageInfo)) {
            return false;
        }
        MessageCustomHolder holder = (MessageCustomHolder) baseViewHolder;
        MessageInfo info = (MessageInfo) message;
        // The raw MessageHandler type lets the wildcard-typed handler take the holder and info as
        // an unchecked call.
        MessageHandler handler = handlersByType.get(info.getMsgType());
        if (handler != null) {
            return handler.bindViewHolder(holder, info, position, payloads);
        }
        return false;
    }


    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message) {

        // Any element type other than custom returns null here.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        // 解析自定义消息的 Tag
        Integer requiredTag = IMManager.getInstance().resolveMessageCustomType(message);

        // A message whose custom type cannot be resolved yields null, not an unsupported
        // placeholder.
        if (requiredTag == null) return null;

        // O(1) 寻址：通过 Tag 查找负责工厂
        MessageHandler factory = infoFactoriesByType.get(requiredTag);

        // 如果 factory 为 null,说明该 Tag 的 Provider 没注册
        MessageInfo messageInfo = factory != null ? factory.buildData(message) : null;
        if (messageInfo == null) {
            // 没有找到对应的工厂或工厂无法处理，进入 Unsupported 角度
            messageInfo = ChatUnsupportedProvider.getInstance().buildData(message);
        }
        // Summary and common attributes are applied after the fallback, so parsed and unsupported
        // messages alike carry them.
        messageInfo.setExtra(IMManager.getInstance().getMessageSummary(message));
        MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, message);
        return messageInfo;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // A null parent returns null before any lookup.
        if (parent == null) {
            return null;
        }

        // 查找逻辑：Tag -> 负责该 Tag 的 Provider
        MessageHandler provider = handlersByType.get(viewType);
        // Only handlersByType is consulted, so a type registered only through registerHandlers
        // still gets a holder.
        if (provider != null) {
            return provider.createViewHolder(parent);
        }
        return null;
    }

    @Nullable
    @Override
    public MessageInfo createIllegalInfoFromTimMessage(V2TIMMessage message) {
        // Skips the maps and always uses IllegalMessageProvider, then attaches the same summary
        // and common attributes as the custom path.
        MessageInfo info = IllegalMessageProvider.getInstance().buildData(message);
        info.setExtra(IMManager.getInstance().getMessageSummary(message));
        MessageInfoUtil.setMessageInfoCommonAttributes(info, message);
        return info;
    }

    @Override
    public MessageInfo createJuBaoCardMessageInfo(long attentionUid) {
        return null;
    }

    @Nullable
    @Override
    public MessageInfo createJuBaoMessageInfo(Long mAppId) {
        // Delegates to the fate provider, passing the id through unchanged.
        MessageInfo messageInfo = ChatFateMessageProvider.getInstance().buildFateTip(mAppId);
        return messageInfo;
    }

    @Nullable
    @Override
    public MessageInfo createUserCardMessageInfo(long session, long fromUid) {
        // Packs session and sender into a Pair as the user card provider's input, session first.
        MessageInfo messageInfo = UserCardProvider.getInstance().buildData(new Pair<>(session, fromUid));
        return messageInfo;
    }


    public void addListener(ChatEventListener listener) {
        // There is no duplicate check, so adding a listener twice makes it receive each event
        // twice.
        listeners.add(listener);
    }


    /**
     * Declares no default bodies, so every listener must implement each event method.
     */
    public interface ChatEventListener {
        void onPreviewStart();

        void onCallDurationChanged(long duration);

        void onCallConnected();

        void onCallDeclined();

        void onCallCanceled();

        void onCallBusy();

        void onCallAccepted();

        void onSendGift();

        void onRecharge(@Nullable Long userId);

        void onMission();

        void onRedial(long userId);

        void onCallback(long userId);

        void onUserProfileUpdated(long userId);

        void onFriendAdded(long userId);

        void onMediaListLoaded(List<HeartImageAndVideoBean> beanList, long otherId, int age);

        void onGroupMembersChanged(long groupId, long userId, int role, boolean isJoined);

        void onRoomStateChanged(long roomId, int state, int type, boolean isPremium);

        void onUnreadChanged(long count);

        void onConnected();

        void onCertificationClick();

        void onKickedOff();

        void onNotice(String text);

        void onRefresh();

        void onClear();

        void onPause2();

        void onSeekProgress(long timeInMilliseconds);

        void onNameChanged(String userId, @Nullable String nickname);

        void onResume2();

        void onStatusChanged(long remoteUserId);

        void onStartRequested();

        void onStopRequested();

        void onInviteReceived(long fromUserId, String channelName);

        void onMute(long userId);

        void onSpeakerToggled();

        void onCameraToggled();

        void onHeadsetChanged(long userId);

        void onFinished();

        void onProgressChanged(int albumId);

    }

    public void removeListener(ChatEventListener listener) {
        // Removes one occurrence only; a listener added twice stays registered once.
        listeners.remove(listener);
    }


    // ==========================================
    // 事件分发：遍历监听器副本，允许回调中增删监听器
    // ==========================================

    private void onPreviewStartListener() {
        // A fresh copy is made for each event. With three listeners, one that removes itself here
        // still lets the other two run. An exception thrown by a listener stops delivery to the
        // rest.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onPreviewStart();
        }
    }

    private void onCallDurationChangedListener(long duration) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallDurationChanged(duration);
        }
    }

    private void onCallConnectedListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallConnected();
        }
    }

    private void onCallDeclinedListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallDeclined();
        }
    }

    private void onCallCanceledListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallCanceled();
        }
    }

    private void onCallBusyListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallBusy();
        }
    }

    private void onCallAcceptedListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallAccepted();
        }
    }

    private void onSendGiftListener() {
        // Fed by the fate, gift-received and call event providers alike, so listeners get the same
        // onSendGift whatever the source.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onSendGift();
        }
    }

    private void onRechargeListener(@Nullable Long userId) {
        // Fed by the fate and call event providers; the id may be null and is passed through as
        // is.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onRecharge(userId);
        }
    }

    private void onMissionListener() {
        // Fed by the fate, task reward and call event providers.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onMission();
        }
    }

    private void onRedialListener(long userId) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onRedial(userId);
        }
    }

    private void onCallbackListener(long userId) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCallback(userId);
        }
    }

    private void onUserProfileUpdatedListener(long userId) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onUserProfileUpdated(userId);
        }
    }

    private void onFriendAddedListener(long userId) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onFriendAdded(userId);
        }
    }

    private void onMediaListLoadedListener(List<HeartImageAndVideoBean> items, long userId, int position) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onMediaListLoaded(items, userId, position);
        }
    }

    private void onGroupMembersChangedListener(long roomId, long userId, int count, boolean flag) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupMembersChanged(roomId, userId, count, flag);
        }
    }

    private void onRoomStateChangedListener(long roomId, int roomType, int state, boolean flag) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onRoomStateChanged(roomId, roomType, state, flag);
        }
    }

    private void onUnreadChangedListener(long id) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadChanged(id);
        }
    }

    private void onConnectedListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onConnected();
        }
    }

    private void onCertificationClickListener() {
        // Fed by the custom message, task reward and call event providers.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCertificationClick();
        }
    }

    private void onKickedOffListener() {
        // Fed by the connection and call event providers.
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onKickedOff();
        }
    }

    private void onNoticeListener(String text) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onNotice(text);
        }
    }

    private void onRefreshListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    private void onClearListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onClear();
        }
    }

    private void onPause2Listener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onPause2();
        }
    }

    private void onSeekProgressListener(long position) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onSeekProgress(position);
        }
    }

    private void onNameChangedListener(String name, @Nullable String alias) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onNameChanged(name, alias);
        }
    }

    private void onResume2Listener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onResume2();
        }
    }

    private void onStatusChangedListener(long status) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(status);
        }
    }

    private void onStart2Listener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            // Only the call event provider's onStart2 reaches this dispatch.
            listener.onStartRequested();
        }
    }

    private void onStopListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            // Only the call event provider's onStop reaches this dispatch.
            listener.onStopRequested();
        }
    }

    private void onInviteReceivedListener(long inviterId, String text) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onInviteReceived(inviterId, text);
        }
    }

    private void onMuteListener(long userId) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onMute(userId);
        }
    }

    private void onSpeakerToggledListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onSpeakerToggled();
        }
    }

    private void onCameraToggledListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onCameraToggled();
        }
    }

    private void onHeadsetChangedListener(long state) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onHeadsetChanged(state);
        }
    }

    private void onFinishedListener() {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onFinished();
        }
    }

    private void onProgressChangedListener(int progress) {
        for (ChatEventListener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(progress);
        }
    }


    // ==========================================
    // 注册逻辑实现
    // ==========================================

    /**
     * 注册自定义消息提供者 (支持多 Tag)
     */
    public final void registerCustomFactories(List<? extends BaseMessageProvider<?, ?>> providers) {
        // 1. 同时注册为 Handler (用于 View 渲染)
        registerHandlers(providers);

        // 2. 注册到 Info Factory Map (用于数据解析)
        for (BaseMessageProvider<?, ?> p : providers) {
            // A provider that lists several types is stored under each; for example, types 3 and 4
            // would both map to the same provider.
            for (Integer type : p.getMsgTypes()) {
                // put overwrites, so the last provider registered for a type owns it.
                infoFactoriesByType.put(type, p);
            }
        }
    }

    /**
     * 注册消息处理器 (View 渲染层)
     */
    public final void registerHandlers(List<? extends MessageHandler<?, ?, ?>> handlers) {
        // Handlers join allHandlers before mapping and are never deduplicated, so registering the
        // same list twice makes stopAsync stop each handler twice.
        allHandlers.addAll(handlers);

        // Each handler maps one type. A later handler with the same type replaces the earlier one
        // here, but both stay in allHandlers.
        for (MessageHandler<?, ?, ?> handler : handlers) {
            // O(1) 映射：将 Handler 映射到它所负责的 Tag
            handlersByType.put(handler.getMsgType(), handler);
        }
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // No extra input-bar actions are offered, and the returned list cannot be modified.
        return Collections.emptyList();
    }


    @Override
    public void stopAsync() {
        // Stops handlers in registration order, including ones displaced from handlersByType; an
        // exception from one ends the loop.
        for (MessageHandler<?, ?, ?> handler : allHandlers) {
            handler.stop();
        }
    }
}
