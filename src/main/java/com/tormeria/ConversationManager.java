/*
 * Keeps the app's in-memory conversation lists in step with the IM SDK and the user data caches. A
 * full load fetches every SDK conversation and turns the C2C ones into ChatConversation objects,
 * adding cached user, city, online and intimacy data. It then drops expired ones, sorts, and
 * installs four lists through their setters. Conversation changes reported by the SDK listener
 * queue in pendingConversationsById, and scheduleSync merges them into copies of the id maps. Each
 * setter swaps in its list, rebuilds the id map under that map's lock and tells the single
 * listener. Event-bus handlers patch the lists when caches change.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.notify.MoLiaoIMUnusedNotify;
import ai.whisper.center.repository.beans.ChatConversation;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

public class ConversationManager {
    public static final String TAG = "gm0";

    /**
     * Load lifecycle. NONE holds before any load and after a failed or cancelled one, and makes
     * the list getters start a new load. LOADING is set when the refresh task runs, and while it
     * holds neither sync method starts its timer. LOADED follows a successful full load.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static ConversationManager INSTANCE;

    /**
     * Builds the instance on first call. The constructor registers event listeners, so each
     * instance created adds its own registrations.
     */
    public static ConversationManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConversationManager();
        }
        return INSTANCE;
    }

    /**
     * Each of the four lists is replaced as a whole object by its setter, which also rebuilds the
     * matching ById map. After a load, the all list holds the C2C conversations not flagged for
     * automatic removal. The c2c list holds those with missing or non-positive intimacy, the group
     * list those with positive intimacy, and the sorted list the removal candidates (see
     * buildRefreshLists).
     */
    public List<ChatConversation> allConversations = new ArrayList<>();
    public final Map<String, ChatConversation> allConversationsById = new HashMap<>();
    public List<ChatConversation> c2cConversations = new ArrayList<>();
    public final Map<String, ChatConversation> c2cConversationsById = new HashMap<>();
    public final Map<String, ChatConversation> sortedConversationsById = new HashMap<>();
    public List<ChatConversation> groupConversations = new ArrayList<>();
    public List<ChatConversation> sortedConversations = new ArrayList<>();
    public final Map<String, ChatConversation> groupConversationsById = new HashMap<>();
    /**
     * Sum of unread counts over the non-muted entries of the all list. It is kept by
     * setAllConversations through setUnreadCount.
     */
    public int unreadCount = 0;
    public int loadState = STATE_NONE;
    /**
     * Holds fire-and-forget subscriptions. onLogout disposes it and puts a fresh container in its
     * place so later calls can still add to it.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();
    /**
     * Emitters waiting for the running or next full load. The list is swapped for a new one before
     * they are resolved.
     */
    public List<SingleEmitter<Boolean>> pendingLoadCallbacks = new LinkedList<>();
    /**
     * Changes waiting for the next sync, keyed by conversation id so only the latest change per
     * conversation is kept.
     */
    public final Map<String, V2TIMConversation> pendingConversationsById = new HashMap<>();
    /**
     * The batch taken by the sync that is running. It is folded back into the map when that sync
     * fails or is disposed by a newer run.
     */
    public final List<V2TIMConversation> pendingConversations = new LinkedList<>();
    /**
     * The single receiver of every list and unread-count change. setListener replaces it, and null
     * silences notifications.
     */
    @Nullable
    public ConversationListener listener;
    @Nullable
    public Disposable3 refreshDisposable;
    @Nullable
    public Disposable3 syncDisposable;
    /**
     * Built on the first loadConversations call with a 500 argument and then reused. Every later
     * call only calls start() on it again.
     */
    @Nullable
    public TimerTask2 refreshTimer;
    /**
     * Built by whichever of scheduleSync or scheduleLightSync runs first. Both methods then start
     * this same task, so the body of the first builder is the one that runs.
     */
    @Nullable
    public TimerTask2 syncTimer;

    /**
     * Conversations with at least one unread message come first. Within the same unread state, the
     * newer time comes first and a null time goes last. Equal times, including both null, fall
     * back to ascending conversation id. For example, c1 with unread 2 at time 100 sorts before c2
     * with unread 0 at time 500. Two read conversations at times 500 and 100 keep 500 first.
     */
    public static final Comparator<ChatConversation> CONVERSATION_ORDER = (c1, c2) -> {
        if ((c1.getUnreadNum() >= 1) == (c2.getUnreadNum() >= 1)) {
            if (Objects.equals(c2.getTime(), c1.getTime())) {
                return c1.getConversationId().compareTo(c2.getConversationId());
            }
            if (c1.getTime() == null || c2.getTime() != null && c1.getTime() < c2.getTime()) {
                return 1;
            }
        } else if (!(c1.getUnreadNum() >= 1)) {
            return 1;
        }
        return -1;
    };

    /**
     * Null entries go last and pinned entries first. Between two entries with the same pin state
     * it applies the unread, time and id rules of CONVERSATION_ORDER.
     */
    public static final Comparator<ChatConversation> TOP_FIRST_ORDER = (c1, c2) -> {
        if (c1 == null) return 1;
        if (c2 == null) return -1;
        if (c1.isTop() == c2.isTop()) {
            if ((c1.getUnreadNum() >= 1) == (c2.getUnreadNum() >= 1)) {
                if (Objects.equals(c2.getTime(), c1.getTime())) {
                    return c1.getConversationId().compareTo(c2.getConversationId());
                }
                if (c1.getTime() == null || c2.getTime() != null && c1.getTime() < c2.getTime()) {
                    return 1;
                }
            } else if (!(c1.getUnreadNum() >= 1)) {
                return 1;
            }
        } else if (!c1.isTop()) {
            return 1;
        }
        return -1;
    };

    public ConversationManager() {
        ModuleRegistry.getInstance().getEventDispatcher().addListener(new ImSdkHelper.ImEventListenerAdapter() {
            @Override
            public void onGroupMemberChanged(String groupID, V2TIMGroupMemberInfo info2) {
                super.onGroupMemberChanged(groupID, info2);
                // The group IM id is parsed to the numeric id that removeGroupConversation matches
                // on. The conversation is removed from the local all list and then deleted in the
                // SDK.
                if (TextUtils.isEmpty(groupID)) return;
                disposables.add(
                        ConversationManager.this.removeGroupConversation(IdentifierUtil.parseUserIdFromImId(groupID))
                                .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
                );
            }

            @Override
            public void onGroupMembersChanged(String groupID, List<V2TIMGroupMemberInfo> memberInfoList) {
                super.onGroupMembersChanged(groupID, memberInfoList);
                // The world chat room is excluded. For any other group, the conversation is pinned
                // when the self user appears among the listed members, and the break limits this
                // to one pin request per event.
                if (TextUtils.isEmpty(groupID) || Objects.equals(MoLiaoManager.getInstance().getCachedHallConfig().getWorldChatRoom(), groupID))
                    return;
                TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                // Without a logged-in user there is no id to match members against, so nothing
                // happens.
                if (selfUser == null) return;
                long selfId = selfUser.getUserId();
                for (V2TIMGroupMemberInfo info2 : memberInfoList) {
                    if (!TextUtils.isEmpty(info2.getUserID()) &&
                            IdentifierUtil.parseIdFromImId(info2.getUserID()) == selfId) {
                        disposables.add(
                                ConversationManager.this.setGroupPinned(IdentifierUtil.parseUserIdFromImId(groupID), true)
                                        .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
                        );
                        break;
                    }
                }
            }

            @Override
            public void onGroupRevoked(String groupID) {
                super.onGroupRevoked(groupID);
                if (TextUtils.isEmpty(groupID)) return;
                disposables.add(
                        ConversationManager.this.removeGroupConversation(IdentifierUtil.parseUserIdFromImId(groupID))
                                .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
                );
            }

            @Override
            public void onConversationsChanged(List<V2TIMConversation> conversationList) {
                super.onConversationsChanged(conversationList);
                // Valid changes are only queued here. hasValid decides whether a sync is
                // scheduled, so a batch holding only invalid or non-public conversations schedules
                // nothing.
                InvalidConversationHandler handler = ServiceLocator.getInstance(InvalidConversationHandler.class);
                boolean hasValid = false;
                for (V2TIMConversation conv : conversationList) {
                    if (conv.getType() == V2TIMConversation.V2TIM_C2C) {
                        if (TextUtils.isEmpty(conv.getUserID())) {
                            handler.handleInvalidC2c(conv);
                            continue;
                        }
                        // Keyed by conversation id, so a second change to the same conversation
                        // before the sync runs replaces the first.
                        pendingConversationsById.put(conv.getConversationID(), conv);
                        hasValid = true;
                        continue;
                    }
                    // Group conversations whose type is not "Public" are ignored without being
                    // reported as invalid.
                    if (!Objects.equals(conv.getGroupType(), "Public")) continue;
                    if (TextUtils.isEmpty(conv.getGroupID())) {
                        handler.handleInvalidGroup(conv);
                        continue;
                    }
                    pendingConversationsById.put(conv.getConversationID(), conv);
                    hasValid = true;
                }
                if (hasValid) {
                    scheduleSync();
                }
            }
        });
        UserSessionManager2.getInstance().getEventBus().register(this);
        UserDataManager.getInstance().getEventBus().register(this);
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    /**
     * Returns the current list at once. When nothing has been loaded yet it also starts a full
     * load, whose result arrives later through setGroupConversations and the listener.
     */
    public List<ChatConversation> getGroupConversations() {
        if (loadState == STATE_NONE) {
            disposables.add(
                    loadConversations()
                            .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
            );
        }
        return groupConversations;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Loads every SDK conversation, then on the io scheduler asks the event dispatcher to refresh
     * user info for each C2C conversation and group info for each public group. Results go nowhere
     * except failures, which reach the default error consumer.
     */
    public void refreshMuteStatuses() {
        disposables.add(
                loadConversationList()
                        .observeOn(SchedulerProvider.io())
                        .flatMap(this::getMuteStatusesFrom)
                        .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
        );
    }

    public void refreshKnownMuteStatuses() {
        List<ChatConversation> knownUnreads = MoLiaoManager.getInstance().getUnreadConversations();
        // Without known unread conversations there is nothing to refresh.
        if (CollectionHelper.isEmpty(knownUnreads)) return;
        Map<String, List<ChatConversation>> unreadMap;
        // Only the map's keys are used below, through containsKey, so the grouped form on API 24+
        // and the single-entry form on older releases select the same conversations. With
        // duplicate ids, the older path keeps the last one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unreadMap = knownUnreads
                    .parallelStream()
                    .collect(Collectors.groupingBy(ChatConversation::getConversationId));
        } else {
            unreadMap = new HashMap<>(knownUnreads.size());
            for (ChatConversation conversation : knownUnreads) {
                unreadMap.put(conversation.getConversationId(), Collections.singletonList(conversation));
            }
        }
        disposables.add(
                loadConversationList()
                        .observeOn(SchedulerProvider.io())
                        .flatMap(list -> {
                            List<Single2<Boolean>> tasks = new ArrayList<>();
                            // Only C2C conversations and public groups whose ids are in the unread
                            // map get a refresh. Every other conversation is skipped.
                            for (V2TIMConversation c : list) {
                                if (c.getType() == V2TIMConversation.V2TIM_C2C) {
                                    if (unreadMap.containsKey(c.getConversationID())) {
                                        tasks.add(queryC2cAccount(c.getUserID()));
                                    }
                                    continue;
                                }
                                if (!Objects.equals(c.getGroupType(), "Public") || !unreadMap.containsKey(c.getConversationID()))
                                    continue;
                                tasks.add(queryGroupAccount(c.getGroupID()));
                            }
                            // With nothing to refresh it resolves to true at once, so whenAll is
                            // never handed an empty task list.
                            if (tasks.isEmpty()) {
                                return Single2.just(true);
                            }
                            return Single2.whenAll(tasks, objects -> true);
                        })
                        .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
        );
    }

    /**
     * Builds one refresh task per C2C conversation and per public group with no further filter. It
     * resolves to true once whenAll completes, or at once when no task was built.
     */
    private Single2<Boolean> getMuteStatusesFrom(List<V2TIMConversation> list) {
        List<Single2<Boolean>> tasks = new ArrayList<>();
        for (V2TIMConversation c : list) {
            if (c.getType() == V2TIMConversation.V2TIM_C2C) {
                tasks.add(queryC2cAccount(c.getUserID()));
                continue;
            }
            if (!Objects.equals(c.getGroupType(), "Public")) continue;
            tasks.add(queryGroupAccount(c.getGroupID()));
        }
        if (tasks.isEmpty()) {
            return Single2.just(true);
        }
        return Single2.whenAll(tasks, objects -> true);
    }

    /**
     * Wraps the dispatcher's refreshUserInfo for one IM user id. UserOpCallback turns success into
     * true and failure into ApiException code 1.
     */
    public final Single2<Boolean> queryC2cAccount(String userID) {
        return Single2.create(emitter -> {
                    ModuleRegistry.getInstance().getEventDispatcher()
                            .refreshUserInfo(userID, new UserOpCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Group counterpart of queryC2cAccount, through refreshGroupInfo and GroupOpCallback.
     */
    public final Single2<Boolean> queryGroupAccount(String groupID) {
        return Single2.create(emitter -> {
                    ModuleRegistry.getInstance().getEventDispatcher()
                            .refreshGroupInfo(groupID, new GroupOpCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * True maps to V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE and false to V2TIM_RECEIVE_MESSAGE. The option
     * is set for a one-element list holding the user IM id built from userId.
     */
    public Single2<Boolean> setC2cMessageSilence(long userId, boolean messageSilence) {
        return Single2.create(emitter -> {
                    V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                    manager.setC2CReceiveMessageOpt(
                            Collections.singletonList(IdentifierUtil.userImId(userId)),
                            messageSilence ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
                            new SetC2cReceiveOptCallback(this, emitter)
                    );
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * First makes sure the SDK list holds a conversation with this user, sending the notify
     * message when it does not. It then pins or unpins that conversation. On success,
     * PinC2cCallback re-sorts the local lists through updateTopState before emitting true.
     */
    public Single2<Boolean> setC2cPinned(long userId, boolean pinned) {
        return ensureC2cConversation(userId)
                .observeOn(SchedulerProvider.io())
                .flatMap(r -> Single2.create(emitter -> {
                            String conversationID = IdentifierUtil.c2cConversationId(userId);
                            V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                            manager.pinConversation(conversationID, pinned, new PinC2cCallback(this, conversationID, pinned, emitter));
                        }).subscribeOn(SchedulerProvider.io())
                );
    }

    /**
     * Group counterpart of setC2cMessageSilence, keyed by the family group IM id.
     */
    public Single2<Boolean> setGroupMessageSilence(long groupId, boolean messageSilence) {
        return Single2.create(emitter -> {
                    V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                    manager.setGroupReceiveMessageOpt(
                            IdentifierUtil.familyGroupImId(groupId),
                            messageSilence ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
                            new SetGroupReceiveOptCallback(this, emitter)
                    );
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Group counterpart of setC2cPinned. It calls ensureGroupConversation first, then
     * pinConversation on the group conversation id, with PinGroupCallback updating the local
     * lists.
     */
    public Single2<Boolean> setGroupPinned(long groupId, boolean pinned) {
        return ensureGroupConversation(groupId)
                .observeOn(SchedulerProvider.io())
                .flatMap(r -> Single2.create(emitter -> {
                            String conversationID = IdentifierUtil.groupConversationId(groupId);
                            V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                            manager.pinConversation(conversationID, pinned, new PinGroupCallback(this, conversationID, pinned, emitter));
                        }).subscribeOn(SchedulerProvider.io())
                );
    }

    /**
     * Applies the new pin state to the all, c2c and group lists and leaves the sorted list alone.
     * A setter runs only when sortConversationsWithTop returns a list. That happens only when the
     * id is present with a different pin state, so repeating the same state notifies nobody.
     */
    public final void updateTopState(String conversationId, boolean pinned) {
        List<ChatConversation> top = sortConversationsWithTop(conversationId, pinned, allConversations);
        if (top != null) {
            setAllConversations(top);
        }
        List<ChatConversation> topC2c = sortConversationsWithTop(conversationId, pinned, c2cConversations);
        if (topC2c != null) {
            setC2cConversations(topC2c);
        }
        List<ChatConversation> topGroups = sortConversationsWithTop(conversationId, pinned, groupConversations);
        if (topGroups != null) {
            setGroupConversations(topGroups);
        }
    }

    /**
     * Packs SDK conversations for buildRefreshLists. Only C2C conversations go into the result, in
     * input order, together with the numeric user ids parsed from their IM user ids.
     * fromRefreshAll and the self family id are carried along.
     */
    public final Single2<RefreshResult> buildRefreshResult(List<V2TIMConversation> conversations, boolean fromRefreshAll) {
        // Null when the self user has no family. It is passed through as currentGroupId.
        Long groupId = SelfUserManager.getInstance().getSelfFamilyId();
        List<V2TIMConversation> c2cList = new ArrayList<>();
        List<Long> allUserId = new ArrayList<>();
        V2TIMConversation groupConversation = null;
        for (V2TIMConversation c : conversations) {
            if (c.getType() == V2TIMConversation.V2TIM_C2C) {
                c2cList.add(c);
                allUserId.add(IdentifierUtil.parseIdFromImId(c.getUserID()));
            } else if (Objects.equals(c.getGroupType(), "Public")) {
                if (groupId != null && IdentifierUtil.parseUserIdFromImId(c.getGroupID()) == groupId) {
                    groupConversation = c;
                }
            }
        }
        if (c2cList.isEmpty() && (groupId == null || groupConversation == null && !fromRefreshAll)) {
            RefreshResult result = new RefreshResult();
            result.fromRefreshAll = fromRefreshAll;
            result.currentGroupId = groupId;
            result.conversations = Collections.emptyList();
            result.userIds = Collections.emptyList();
            return Single2.just(result);
        }
        RefreshResult result = new RefreshResult();
        result.fromRefreshAll = fromRefreshAll;
        result.currentGroupId = groupId;
        result.conversations = c2cList;
        result.userIds = allUserId;
        return Single2.just(result);
    }

    /**
     * Adds the subscriber's emitter to pendingLoadCallbacks and starts refreshTimer. Every emitter
     * queued before the task finishes is resolved by that one run, with true on success or with
     * the load's error on failure.
     */
    public Single2<Boolean> loadConversations() {
        return Single2.create(emitter -> {
                    pendingLoadCallbacks.add(emitter);
                    if (refreshTimer == null) {
                        refreshTimer = new TimerTask2(() -> {
                            // From here until completion, scheduleSync and scheduleLightSync leave
                            // their timer unstarted.
                            loadState = STATE_LOADING;
                            // A full load replaces everything queued for incremental sync, so the
                            // queue and any running sync are dropped first.
                            clearPending();
                            // A refresh still in flight from an earlier run is disposed, so only
                            // the newest run installs lists.
                            if (refreshDisposable != null) {
                                refreshDisposable.dispose();
                                refreshDisposable = null;
                            }
                            refreshDisposable = loadConversationList()
                                    .observeOn(SchedulerProvider.io())
                                    .flatMap(list -> buildRefreshResult(list, true))
                                    .observeOn(SchedulerProvider.io())
                                    .subscribe(result -> {
                                        // Each of the four lists passes through
                                        // splitExpiredConversations, which also deletes the
                                        // expired ones in the SDK, and is then sorted and
                                        // installed. The sorted list is sorted once more by
                                        // setSortedConversations with CONVERSATION_ORDER.
                                        RefreshLists rl = buildRefreshLists(result);
                                        Pair<List<ChatConversation>, List<ChatConversation>> p = splitExpiredConversations(rl.getAllConversations());
                                        setAllConversations(sortConversations(p.first));
                                        p = splitExpiredConversations(rl.getC2cConversations());
                                        setC2cConversations(sortConversations(p.first));
                                        p = splitExpiredConversations(rl.getGroupConversations());
                                        setGroupConversations(sortConversations(p.first));
                                        p = splitExpiredConversations(rl.getSortedConversations());
                                        setSortedConversations(sortConversations(p.first));
                                        refreshDisposable = null;
                                        loadState = STATE_LOADED;
                                        // The waiting list is swapped for a new one before the
                                        // emitters run. An emitter whose subscriber calls
                                        // loadConversations again lands in the new list and waits
                                        // for the next run.
                                        List<SingleEmitter<Boolean>> list = new ArrayList<>(pendingLoadCallbacks);
                                        pendingLoadCallbacks = new LinkedList<>();
                                        for (SingleEmitter<Boolean> e : list) {
                                            e.onSuccess(true);
                                        }
                                        // Changes that arrived during the load waited in
                                        // pendingConversationsById, because scheduleSync does not
                                        // start while loading. This call flushes them now that the
                                        // state has left LOADING.
                                        scheduleSync();
                                    }, e -> {
                                        refreshDisposable = null;
                                        // Back to NONE, so the next list getter starts another
                                        // load. Queued changes are still flushed below.
                                        loadState = STATE_NONE;
                                        List<SingleEmitter<Boolean>> list = new ArrayList<>(pendingLoadCallbacks);
                                        pendingLoadCallbacks = new LinkedList<>();
                                        for (SingleEmitter<Boolean> e2 : list) {
                                            e2.onError(e);
                                        }
                                        scheduleSync();
                                    });
                        }, 500);
                    }
                    refreshTimer.start();
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Merges queued SDK conversation changes into the current lists. The timer task is built once,
     * and every call starts it unless a full load is running.
     */
    public final void scheduleSync() {
        if (syncTimer == null) {
            syncTimer = new TimerTask2(() -> {
                // A sync still running is disposed. Its batch is still in pendingConversations and
                // is folded back into the map just below.
                if (syncDisposable != null) {
                    syncDisposable.dispose();
                    syncDisposable = null;
                }
                if (!pendingConversations.isEmpty()) {
                    for (V2TIMConversation c : pendingConversations) {
                        // Entries already in the map are newer than the interrupted batch, so they
                        // win over it.
                        if (!pendingConversationsById.containsKey(c.getConversationID())) {
                            pendingConversationsById.put(c.getConversationID(), c);
                        }
                    }
                    pendingConversations.clear();
                }
                if (pendingConversationsById.isEmpty()) return;

                // The whole map becomes this run's batch and the map is emptied, ready for changes
                // that arrive meanwhile.
                pendingConversations.addAll(pendingConversationsById.values());
                pendingConversationsById.clear();
                syncDisposable = buildRefreshResult(pendingConversations, false)
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(result -> {
                            syncDisposable = null;
                            pendingConversations.clear();
                            Pair<List<ChatConversation>, List<ChatConversation>> p;
                            RefreshLists rl = buildRefreshLists(result);
                            // Expired conversations from the batch's all, c2c and sorted lists are
                            // gathered in allExpired to be taken out of every map. Expired entries
                            // of the batch's group list are only left out.
                            p = splitExpiredConversations(rl.getAllConversations());
                            List<ChatConversation> allConversationExpired = p.first;
                            List<ChatConversation> allExpired = new LinkedList<>(p.second);
                            p = splitExpiredConversations(rl.getC2cConversations());
                            List<ChatConversation> c2cConversations = p.first;
                            allExpired.addAll(p.second);
                            p = splitExpiredConversations(rl.getSortedConversations());
                            allExpired.addAll(p.second);
                            List<ChatConversation> sortedConversations = p.first;
                            List<ChatConversation> groupConversations = splitExpiredConversations(rl.getGroupConversations()).first;
                            // Work is done on copies of the current id maps, taken under their
                            // locks. The real lists change only through the setters at the end.
                            Map<String, ChatConversation> allCopy = copyOf(allConversationsById);
                            Map<String, ChatConversation> c2cCopy = copyOf(c2cConversationsById);
                            Map<String, ChatConversation> groupCopy = copyOf(groupConversationsById);
                            Map<String, ChatConversation> sortedCopy = copyOf(sortedConversationsById);
                            boolean allChanged = false;
                            boolean c2cChanged = false;
                            boolean groupChanged = false;
                            boolean sortedChanged = false;
                            // Expired ids leave all four maps, and each map that lost something is
                            // marked changed.
                            for (ChatConversation conversation : allExpired) {
                                if (allCopy.remove(conversation.getConversationId()) != null) {
                                    allChanged = true;
                                }
                                if (c2cCopy.remove(conversation.getConversationId()) != null) {
                                    c2cChanged = true;
                                }
                                if (groupCopy.remove(conversation.getConversationId()) != null) {
                                    groupChanged = true;
                                }
                                if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                    sortedChanged = true;
                                }
                            }
                            // A kept all-list conversation replaces its all entry and leaves c2c.
                            // With missing or zero intimacy it also leaves group; otherwise it
                            // leaves sorted. For example, one whose intimacy went from 0 to 5 is
                            // put in all and removed from c2c and sorted here, then added to group
                            // by the loop over the batch's group list.
                            for (ChatConversation conversation : allConversationExpired) {
                                allCopy.put(conversation.getConversationId(), conversation);
                                allChanged = true;
                                if (c2cCopy.remove(conversation.getConversationId()) != null) {
                                    c2cChanged = true;
                                }
                                if (conversation.getC2c() == null) {
                                    continue;
                                }
                                if (conversation.getC2c().getIntimacy() == null || conversation.getC2c().getIntimacy() == 0) {
                                    if (groupCopy.remove(conversation.getConversationId()) != null) {
                                        groupChanged = true;
                                    }
                                } else {
                                    if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                        sortedChanged = true;
                                    }
                                }
                            }
                            // Runs after the all-list loop, so a conversation present in both
                            // batches ends in the c2c list too (it stays in all, as after a full
                            // load) and is taken out of group and sorted.
                            for (ChatConversation conversation : c2cConversations) {
                                c2cCopy.put(conversation.getConversationId(), conversation);
                                c2cChanged = true;
                                if (groupCopy.remove(conversation.getConversationId()) != null) {
                                    groupChanged = true;
                                }
                                if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                    sortedChanged = true;
                                }
                            }
                            // Batch entries for group and sorted are put in last, replacing older
                            // values with the same id.
                            for (ChatConversation conversation : groupConversations) {
                                groupCopy.put(conversation.getConversationId(), conversation);
                                groupChanged = true;
                            }
                            for (ChatConversation conversation : sortedConversations) {
                                sortedCopy.put(conversation.getConversationId(), conversation);
                                sortedChanged = true;
                            }
                            // Only maps that changed are turned back into lists, sorted and
                            // installed, so untouched lists keep their object and send no
                            // notification.
                            if (allChanged) {
                                setAllConversations(sortConversations(new ArrayList<>(allCopy.values())));
                            }
                            if (c2cChanged) {
                                setC2cConversations(sortConversations(new ArrayList<>(c2cCopy.values())));
                            }
                            if (groupChanged) {
                                setGroupConversations(sortConversations(new ArrayList<>(groupCopy.values())));
                            }
                            if (sortedChanged) {
                                setSortedConversations(sortConversations(new ArrayList<>(sortedCopy.values())));
                            }
                        }, e -> {
                            // On failure the batch goes back into the map, with newer queued
                            // entries winning. It waits there for the next scheduleSync call,
                            // because the timer is not restarted here.
                            syncDisposable = null;
                            for (V2TIMConversation c : pendingConversations) {
                                if (!pendingConversationsById.containsKey(c.getConversationID())) {
                                    pendingConversationsById.put(c.getConversationID(), c);
                                }
                            }
                            pendingConversations.clear();
                        });
            }, 500);

        }
        if (loadState == STATE_LOADING) return;
        syncTimer.start();
    }

    /**
     * Uses the same queueing, batching and failure handling as scheduleSync, with a different
     * merge. Because syncTimer is shared, whichever of the two methods builds it first fixes the
     * task that both then start.
     */
    public final void scheduleLightSync() {
        if (syncTimer == null) {
            syncTimer = new TimerTask2(() -> {
                if (syncDisposable != null) {
                    syncDisposable.dispose();
                    syncDisposable = null;
                }
                if (!pendingConversations.isEmpty()) {
                    for (V2TIMConversation c : pendingConversations) {
                        if (!pendingConversationsById.containsKey(c.getConversationID())) {
                            pendingConversationsById.put(c.getConversationID(), c);
                        }
                    }
                    pendingConversations.clear();
                }
                if (pendingConversationsById.isEmpty()) return;

                pendingConversations.addAll(pendingConversationsById.values());
                pendingConversationsById.clear();
                syncDisposable = buildRefreshResult(pendingConversations, false)
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(result -> {
                            syncDisposable = null;
                            pendingConversations.clear();
                            RefreshLists rl = buildRefreshLists(result);
                            Pair<List<ChatConversation>, List<ChatConversation>> p = splitExpiredConversations(rl.getAllConversations());
                            List<ChatConversation> allConversationExpired = p.first;
                            List<ChatConversation> allExpired = new LinkedList<>(p.second);
                            p = splitExpiredConversations(rl.getC2cConversations());
                            List<ChatConversation> sortedExpired = splitExpiredConversations(rl.getSortedConversations()).first;
                            List<ChatConversation> c2cConversations = p.first;
                            allExpired.addAll(p.second);
                            List<ChatConversation> groupConversations = splitExpiredConversations(rl.getGroupConversations()).first;
                            Map<String, ChatConversation> allCopy = copyOf(allConversationsById);
                            Map<String, ChatConversation> c2cCopy = copyOf(c2cConversationsById);
                            Map<String, ChatConversation> groupCopy = copyOf(groupConversationsById);
                            Map<String, ChatConversation> sortedCopy = copyOf(sortedConversationsById);
                            boolean allChanged = false;
                            boolean c2cChanged = false;
                            boolean groupChanged = false;
                            boolean sortedChanged = false;
                            for (ChatConversation conversation : allExpired) {
                                if (allCopy.remove(conversation.getConversationId()) != null) {
                                    allChanged = true;
                                }
                                if (c2cCopy.remove(conversation.getConversationId()) != null) {
                                    c2cChanged = true;
                                }
                                if (groupCopy.remove(conversation.getConversationId()) != null) {
                                    groupChanged = true;
                                }
                                if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                    sortedChanged = true;
                                }
                            }
                            // Here a kept all-list conversation leaves both c2c and sorted,
                            // whatever its intimacy. With missing or zero intimacy it also leaves
                            // group.
                            for (ChatConversation conversation : allConversationExpired) {
                                allCopy.put(conversation.getConversationId(), conversation);
                                allChanged = true;
                                if (c2cCopy.remove(conversation.getConversationId()) != null) {
                                    c2cChanged = true;
                                }
                                if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                    sortedChanged = true;
                                }
                                if (conversation.getC2c() == null) {
                                    continue;
                                }
                                if (conversation.getC2c().getIntimacy() == null || conversation.getC2c().getIntimacy() == 0) {
                                    if (groupCopy.remove(conversation.getConversationId()) != null) {
                                        groupChanged = true;
                                    }
                                } else if (conversation.getC2c().getIntimacy() != null && conversation.getC2c().getIntimacy() > 0) {
                                    if (c2cCopy.remove(conversation.getConversationId()) != null) {
                                        c2cChanged = true;
                                    }
                                    if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                        sortedChanged = true;
                                    }
                                }
                            }
                            // Runs after the all-list loop, so a conversation in both batches ends
                            // in c2c too, staying in all. Unlike scheduleSync, the sorted map is
                            // not touched here.
                            for (ChatConversation conversation : c2cConversations) {
                                c2cCopy.put(conversation.getConversationId(), conversation);
                                c2cChanged = true;
                                if (groupCopy.remove(conversation.getConversationId()) != null) {
                                    groupChanged = true;
                                }
                            }
                            // The batch's non-expired sorted entries are removed from the sorted
                            // map, not added to it. Expired entries of that list are dropped
                            // without going into allExpired.
                            for (ChatConversation conversation : sortedExpired) {
                                if (sortedCopy.remove(conversation.getConversationId()) != null) {
                                    sortedChanged = true;
                                }
                            }
                            for (ChatConversation conversation : groupConversations) {
                                groupCopy.put(conversation.getConversationId(), conversation);
                                groupChanged = true;
                            }
                            if (allChanged) {
                                allCopy.size();
                                setAllConversations(sortConversations(new ArrayList<>(allCopy.values())));
                            }
                            if (c2cChanged) {
                                setC2cConversations(sortConversations(new ArrayList<>(c2cCopy.values())));
                            }
                            if (groupChanged) {
                                setGroupConversations(sortConversations(new ArrayList<>(groupCopy.values())));
                            }
                            if (sortedChanged) {
                                setSortedConversations(sortConversations(new ArrayList<>(sortedCopy.values())));
                            }
                        }, e -> {
                            syncDisposable = null;
                            for (V2TIMConversation c : pendingConversations) {
                                if (!pendingConversationsById.containsKey(c.getConversationID())) {
                                    pendingConversationsById.put(c.getConversationID(), c);
                                }
                            }
                            pendingConversations.clear();
                        });
            }, 500);
        }
        // As in scheduleSync, nothing starts while a full load runs. The end of the load calls
        // scheduleSync instead.
        if (loadState == STATE_LOADING) return;
        syncTimer.start();
    }

    /**
     * Removes only the first sorted entry for this user and skips entries without C2C info. The
     * removal happens on a copy, so the list earlier handed to listeners stays unchanged.
     */
    public final void removeC2cFromSorted(long userId) {
        int size = sortedConversations.size();
        for (int i = 0; i < size; i++) {
            ChatConversation conversation = sortedConversations.get(i);
            if (conversation.getC2c() == null || conversation.getC2c().getUser().getUserId() != userId) {
                continue;
            }
            List<ChatConversation> list = new ArrayList<>(sortedConversations);
            list.remove(i);
            setSortedConversations(list);
            return;
        }
    }

    /**
     * Stores the given list itself, not a copy. It rebuilds the id map under its lock, so copyOf
     * never sees it half filled, then recomputes unread and notifies.
     */
    public final void setAllConversations(List<ChatConversation> conversations) {
        this.allConversations = conversations;
        synchronized (allConversationsById) {
            allConversationsById.clear();
            for (ChatConversation c : conversations) {
                allConversationsById.put(c.getConversationId(), c);
            }
        }
        // Muted conversations do not count. For example, 3 unread unmuted plus 5 unread muted
        // gives 3. onUnreadCountChanged fires, if the total changed, before onAllChanged.
        int unread = 0;
        for (ChatConversation conversation : conversations) {
            if (!conversation.isMute()) {
                unread += conversation.getUnreadNum();
            }
        }
        setUnreadCount(unread);
        if (listener != null) {
            listener.onAllChanged(this, conversations);
        }
    }

    /**
     * Sorts the given list in place with CONVERSATION_ORDER, so this list ends up unread-first
     * whatever order callers passed. A sort failure is printed and the list is stored as it came.
     */
    public final void setSortedConversations(List<ChatConversation> conversations) {
        if (!CollectionHelper.isEmpty(conversations)) {
            try {
                Collections.sort(conversations, CONVERSATION_ORDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.sortedConversations = conversations;
        synchronized (sortedConversationsById) {
            sortedConversationsById.clear();
            for (ChatConversation c : conversations) {
                sortedConversationsById.put(c.getConversationId(), c);
            }
        }
        if (listener != null) {
            listener.onSortedChanged(this, conversations);
        }
    }

    /**
     * Stores the list as given, without sorting. Callers sort it first.
     */
    public final void setC2cConversations(List<ChatConversation> conversations) {
        this.c2cConversations = conversations;
        synchronized (c2cConversationsById) {
            c2cConversationsById.clear();
            for (ChatConversation c : conversations) {
                c2cConversationsById.put(c.getConversationId(), c);
            }
        }
        if (listener != null) {
            listener.onC2cChanged(this, conversations);
        }
    }

    /**
     * Like setC2cConversations, it stores the list unsorted and rebuilds groupConversationsById
     * under its lock.
     */
    public final void setGroupConversations(List<ChatConversation> conversations) {
        this.groupConversations = conversations;
        synchronized (groupConversationsById) {
            groupConversationsById.clear();
            for (ChatConversation c : conversations) {
                groupConversationsById.put(c.getConversationId(), c);
            }
        }
        if (listener != null) {
            listener.onGroupListChanged(this, conversations);
        }
    }

    /** A copy of an id map, taken under the lock its setter holds while refilling it. */
    private static Map<String, ChatConversation> copyOf(Map<String, ChatConversation> byId) {
        synchronized (byId) {
            return new HashMap<>(byId);
        }
    }

    public void setListener(@Nullable ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * Marks every listed conversation that has unread messages as read: one-to-one ones by the
     * user's IM id, groups by the group's IM id. The SDK's read callbacks refresh the lists.
     */
    public void resetUnreadAll() {
        ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
        // Keyed by conversation id in first-seen order, so a conversation present in several lists
        // is handled once.
        Map<String, ChatConversation> unread = new LinkedHashMap<>();
        for (List<ChatConversation> list : Arrays.asList(allConversations, c2cConversations, groupConversations, sortedConversations)) {
            for (ChatConversation conversation : list) {
                if (conversation.getUnreadNum() > 0) {
                    unread.put(conversation.getConversationId(), conversation);
                }
            }
        }
        for (ChatConversation conversation : unread.values()) {
            // Entries with neither C2C nor group info are left alone.
            if (conversation.getC2c() != null) {
                imSdk.clearConversation(IdentifierUtil.userImId(conversation.getC2c().getUser().getUserId()), null);
            } else if (conversation.getGroup() != null) {
                imSdk.deleteConversation(IdentifierUtil.familyGroupImId(conversation.getGroup().getGroupId()), null);
            }
        }
    }

    /**
     * Notifies only on an actual change, so recomputing the same total stays silent.
     */
    public final void setUnreadCount(int unread) {
        if (unreadCount != unread) {
            unreadCount = unread;
            if (listener != null) {
                listener.onUnreadCountChanged(this, unread);
            }
        }
    }

    /**
     * Sorts the given list in place and returns it, so callers must pass a mutable list. A self
     * user with gender 0 gets TOP_FIRST_ORDER: pinned first, then unread, then time. Anyone else,
     * or no self user, gets pinned first and then newest time, with unread counts ignored. Sort
     * exceptions are swallowed only on the gender-0 path.
     */
    public final List<ChatConversation> sortConversations(List<ChatConversation> list) {
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser != null && selfUser.getGender() == 0) {
            try { Collections.sort(list, TOP_FIRST_ORDER); } catch (Exception e) { }
            return list;
        }
        Collections.sort(list, (c1, c2) -> {
            if (c1.isTop() == c2.isTop()) {
                if (Objects.equals(c2.getTime(), c1.getTime())) {
                    return c1.getConversationId().compareTo(c2.getConversationId());
                }
                if (c1.getTime() == null || c2.getTime() != null && c1.getTime() < c2.getTime()) {
                    return 1;
                }
            } else if (!c1.isTop()) {
                return 1;
            }
            return -1;
        });
        return list;
    }

    /**
     * Stops the refresh timer. Only when a refresh is in flight does it dispose it, return to NONE
     * and fail every waiting emitter with ApiException code -1 and the canceled message.
     */
    public final void cancelLoad() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (refreshDisposable == null) return;
        refreshDisposable.dispose();
        refreshDisposable = null;
        loadState = STATE_NONE;
        List<SingleEmitter<Boolean>> list = new ArrayList<>(pendingLoadCallbacks);
        pendingLoadCallbacks = new LinkedList<>();
        for (SingleEmitter<Boolean> e : list) {
            e.onError(new ApiException(-1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_http_canceled)));
        }
    }

    /**
     * Drops the running sync and everything queued for it. Those changes are not replayed later.
     */
    public final void clearPending() {
        if (syncDisposable != null) {
            syncDisposable.dispose();
            syncDisposable = null;
        }
        pendingConversationsById.clear();
        pendingConversations.clear();
    }

    /**
     * Returns null when the id is absent or already has this pin state. Otherwise it returns a
     * re-sorted copy in which that entry is replaced by a copy carrying the new state, so the
     * caller's list is not modified. Only the first entry with the id is checked.
     */
    @Nullable
    public final List<ChatConversation> sortConversationsWithTop(String conversationId, boolean top, List<ChatConversation> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            ChatConversation c = list.get(i);
            if (!c.getConversationId().equals(conversationId)) continue;
            if (c.isTop() != top) {
                list = new ArrayList<>(list);
                ChatConversation nc = new ChatConversation(c);
                nc.setTop(top);
                list.set(i, nc);
                return sortConversations(list);
            }
            break;
        }
        return null;
    }

    /**
     * Returns a copy of the list in which each C2C entry is replaced by a copy carrying the new
     * city when its user has extend info and the city differs. Returns null when no entry changed,
     * which callers use to skip the setter.
     */
    @Nullable
    public final List<ChatConversation> applyExtendInfo(Map<Long, TUserExtendInfo> extends1, List<ChatConversation> all) {
        all = new ArrayList<>(all);
        boolean changed = false;
        for (int i = 0, size = all.size(); i < size; i++) {
            ChatConversation conversation = all.get(i);
            if (conversation.getC2c() == null) continue;
            TUserExtendInfo ex = extends1.get(conversation.getC2c().getUser().getUserId());
            if (ex == null || Objects.equals(conversation.getC2c().getLocation(), ex.getCity())) continue;
            ChatConversation nc = new ChatConversation(conversation);
            nc.getC2c().setLocation(ex.getCity());
            changed = true;
            all.set(i, nc);
        }
        if (!changed) return null;
        return all;
    }

    /**
     * Returns a patched copy, or null when nothing changed. A C2C entry gets the map's user
     * whenever the map has one, even an equal one. Any other entry gets a new brief built from its
     * last message's sender, skipping messages sent by self, with no sender, or from
     * "administrator".
     */
    @Nullable
    public final List<ChatConversation> applyUserInfo(Map<Long, TUser> userMap, List<ChatConversation> all) {
        ImSdkHelper imManager = ModuleRegistry.getInstance().getEventDispatcher();
        all = new ArrayList<>(all);
        boolean changed = false;
        for (int i = 0, size = all.size(); i < size; i++) {
            TUser user;
            ChatConversation conversation = all.get(i);
            if (conversation.getC2c() != null) {
                user = userMap.get(conversation.getC2c().getUser().getUserId());
                if (user == null) continue;
                ChatConversation nc = new ChatConversation(conversation);
                nc.getC2c().setUser(user);
                changed = true;
                all.set(i, nc);
            } else {
                V2TIMMessage msg = conversation.getLastMessage();
                if (msg == null || msg.isSelf()) continue;
                if (TextUtils.isEmpty(msg.getSender())) continue;
                if ("administrator".equals(msg.getSender())) continue;
                user = userMap.get(IdentifierUtil.parseIdFromImId(msg.getSender()));
                if (user == null) continue;
                ChatConversation nc = new ChatConversation(conversation);
                // A locally revoked message shows only its summary. Otherwise the sender's show
                // name comes first, joined by a full-width colon: name "A" and summary "hi" give
                // "A：hi".
                if (msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    nc.setBrief(imManager.getMessageSummary(msg));
                } else {
                    nc.setBrief(user.getShowName() + "：" + imManager.getMessageSummary(msg));
                }
                changed = true;
                all.set(i, nc);
            }
        }
        if (!changed) return null;
        return all;
    }

    /**
     * Walks the all list backwards so removals do not shift entries still to visit. Each C2C entry
     * whose intimacy is missing or differs from the map's value is replaced by a copy carrying the
     * new value. The exception is a gender-0 self user's zero-intimacy entry whose last message is
     * a special custom one, which moves to the second list instead. Returns both lists after
     * splitExpiredConversations, or null when nothing changed.
     */
    @Nullable
    public final Pair<List<ChatConversation>, List<ChatConversation>> applyIntimacyToAll(Map<Long, UserIntimacy> intimacies) {
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
        List<ChatConversation> all = new ArrayList<>(allConversations);
        List<ChatConversation> autoRemoved = new LinkedList<>();
        boolean changed = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            UserIntimacy intimacy;
            ChatConversation conversation = all.get(i);
            if (conversation.getC2c() == null) continue;
            intimacy = intimacies.get(conversation.getC2c().getUser().getUserId());
            if (intimacy == null) continue;
            if (conversation.getC2c().getIntimacy() == null || conversation.getC2c().getIntimacy() != intimacy.getIntimacy()) {
                ChatConversation nc = new ChatConversation(conversation);
                nc.getC2c().setIntimacy(intimacy.getIntimacy());
                changed = true;
                if (selfUser != null && selfUser.getGender() == 0 && nc.getLastMessage() != null &&
                        imSdk.isSpecialCustomMessage(nc.getLastMessage()) &&
                        nc.getC2c().getIntimacy() != null && nc.getC2c().getIntimacy() == 0) {
                    all.remove(i);
                    autoRemoved.add(nc);
                    continue;
                }
                all.set(i, nc);
            }
        }
        if (changed) {
            return Pair.create(
                    splitExpiredConversations(all).first,
                    splitExpiredConversations(autoRemoved).first
            );
        }
        return null;
    }

    /**
     * Returns a copy with the online flag updated on C2C entries whose flag differs from the map,
     * or null when none differ.
     */
    @Nullable
    public final List<ChatConversation> applyOnlineInfo(Map<Long, UserOnlineInfo> onlineInfoMap, List<ChatConversation> all) {
        all = new ArrayList<>(all);
        boolean changed = false;
        for (int i = 0, size = all.size(); i < size; i++) {
            ChatConversation conversation = all.get(i);
            if (conversation.getC2c() == null) continue;

            UserOnlineInfo onlineInfo = onlineInfoMap.get(conversation.getC2c().getUser().getUserId());
            if (onlineInfo == null) continue;
            if (conversation.getC2c().isOnline() != onlineInfo.isOnline()) {
                ChatConversation nc = new ChatConversation(conversation);
                nc.getC2c().setOnline(onlineInfo.isOnline());
                changed = true;
                all.set(i, nc);
            }
        }
        if (changed) {
            return all;
        }
        return null;
    }

    /**
     * Walks the c2c list backwards like applyIntimacyToAll, with the opposite outcome. A changed
     * entry stays only in the gender-0, special-custom, zero-intimacy case, and every other
     * changed entry leaves and is returned in the second list. For example, intimacy 0 becoming 3
     * moves the entry out.
     */
    @Nullable
    public final Pair<List<ChatConversation>, List<ChatConversation>> applyIntimacyToFriends(Map<Long, UserIntimacy> intimacies) {
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
        List<ChatConversation> notDropped = new ArrayList<>(c2cConversations);
        List<ChatConversation> dropped = new LinkedList<>();
        boolean changed = false;
        for (int i = notDropped.size() - 1; i >= 0; i--) {
            UserIntimacy intimacy;
            ChatConversation conversation = notDropped.get(i);
            if (conversation.getC2c() == null) continue;
            intimacy = intimacies.get(conversation.getC2c().getUser().getUserId());
            if (intimacy == null) continue;
            if (conversation.getC2c().getIntimacy() == null || conversation.getC2c().getIntimacy() != intimacy.getIntimacy()) {
                ChatConversation nc = new ChatConversation(conversation);
                nc.getC2c().setIntimacy(intimacy.getIntimacy());
                changed = true;
                if (selfUser != null && selfUser.getGender() == 0 && nc.getLastMessage() != null &&
                        imSdk.isSpecialCustomMessage(nc.getLastMessage()) &&
                        nc.getC2c().getIntimacy() != null && nc.getC2c().getIntimacy() == 0) {
                    notDropped.set(i, nc);
                    continue;
                }
                notDropped.remove(i);
                dropped.add(nc);
            }
        }
        if (changed) {
            return Pair.create(
                    splitExpiredConversations(notDropped).first,
                    splitExpiredConversations(dropped).first
            );
        }
        return null;
    }

    /**
     * Turns a RefreshResult into the four lists. User, extend, online and intimacy data come from
     * UserDataManager caches for the result's user ids, with fromRefreshAll passed to the online
     * and intimacy lookups. Each conversation becomes a ChatConversation with C2C info. Those
     * whose last message isNotCareMessage are handed to deliverMessage and left out.
     */
    public final RefreshLists buildRefreshLists(RefreshResult result) {
        final boolean fromRefreshAll = result.fromRefreshAll;
        List<V2TIMConversation> conversations = result.conversations;
        // Copied because one more sender id may be appended below for the user lookup.
        List<Long> allUserIds = new ArrayList<>(result.userIds);
        V2TIMConversation groupConversation = result.currentConversation;
        List<TUserExtendInfo> extendInfos = UserDataManager.getInstance().getExtendInfos(allUserIds);
        Map<Long, TUserExtendInfo> extendInfoMap = new HashMap<>(allUserIds.size());
        for (TUserExtendInfo extendInfo : extendInfos) {
            if (extendInfo == null) continue;
            extendInfoMap.put(extendInfo.getUserId(), extendInfo);
        }
        List<UserOnlineInfo> onlineInfos = UserDataManager.getInstance().getCachedPaList(new HashSet<>(allUserIds), fromRefreshAll);
        Map<Long, Boolean> onlineMap = new HashMap<>(onlineInfos.size());
        for (UserOnlineInfo onlineInfo : onlineInfos) {
            if (onlineInfo == null) continue;
            onlineMap.put(onlineInfo.getUserId(), onlineInfo.isOnline());
        }
        List<UserIntimacy> intimacies = UserDataManager.getInstance().getCachedIntimacies(new HashSet<>(allUserIds), fromRefreshAll);
        if (CollectionHelper.isEmpty(intimacies)) {

        } else {
            for (UserIntimacy item : intimacies) {

            }
        }
        Map<Long, Double> intimacyMap = new HashMap<>(intimacies.size());
        // Each user's group names from the intimacy data, later copied onto the C2C info.
        Map<Long, Set<String>> helloMap = new HashMap<>(intimacies.size());
        for (UserIntimacy item : intimacies) {
            if (item == null) continue;
            intimacyMap.put(item.getUserId(), item.getIntimacy());
            helloMap.put(item.getUserId(), item.getGroupNames());
        }
        ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
        // Runs only when the result carries a current conversation. A last message with no sender
        // goes to the invalid-message handler. Otherwise the sender's id joins the user lookup,
        // unless the message is not-care, from self, or from "administrator".
        if (groupConversation != null) {
            V2TIMMessage lastMsg = groupConversation.getLastMessage();
            if (lastMsg != null) {
                if (TextUtils.isEmpty(lastMsg.getSender())) {
                    ServiceLocator.getInstance(InvalidConversationHandler.class).handleInvalidMessage(lastMsg);
                } else if (!imSdk.isNotCareMessage(lastMsg) &&
                        !lastMsg.isSelf() && !"administrator".equals(lastMsg.getSender())) {
                    allUserIds.add(IdentifierUtil.parseIdFromImId(lastMsg.getSender()));
                }
            }
        }
        List<TUser> userList = UserDataManager.getInstance().getCachedUsers(allUserIds);
        Map<Long, TUser> userMap = new HashMap<>();
        for (TUser user : userList) {
            if (user == null) continue;
            userMap.put(user.getUserId(), user);
        }
        List<ChatConversation> allConversations = new LinkedList<>();
        List<ChatConversation> willAutoRemoved = new LinkedList<>();
        List<ChatConversation> popularConversations = new LinkedList<>();
        List<ChatConversation> c2cFriendsConversations = new LinkedList<>();
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (CollectionHelper.isNotEmpty(conversations)) {
            for (V2TIMConversation conversation : conversations) {
                if (conversation.getLastMessage() != null && imSdk.isNotCareMessage(conversation.getLastMessage())) {
                    imSdk.deliverMessage(conversation.getLastMessage(), null);
                    continue;
                }
                ChatConversation nc = new ChatConversation();
                nc.setConversationId(conversation.getConversationID());
                long userId = IdentifierUtil.parseIdFromImId(conversation.getUserID());
                TUser user = userMap.get(userId);
                // A user missing from the cache gets a placeholder built from the id alone.
                if (user == null) {
                    user = TUser.newInstance(userId);
                }
                ChatConversation.C2cInfo c2c = new ChatConversation.C2cInfo();
                c2c.setUser(user);
                TUserExtendInfo extendInfo = extendInfoMap.get(userId);
                if (extendInfo != null) {
                    c2c.setLocation(extendInfo.getCity());
                }
                Boolean online = onlineMap.get(userId);
                // Missing online data counts as offline.
                c2c.setOnline(online != null && online);
                c2c.setIntimacy(intimacyMap.get(userId));
                c2c.setGroupNames(helloMap.get(userId));
                nc.setC2c(c2c);
                nc.setUnreadNum(conversation.getUnreadCount());
                nc.setMute(conversation.getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
                nc.setTop(conversation.isPinned());
                V2TIMMessage msg = conversation.getLastMessage();
                nc.setLastMessage(msg);
                if (msg != null) {
                    // Message timestamps are in seconds and times are kept in milliseconds, so 10
                    // becomes 10,000.
                    nc.setTime(msg.getTimestamp() * 1000L);
                    nc.setBrief(imSdk.getMessageSummary(msg));
                    // For a gender-0 self user, a conversation with non-positive intimacy whose
                    // last message is a special custom one becomes a removal candidate. It goes to
                    // willAutoRemoved instead of the all list.
                    if (selfUser != null && selfUser.getGender() == 0 &&
                            c2c.getIntimacy() != null && !(c2c.getIntimacy() > 0) &&
                            imSdk.isSpecialCustomMessage(msg)) {
                        willAutoRemoved.add(nc);
                        if (selfUser.getGender() == 1) {
                            if (!popularConversations.contains(nc)) {
                                popularConversations.add(nc);
                            }
                        }
                    } else {
                        allConversations.add(nc);
                    }
                } else {
                    // Without a last message there is no time or brief. The C2C info goes through
                    // ConversationUtils and the entry is kept in the all list.
                    ConversationUtils.fixC2cInfo(nc.getC2c());
                    allConversations.add(nc);
                }
                // Positive intimacy puts a copy in c2cFriendsConversations. Everything else goes
                // to popularConversations, removal candidates included.
                if (c2c.getIntimacy() != null && c2c.getIntimacy() > 0) {
                    c2cFriendsConversations.add(new ChatConversation(nc));
                } else {
                    if (!popularConversations.contains(nc)) {
                        popularConversations.add(nc);
                    }
                }
            }
        }
        // Drops from popularConversations any entry whose id also appears in
        // c2cFriendsConversations, so no id sits in both.
        if (CollectionHelper.isNotEmpty(c2cFriendsConversations) && CollectionHelper.isNotEmpty(popularConversations)) {
            for (ChatConversation conversation : c2cFriendsConversations) {
                for (Iterator<ChatConversation> ite = popularConversations.iterator(); ite.hasNext(); ) {
                    ChatConversation old = ite.next();
                    if (conversation.getConversationId().equals(old.getConversationId())) {
                        ite.remove();
                    }
                }
            }
        }
        if (CollectionHelper.isNotEmpty(popularConversations) && CollectionHelper.isNotEmpty(c2cFriendsConversations)) {
            for (ChatConversation conversation : popularConversations) {
                for (Iterator<ChatConversation> ite = c2cFriendsConversations.iterator(); ite.hasNext(); ) {
                    ChatConversation old = ite.next();
                    if (conversation.getConversationId().equals(old.getConversationId())) {
                        ite.remove();
                    }
                }
            }
        }
        // willAutoRemoved is installed as the sorted list, popularConversations as the c2c list,
        // and c2cFriendsConversations as the group list.
        RefreshLists lists = new RefreshLists();
        lists.setAllConversations(allConversations);
        lists.setSortedConversations(willAutoRemoved);
        lists.setC2cConversations(popularConversations);
        lists.setGroupConversations(c2cFriendsConversations);

        return lists;
    }

    /**
     * Sends one custom message, the JSON of a freshly initialised MoLiaoIMUnusedNotify, from the
     * self user to userId. C2cSendCallback passes the sent message to deliverMessage before
     * emitting true. Without a logged-in user it fails with ApiException code 1.
     */
    public final Single2<Boolean> sendC2cNotifyMessage(long userId) {
        return Single2.create(emitter -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self == null) {
                        emitter.onError(new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_http_code_failed)));
                        return;
                    }
                    V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                    V2TIMMessage message = manager.createCustomMessage(
                            new Gson().toJson(new MoLiaoIMUnusedNotify().init()).getBytes());
                    String selfImId = IdentifierUtil.userImId(self.getUserId());
                    ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
                    imSdk.sendMessageToUser(message, IdentifierUtil.userImId(userId), selfImId, new C2cSendCallback(this, imSdk, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Resolves true when the SDK list already holds a C2C conversation with this numeric user id.
     * Otherwise it sends the notify message to that user and resolves with the send's result.
     */
    public final Single2<Boolean> ensureC2cConversation(long userId) {
        return loadConversationList()
                .observeOn(SchedulerProvider.io())
                .flatMap(list -> {
                    for (V2TIMConversation conv : list) {
                        if (conv.getType() == V2TIMConversation.V2TIM_C2C && IdentifierUtil.parseIdFromImId(conv.getUserID()) == userId) {
                            return Single2.just(true);
                        }
                    }
                    return sendC2cNotifyMessage(userId);
                });
    }


    /**
     * Group version of sendC2cNotifyMessage. It sends to the family group IM id through
     * GroupSendCallback.
     */
    public final Single2<Boolean> sendGroupNotifyMessage(long groupId) {
        return Single2.create(emitter -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self == null) {
                        emitter.onError(new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_http_code_failed)));
                        return;
                    }
                    V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                    V2TIMMessage message = manager.createCustomMessage(
                            new Gson().toJson(new MoLiaoIMUnusedNotify().init()).getBytes());
                    String selfImId = IdentifierUtil.userImId(self.getUserId());
                    ImSdkHelper imSdk = ModuleRegistry.getInstance().getEventDispatcher();
                    imSdk.sendMessageToGroup(message, IdentifierUtil.familyGroupImId(groupId), selfImId, new GroupSendCallback(this, imSdk, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }


    /**
     * Matches only public group conversations whose parsed group id equals groupId. When none
     * matches, it sends the group notify message.
     */
    public final Single2<Boolean> ensureGroupConversation(long groupId) {
        return loadConversationList()
                .observeOn(SchedulerProvider.io())
                .flatMap(list -> {
                    for (V2TIMConversation conv : list) {
                        if (conv.getType() == V2TIMConversation.V2TIM_GROUP &&
                                Objects.equals(conv.getGroupType(), "Public") &&
                                IdentifierUtil.parseUserIdFromImId(conv.getGroupID()) == groupId) {
                            return Single2.just(true);
                        }
                    }
                    return sendGroupNotifyMessage(groupId);
                });
    }

    /**
     * The first all-list entry for this group is removed at once, on the call itself, and only the
     * all list is touched locally. The SDK delete goes through the returned Single2.
     */
    public final Single2<Boolean> removeGroupConversation(long groupId) {
        for (int i = 0, size = allConversations.size(); i < size; i++) {
            ChatConversation conversation = allConversations.get(i);
            if (conversation.getGroup() == null) continue;
            if (conversation.getGroup().getGroupId() == groupId) {
                List<ChatConversation> list = new ArrayList<>(allConversations);
                list.remove(i);
                setAllConversations(list);
                break;
            }
        }
        return deleteConversation2(IdentifierUtil.groupConversationId(groupId));
    }

    /**
     * Deletes one conversation by SDK conversation id. DeleteConversationCallback resolves it to
     * true or fails it with ApiException code 1.
     */
    public final Single2<Boolean> deleteConversation2(String conversationId) {
        return Single2.create(emitter -> {
                    V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                    manager.deleteConversation(conversationId, new DeleteConversationCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * When the user's conversation is in the all list, it is removed there and from the group and
     * sorted lists. Otherwise it is removed from the c2c and sorted lists. Either way, the SDK
     * conversation is then deleted through the returned Single2.
     */
    public Single2<Boolean> removeC2cConversation(long userId) {
        boolean found = false;
        for (int i = 0, size = allConversations.size(); i < size; i++) {
            ChatConversation conversation = allConversations.get(i);
            if (conversation.getC2c() == null) continue;
            if (conversation.getC2c().getUser().getUserId() == userId) {
                found = true;
                List<ChatConversation> list = new ArrayList<>(allConversations);
                list.remove(i);
                setAllConversations(list);
                // This loop reuses i and size. The outer loop breaks right after, so it never
                // reads their new values.
                for (i = 0, size = groupConversations.size(); i < size; i++) {
                    conversation = groupConversations.get(i);
                    if (conversation.getC2c() == null) continue;
                    if (conversation.getC2c().getUser().getUserId() == userId) {
                        list = new ArrayList<>(groupConversations);
                        list.remove(i);
                        setGroupConversations(list);
                        break;
                    }
                }
                removeC2cFromSorted(userId);
                break;
            }
        }
        if (!found) {
            for (int i = 0, size = c2cConversations.size(); i < size; i++) {
                ChatConversation conversation = c2cConversations.get(i);
                if (conversation.getC2c() == null) continue;
                if (conversation.getC2c().getUser().getUserId() == userId) {
                    List<ChatConversation> list = new ArrayList<>(c2cConversations);
                    list.remove(i);
                    setC2cConversations(list);
                    break;
                }
            }
            removeC2cFromSorted(userId);
        }
        return deleteConversation2(IdentifierUtil.c2cConversationId(userId));
    }

    /**
     * Each login starts a full load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        disposables.add(
                loadConversations()
                        .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
        );
    }

    /**
     * Stops queued and running work, disposes every tracked subscription and replaces the
     * container. It then empties each non-empty list, so the listener hears only about lists that
     * had content. Emptying the all list also brings the unread count to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        clearPending();
        cancelLoad();
        disposables.dispose();
        disposables = new CompositeDisposable2();
        if (!allConversations.isEmpty()) {
            setAllConversations(Collections.emptyList());
        }
        if (!c2cConversations.isEmpty()) {
            setC2cConversations(Collections.emptyList());
        }
        if (!sortedConversations.isEmpty()) {
            setSortedConversations(Collections.emptyList());
        }
        if (!groupConversations.isEmpty()) {
            setGroupConversations(Collections.emptyList());
        }
    }

    /**
     * Patches the all, c2c and group lists with new cities. The sorted list is not patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExtendInfoMemoryCacheChanged(UserExtendInfoList2 event) {
        List<TUserExtendInfo> list = event.getData();
        Map<Long, TUserExtendInfo> extendInfoMap = new HashMap<>(list.size());
        for (TUserExtendInfo info : list) {
            extendInfoMap.put(info.getUserId(), info);
        }
        List<ChatConversation> all = applyExtendInfo(extendInfoMap, allConversations);
        if (all != null) {
            setAllConversations(all);
        }
        List<ChatConversation> c2c = applyExtendInfo(extendInfoMap, c2cConversations);
        if (c2c != null) {
            setC2cConversations(c2c);
        }
        List<ChatConversation> groups = applyExtendInfo(extendInfoMap, groupConversations);
        if (groups != null) {
            setGroupConversations(groups);
        }
    }

    /**
     * Patches all four lists, each only when applyUserInfo reports a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        List<TUser> list = event.getData();
        Map<Long, TUser> userMap = new HashMap<>(list.size());
        for (TUser user : list) {
            userMap.put(user.getUserId(), user);
        }
        List<ChatConversation> all = applyUserInfo(userMap, allConversations);
        if (all != null) {
            setAllConversations(all);
        }
        List<ChatConversation> c2c = applyUserInfo(userMap, c2cConversations);
        if (c2c != null) {
            setC2cConversations(c2c);
        }
        List<ChatConversation> groups = applyUserInfo(userMap, groupConversations);
        if (groups != null) {
            setGroupConversations(groups);
        }
        List<ChatConversation> sorted = applyUserInfo(userMap, sortedConversations);
        if (sorted != null) {
            setSortedConversations(sorted);
        }
    }

    /**
     * Recomputes intimacy in the all and c2c lists and moves entries between them. It then
     * rebuilds the group list from the intimate all-list entries and takes those entries out of
     * the sorted list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIntimacyInfoMemoryCacheChanged(UserIntimacyInfoMemoryCacheChangedEvent event) {
        Objects.toString(event.getIntimacies());
        List<UserIntimacy> list = event.getIntimacies();
        Map<Long, UserIntimacy> intimacyMap = new HashMap<>(list.size());
        for (UserIntimacy intimacy : list) {
            intimacyMap.put(intimacy.getUserId(), intimacy);
        }
        Pair<List<ChatConversation>, List<ChatConversation>> allResult = applyIntimacyToAll(intimacyMap);
        Pair<List<ChatConversation>, List<ChatConversation>> friendsResult = applyIntimacyToFriends(intimacyMap);
        if (allResult == null && friendsResult == null) {
            return;
        }
        // Conversations moved out of one list are appended to the other one, unless it holds them already
        List<ChatConversation> newAll = null;
        List<ChatConversation> newC2c = null;
        // Only the c2c list changed. Its survivors become the new c2c list, and the entries that
        // left it are added to a copy of the all list.
        if (allResult == null) {
            newC2c = friendsResult.first;
            if (!friendsResult.second.isEmpty()) {
                newAll = new ArrayList<>(allConversations);
                addMissing(newAll, friendsResult.second);
            }
        } else {
            // The all list changed, so its survivors become the new all list. Its removal
            // candidates join the c2c list, a copy of the current one when the c2c list itself did
            // not change.
            newAll = allResult.first;
            if (friendsResult == null) {
                if (!allResult.second.isEmpty()) {
                    newC2c = new ArrayList<>(c2cConversations);
                    addMissing(newC2c, allResult.second);
                }
            } else {
                newC2c = friendsResult.first;
                if (!allResult.second.isEmpty()) {
                    addMissing(newC2c, allResult.second);
                }
                if (!friendsResult.second.isEmpty()) {
                    addMissing(newAll, friendsResult.second);
                }
            }
        }
        // Each entry with positive intimacy is copied here. It is also removed from the live
        // sorted list, which is then installed again.
        List<ChatConversation> intimateConversations = new LinkedList<>();
        if (newAll != null) {
            setAllConversations(sortConversations(newAll));
            for (ChatConversation conversation : newAll) {
                if (conversation.getC2c() != null && conversation.getC2c().getIntimacy() != null
                        && conversation.getC2c().getIntimacy() > 0) {
                    intimateConversations.add(new ChatConversation(conversation));
                    List<ChatConversation> sorted = getSortedConversations();
                    if (sorted.remove(conversation)) {
                        setSortedConversations(sorted);
                    }
                }
            }
        }
        if (newC2c != null) {
            setC2cConversations(sortConversations(newC2c));
        }
        // The group list is replaced by the intimate entries in newAll's sorted order. When there
        // are none, a non-empty group list is emptied, which also happens when newAll stayed null.
        if (!intimateConversations.isEmpty()) {
            setGroupConversations(intimateConversations);
            return;
        }
        if (!groupConversations.isEmpty()) {
            setGroupConversations(intimateConversations);
        }
    }

    /**
     * Appends each moved conversation whose id is not already in the list, comparing against every
     * entry. The appended order follows moved, and both callers sort afterwards.
     */
    private static void addMissing(List<ChatConversation> list, List<ChatConversation> moved) {
        for (ChatConversation conversation : moved) {
            boolean held = false;
            for (ChatConversation old : list) {
                held |= old.getConversationId().equals(conversation.getConversationId());
            }
            if (!held) {
                list.add(conversation);
            }
        }
    }

    /**
     * Patches the all, c2c and group lists. The sorted list keeps its online flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOnlineInfoMemoryCacheChanged(UserOnlineInfoMemoryCacheChangedEvent event) {
        List<UserOnlineInfo> list = event.getOnlineInfos();
        Map<Long, UserOnlineInfo> onlineInfoMap = new HashMap<>(list.size());
        for (UserOnlineInfo onlineInfo : list) {
            onlineInfoMap.put(onlineInfo.getUserId(), onlineInfo);
        }
        List<ChatConversation> all = applyOnlineInfo(onlineInfoMap, allConversations);
        if (all != null) {
            setAllConversations(all);
        }
        List<ChatConversation> c2c = applyOnlineInfo(onlineInfoMap, c2cConversations);
        if (c2c != null) {
            setC2cConversations(c2c);
        }
        List<ChatConversation> groups = applyOnlineInfo(onlineInfoMap, groupConversations);
        if (groups != null) {
            setGroupConversations(groups);
        }
    }

    /**
     * Splits the list into kept and expired. Non-C2C entries, entries without a last message and
     * entries with no intimacy are kept. A C2C entry expires when its last message is at least
     * getConversationETh hours old and its intimacy is not above intimacyLimit. Empty input
     * returns the same list with an empty one.
     */
    public final Pair<List<ChatConversation>, List<ChatConversation>> splitExpiredConversations(List<ChatConversation> conversations) {
        if (conversations.isEmpty()) {
            return Pair.create(conversations, Collections.emptyList());
        }
        List<ChatConversation> notExpired = new LinkedList<>();
        List<ChatConversation> list = new LinkedList<>();
        long now = AppConfigHolder.getInstance().getCurrentTime();
        // Hours to milliseconds: 24 gives 86,400,000. With now at 100,000,000 ms and a message at
        // 10,000 s (10,000,000 ms), the age is 90,000,000 and meets that threshold.
        long config = AppConfigHolder.getInstance().getConfigResponse().getData().getConversationETh() * 3600000L;
        double intimacyLimit = AppConfigHolder.getInstance().getConfigResponse().getData().getIntimacyLimit();
        for (ChatConversation conversation : conversations) {
            if (conversation.getC2c() != null) {
                V2TIMMessage lastMsg = conversation.getLastMessage();
                if (lastMsg != null &&
                        (now - lastMsg.getTimestamp() * 1000L) >= config &&
                        conversation.getC2c().getIntimacy() != null && !(conversation.getC2c().getIntimacy() > intimacyLimit)
                ) {
                    // The SDK delete starts as a side effect of splitting, so every caller deletes
                    // whatever it treats as expired.
                    disposables.add(
                            deleteConversation2(conversation.getConversationId())
                                    .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
                    );
                    list.add(conversation);
                } else {
                    notExpired.add(conversation);
                }
            } else {
                notExpired.add(conversation);
            }
        }
        return Pair.create(notExpired, list);
    }

    /**
     * Resolves true when the user's receive option is not-notify. C2cReceiveOptCallback reads the
     * first returned entry.
     */
    public Single2<Boolean> isC2cMuted(long userId) {
        return Single2.create(emitter -> {
                    V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                    manager.getC2CReceiveMessageOpt(
                            Collections.singletonList(IdentifierUtil.userImId(userId)),
                            new C2cReceiveOptCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Resolves to the conversation's pinned flag. A failed lookup resolves to false rather than to
     * an error.
     */
    public Single2<Boolean> isC2cPinned(long userId) {
        return Single2.create(emitter -> {
                    V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                    manager.getConversation(IdentifierUtil.c2cConversationId(userId), new PinnedStateCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Fetches from offset 0 with count Integer.MAX_VALUE in one call. ConversationListCallback
     * drops conversations missing their user or group id before emitting.
     */
    public final Single2<List<V2TIMConversation>> loadConversationList() {
        return Single2.create(emitter -> {
                    V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                    //加载所有会话
                    manager.getConversationList(0L, Integer.MAX_VALUE, new ConversationListCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Returns the current list at once and starts a load when nothing has been loaded yet.
     */
    public List<ChatConversation> getAllConversations() {
        if (loadState == STATE_NONE) {
            disposables.add(
                    loadConversations()
                            .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
            );
        }
        return allConversations;
    }

    /**
     * Returns the live list. onUserIntimacyInfoMemoryCacheChanged removes entries from it in place
     * before installing it again.
     */
    public List<ChatConversation> getSortedConversations() {
        if (loadState == STATE_NONE) {
            disposables.add(
                    loadConversations()
                            .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
            );
        }
        return sortedConversations;
    }

    /**
     * Returns the current c2c list, starting a load first when the state is NONE.
     */
    public List<ChatConversation> getC2cConversations() {
        if (loadState == STATE_NONE) {
            disposables.add(
                    loadConversations()
                            .subscribe(AppSchedulers.getDefaultErrorConsumer(), e -> {})
            );
        }
        return c2cConversations;
    }

    /**
     * Called from the setters, on the thread that runs them, with the very list just stored.
     */
    public interface ConversationListener {
        void onGroupListChanged(ConversationManager conversationManager, List<ChatConversation> conversations);

        void onUnreadCountChanged(ConversationManager conversationManager, int unread);

        void onSortedChanged(ConversationManager conversationManager, List<ChatConversation> conversations);

        void onC2cChanged(ConversationManager conversationManager, List<ChatConversation> conversations);

        void onAllChanged(ConversationManager conversationManager, List<ChatConversation> conversations);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {

    }

    /**
     * Reads the first group info result for the family group IM id. True means its receive option
     * is not-notify.
     */
    public Single2<Boolean> isGroupMuted(long groupId) {
        return fetchGroupsInfo(Collections.singletonList(IdentifierUtil.familyGroupImId(groupId)))
                .map(resultList -> {
                    V2TIMGroupInfoResult r = resultList.get(0);
                    V2TIMGroupInfo i = r.getGroupInfo();
                    return i.getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE;
                });
    }

    /**
     * Same as isC2cPinned but for the group conversation id. Errors resolve to false.
     */
    public Single2<Boolean> isGroupPinned(long groupId) {
        return Single2.create(emitter -> {
                    V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                    manager.getConversation(IdentifierUtil.groupConversationId(groupId), new GroupPinnedStateCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * GroupInfoCallback passes the SDK's result list through unchanged, or fails with ApiException
     * code 1.
     */
    public final Single2<List<V2TIMGroupInfoResult>> fetchGroupsInfo(List<String> imGroupId) {
        return Single2.create(emitter -> {
                    V2TIMGroupManager manager = V2TIMManager.getGroupManager();
                    manager.getGroupsInfo(imGroupId, new GroupInfoCallback(this, emitter));
                })
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Carries buildRefreshResult's output to buildRefreshLists. fromRefreshAll is passed on to the
     * online and intimacy cache lookups.
     */
    public static class RefreshResult {
        public boolean fromRefreshAll;
        @Nullable
        public Long currentGroupId;
        public List<V2TIMConversation> conversations;
        public List<Long> userIds;
        @Nullable
        public V2TIMConversation currentConversation;
        @Nullable
        public V2TIMGroupInfoResult groupInfo;
    }
}
