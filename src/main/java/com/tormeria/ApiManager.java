/*
 * Acts as one app-wide entry point that forwards calls to API classes, caches and other managers,
 * and returns their work as Single2 pipelines. Many loaders first fetch a page of ids from the
 * server. They then zip in user records, extend info, voice, video or online status, and merge
 * these into view models by list index or by user id. Configs follow a get-cached-else-fetch
 * pattern, and each fetch path stores its result in the matching cache. Callbacks from other
 * managers, and numbered topic messages handed to onResult, are re-posted as events on this
 * manager's own bus. Subscriptions kept in disposables are dropped on logout.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TConversation;
import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.HttpResponseBaseBean;
import ai.whisper.center.http.modules.base.user.bags.beans.ItemsNumBean;
import ai.whisper.center.http.modules.base.user.level.beans.RankListBean;
import ai.whisper.center.http.modules.base.user.mine.beans.RandomNicknameBean;
import ai.whisper.center.http.modules.base.user.sign.bean.SignInBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.NearbyBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.NewComerBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.RecommendBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.BatchBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.CountBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GreetingBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GreetingUpdateBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.HeartbeatBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.StatusBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.LikeBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusParamBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.IntimacyBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.PriceBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.RandomVideoMatchUserBean;
import ai.whisper.center.http.modules.business.moliao.im.common.beans.AccostBean;
import ai.whisper.center.http.modules.business.moliao.im.common.beans.StickersBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.GeneralPriceBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBeanNew;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.ResetPriceConfigBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.VideoPriceBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.VoicePriceBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.BagGiftBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.GiftBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.JoinBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.MessageHistoryBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.recharge.beans.HammerBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans.StateBean;
import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.TypeBean;
import ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BanListBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BanStateBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BlockListBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.CallFreeSetting;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.FeedbackBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.GuardOthersBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.GuardSelfBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.ShowGuardBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.BindCodeListBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.IncomeDetailBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.RewardRankListBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UserInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.medal.beans.OwnedBean;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.RatingBean;
import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.UploadBean;
import ai.whisper.center.http.modules.business.moliao.user.vip.beans.PrivilegesBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.ListBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.ResetNewVisitorsBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.TimeBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.VisitBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.HaveBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InviteBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.PurchaseBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.SettingBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.ViewBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.MoLiaoMQTTCharmLevelChangedNotify;
import ai.whisper.center.notify.MoLiaoMQTTInvitationRewardNotify;
import ai.whisper.center.notify.MoLiaoMQTTLevelChangedNotify;
import ai.whisper.center.notify.MoLiaoMQTTMedalGottenNotify;
import ai.whisper.center.notify.RoomSendGiftNotify;
import ai.whisper.center.notify.base.GiftBaseInfo;
import ai.whisper.center.proxy.beans.MoLiaoUserTagsBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.center.repository.beans.ChatConversation;
import ai.whisper.center.repository.beans.MoLiaoGetResLikeStatusParamBean;
import ai.whisper.center.repository.beans.MoLiaoInvitationIncomeDetailBean;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getEventBus comes from BaseManager, and implementing ResultCallback is what lets topic messages
 * reach onResult. getInstance stores a MoLiaoManager, so the live object is of that subclass. Its
 * construction still runs the listener wiring in the constructor below before any caller gets the
 * reference.
 */
public class ApiManager extends BaseManager implements ResultCallback {
    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * object to other threads. peekInstance reads this field directly without taking the lock.
     */
    public static volatile ApiManager instance;

    public static final String TAG = "px4";

    /**
     * Uses double-checked locking: only the first caller builds the instance, and later calls
     * return the same object without locking. The conversation listener is installed inside the
     * lock, right after the instance is assigned, so each conversation callback fires on a manager
     * that already exists.
     */
    public static ApiManager getInstance() {
        if(instance == null) {
            synchronized(ApiManager.class) {
                if(instance == null) {
                    instance = new MoLiaoManager();
                    // Each ConversationManager callback maps to its own event type. Group list
                    // changes become IntimacyConversationsChangedEvent, sorted changes become
                    // CustomConversationsChangedEvent, c2c changes become
                    // GreetConversationsChangedEvent, and full changes become
                    // ConversationsChangedEvent. The unread count becomes
                    // ConversationTotalUnreadNumChangedEvent. The bodies reach the manager through
                    // peekInstance, which is already non-null because instance is assigned before
                    // setListener runs.
                    ConversationManager.getInstance().setListener(new ConversationManager.ConversationListener() {
                        @Override
                        public void onGroupListChanged(ConversationManager manager, List<ChatConversation> list) {
                            ApiManager.peekInstance().getEventBus().post(new IntimacyConversationsChangedEvent(list));
                        }

                        @Override
                        public void onUnreadCountChanged(ConversationManager manager, int i) {
                            ApiManager.peekInstance().getEventBus().post(new ConversationTotalUnreadNumChangedEvent(i));
                        }

                        @Override
                        public void onSortedChanged(ConversationManager manager, List<ChatConversation> list) {
                            ApiManager.peekInstance().getEventBus().post(new CustomConversationsChangedEvent(list));
                        }

                        @Override
                        public void onC2cChanged(ConversationManager manager, List<ChatConversation> list) {
                            ApiManager.peekInstance().getEventBus().post(new GreetConversationsChangedEvent(list));
                        }

                        @Override
                        public void onAllChanged(ConversationManager manager, List<ChatConversation> list) {
                            ApiManager.peekInstance().getEventBus().post(new ConversationsChangedEvent(list));
                        }
                    });
                }
            }
        }
        return instance;
    }

    /**
     * Never creates anything. It returns null until getInstance has completed once, so callers
     * that may run first must use getInstance instead.
     */
    public static ApiManager peekInstance() {
        return instance;
    }

    /**
     * One-shot flag. setMessageReward sets it and consumeMessageReward clears it, so each true
     * value is reported to one consumer only.
     */
    public boolean messageRewardPending = false;
    /**
     * Tracks the user saves started in onResult. onLogout disposes it and assigns a new container,
     * so the field's value changes over time and callers should read it fresh rather than keep a
     * copy of the reference.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();
    /**
     * Kept only in this in-memory field, written by setCscOpened and read by isCscOpened; nothing
     * in this class stores it elsewhere.
     */
    public boolean cscOpened = false;
    public boolean customConversationsChanged = false;

    public ApiManager() {
        // The returned object is discarded, so this call only makes sure the quick-words singleton
        // has been obtained before the methods below use it.
        QuickWordsManager.getInstance();
        SettingsManager.getInstance().getEventBus().register(this);
        HallConfigCache.getInstance().getEventBus().register(this);
        DicsCache.getInstance().getEventBus().register(this);
        // Each visitor-count change is re-posted as a NewVisitorNumChangedEvent that carries the
        // new count; the source argument is ignored.
        VisitorCountManager.getInstance().setListener((source, count) -> this.getEventBus().post(
                new NewVisitorNumChangedEvent(count)
        ));
        UserSessionManager2.getInstance().addHandler(this);
        // Every TaskListener callback is forwarded to the bus. Five of them wrap their argument in
        // a new event type, while onRewardNotice posts the UserTaskCompletedEvent it receives
        // unchanged.
        HallTaskManager.getInstance().addListener(new HallTaskManager.TaskListener() {
            @Override
            public void onTaskItemsChanged(List<TaskItem> list) {
                ApiManager.this.getEventBus().post(new MoLiaoMessageTasksChangedEvent(list));
            }

            @Override
            public void onTaskListChanged(TaskListState taskListState) {
                ApiManager.this.getEventBus().post(new MoLiaoTaskListChangedEvent(taskListState));
            }

            @Override
            public void onPeriodTaskChanged(@Nullable PeriodTaskInfo periodTaskInfo) {
                ApiManager.this.getEventBus().post(new MoLiaoHomeTaskChangedEvent(periodTaskInfo));
            }

            @Override
            public void onTaskStatusesChanged(List<TaskStatus> list) {
                ApiManager.this.getEventBus().post(new MoLiaoUserInfoTasksChangedEvent(list));
            }

            @Override
            public void onRewardNotice(UserTaskCompletedEvent userTaskCompletedEvent) {
                ApiManager.this.getEventBus().post(userTaskCompletedEvent);
            }

            @Override
            public void onDailyTaskChanged(@Nullable DailyTaskInfo rewardInfo) {
                ApiManager.this.getEventBus().post(new MoLiaoChatTaskChangedEvent(rewardInfo));
            }
        });
        // Subscribes to the session manager's bus in addition to the handler registration above.
        // Events posted on either channel can therefore reach this object.
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    /**
     * Turns a RoomSendGiftNotify into a GiftSendEvent and posts it. This happens only when the
     * hall config is cached and knows the gift id. When a source gift is present, its id must be
     * known as well. For example, with no cached config nothing is posted, and a gift whose source
     * id is missing from the config is dropped silently.
     */
    private void dispatchGiftNotify(RoomSendGiftNotify msg, boolean forceBigLottery) {
        ConfigBean config = getCachedHallConfig();
        if(config != null && config.getGiftById(msg.getData().getGift().getId()) != null) {
            GiftBaseInfo srcGift = msg.getData().getSrcGift();
            if(srcGift == null || config.getGiftById(srcGift.getId()) != null) {
                GiftSendEvent.Data data = new GiftSendEvent.Data();
                data.setSender(msg.getData().getSender());
                data.setGift(msg.getData().getGift());
                data.setAmount(msg.getData().getAmount());
                data.setReceiver(msg.getData().getReceiver());
                data.setPrice(msg.getData().getPrice());
                data.setLottery(msg.getData().getLottery());
                data.setSrcGift(msg.getData().getSrcGift());
                // extra is always cleared, and forceBigLottery comes straight from the caller.
                // Every caller in this class passes false.
                data.setExtra(null);
                data.setForceBigLottery(forceBigLottery);
                GiftSendEvent msg2 = new GiftSendEvent();
                msg2.setTime(msg.getTime());
                msg2.setType(msg.getType());
                msg2.setData(data);
                this.getEventBus().post(msg2);
            }
        }
    }

    /**
     * Zips the self user, the price config and the rating, picks the price row for the user's own
     * level, then builds general-price items (type 0). This is the only one of the three price
     * loaders that copies tactics into the result. It also sets tactics to 0 when the config has
     * no price rows.
     */
    public Single2<TacticsConfig> loadPriceSettingsByCharm() {
        return Single2.zip(
                SelfUserManager.getInstance().fetchSelfUser(),
                this.getPriceConfig(),
                SelfUserManager.getInstance().getRating(),
                (atUser, bean, ratingBean) -> new Object[]{atUser, bean, ratingBean}
        ).map(os -> {
            // The zip packs its three results into an Object[] in argument order: user, config,
            // rating. The casts must keep these indexes aligned with the zip arguments.
            TUser commentUser = (TUser) os[0];
            RatingBean ratingBean = (RatingBean) os[2];
            ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean bean = (ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean) os[1];
            // With no price rows, the method returns at once, because buildPriceItems reads the
            // last row of the price list and needs at least one.
            if(bean.getPrices().isEmpty()) {
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(Collections.EMPTY_LIST);
                tacticsConfig.setTactics(0);
                return tacticsConfig;
            } else {
                // selfBean stays null when no row matches. buildPriceItems then adds no own-level
                // items and marks every remaining item unchoosable.
                ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean selfBean = null;
                for(ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean pb : bean.getPrices()) {
                    boolean match = false;
                    // With tactics 0, the row whose level equals the charm level matches.
                    // Otherwise the row whose level equals rating + 100000 matches, so a rating of
                    // 3 matches level 100003. The first matching row wins because of the break.
                    if(bean.getTactics() == 0) {
                        if(pb.getLevel() == commentUser.getCharmLvl()) {
                            match = true;
                        }
                    } else {
                        if(pb.getLevel() == ratingBean.getRating() + 100000) {
                            match = true;
                        }
                    }
                    if(match) {
                        selfBean = pb;
                        break;
                    }
                }
                List<TacticsConfig.TacticsItem> items = this.buildPriceItems(bean, selfBean, ratingBean, 0);
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(items);
                tacticsConfig.setTactics(bean.getTactics());
                return tacticsConfig;
            }
        });
    }

    /**
     * Loads one page of entries from getGuardOthers. It then zips in the intimacy level config,
     * the user records and the common config to build ranked items. An empty page returns an empty
     * list without any of the three extra lookups.
     */
    public Single2<IntimacyRankResponse> loadGuardOthersPage(int pageNo, int pageSize) {
        return IntimacyApi.getGuardOthers(pageNo, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                IntimacyRankResponse data = new IntimacyRankResponse();
                data.setRanks(Collections.EMPTY_LIST);
                return Single2.just(data);
            }
            List<Long> idList = new ArrayList<>(bean.getUsers().size());
            for(GuardOthersBean.UserBean ub : bean.getUsers()) {
                idList.add(Long.valueOf(ub.getUserId()));
            }
            // The user list is later read by the same index as the page, so getUsers must return
            // records in the order of idList and one per id.
            return Single2.zip(this.getLevelConfig(), UserDataManager.getInstance().getUsers(idList), AppConfigHolder.getInstance().getCommonConfig(),
                    (bean1, atUsers, bean2) -> new Object[]{bean1, atUsers, bean2}
            ).observeOn(SchedulerProvider.background()).map(os -> {
                LevelConfigBean levelConfig = (LevelConfigBean)os[0];
                List atUsers = (List)os[1];
                ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean)os[2];
                List<IntimacyRankResponse.RankItem> items = new ArrayList<>(bean.getUsers().size());
                // Ranks continue across pages: pageNo 2 with pageSize 20 gives startRank 20, so
                // the first item on that page is rank 21. pageNo is therefore 1-based.
                int startRank = (pageNo - 1) * pageSize;
                for(int i = 0, count = bean.getUsers().size(); i < count; i++) {
                    GuardOthersBean.UserBean ub = bean.getUsers().get(i);
                    IntimacyRankResponse.RankItem.Intimacy it = new IntimacyRankResponse.RankItem.Intimacy();
                    it.setPayout(ub.getPayout());
                    // value is the payout times the common config's intimacy ratio, so payout 50
                    // with ratio 2 gives 100. The level is looked up from the separate intimacy
                    // figure, not from this value.
                    it.setValue(ub.getPayout() * config.getIntimacyRatio());
                    it.setDays(ub.getDays());
                    it.setLevel(levelConfig.getLevelByIntimacy(ub.getIntimacy()));
                    IntimacyRankResponse.RankItem item = new IntimacyRankResponse.RankItem();
                    item.setRank(startRank + i + 1);
                    item.setUser((TUser)atUsers.get(i));
                    item.setIntimacy(it);
                    items.add(item);
                }
                IntimacyRankResponse data = new IntimacyRankResponse();
                data.setRanks(items);
                return data;
            });
        });
    }

    public boolean isFeatureOnA() {
        return ChatManager.getInstance().isFeatureOnA();
    }

    /**
     * Returns true only on the call that switches the flag on. If the flag is already on, nothing
     * is written and false is returned.
     */
    public boolean tryEnableFlag() {
        boolean wasOff = !SettingsManager.getInstance().isFlagEnabled();
        if(wasOff) {
            SettingsManager.getInstance().setFlagEnabled(true);
        }
        return wasOff;
    }

    /**
     * Uses the same row selection as loadPriceSettingsByCharm but builds video-price items (type
     * 2). tactics is never set on the result, not even in the empty case.
     */
    public Single2<TacticsConfig> loadPriceSettingsByRating() {
        return Single2.zip(
            SelfUserManager.getInstance().fetchSelfUser(),
            this.getPriceConfig(),
            SelfUserManager.getInstance().getRating(),
            (atUser, bean, ratingBean) -> new Object[]{atUser, bean, ratingBean}
        ).map(os -> {
            TUser commentUser = (TUser) os[0];
            RatingBean ratingBean = (RatingBean) os[2];
            ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean bean = (ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean) os[1];
            // In the empty case only items are set, unlike the general-price loader, which also
            // sets tactics to 0.
            if(bean.getPrices().isEmpty()) {
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(Collections.EMPTY_LIST);
                return tacticsConfig;
            } else {
                ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean selfBean = null;
                for(ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean pb : bean.getPrices()) {
                    boolean match = false;
                    if(bean.getTactics() == 0) {
                        if(pb.getLevel() == commentUser.getCharmLvl()) {
                            match = true;
                        }
                    } else {
                        if(pb.getLevel() == ratingBean.getRating() + 100000) {
                            match = true;
                        }
                    }
                    if(match) {
                        selfBean = pb;
                        break;
                    }
                }
                List<TacticsConfig.TacticsItem> items = this.buildPriceItems(bean, selfBean, ratingBean, 2);
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(items);
                return tacticsConfig;
            }
        });
    }

    public Single2<UserInfoBean> fetchMyUserInfo() {
        return InvitationApi.getUserInfo();
    }

    public boolean isRecommendOn() {
        return SettingsManager.getInstance().isRecommendOn();
    }

    /**
     * True when the server time and the last change time fall on different days according to
     * DateUtils.isSameDay. A change made earlier on the same day gives false.
     */
    public boolean hasUnsavedChangeB() {
        return !DateUtils.isSameDay(AppConfigHolder.getInstance().getServerTime(), ChatManager.getInstance().getLastChangeTime());
    }

    /**
     * May return null until fetchPriceConfig has stored a config in ChatSettingManager.
     */
    @Nullable
    public final ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean getCachedPriceConfig() {
        return ChatSettingManager.getInstance().getConfig();
    }

    /**
     * Keeps at most the first three ids from the visitor count response and resolves them to user
     * records. Five ids give the first three, two ids give both, and none gives an empty list
     * without any user lookup.
     */
    public Single2<UserList> loadTopThreeUsers() {
        return VisitorCountManager.getInstance().fetchVisitorCount().observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                UserList list = new UserList();
                list.setUsers(Collections.EMPTY_LIST);
                return Single2.just(list);
            } else {
                // subList returns a view backed by the response's own list rather than a copy, so
                // the ids passed on are the response's first three entries.
                List<Long> userIds = bean.getUsers().size() > 3 ? bean.getUsers().subList(0, 3) : bean.getUsers();
                return UserDataManager.getInstance().getUsers(userIds).map(users -> {
                    UserList list = new UserList();
                    list.setUsers(users);
                    return list;
                });
            }
        });
    }

    public boolean isAutoReplyOn() {
        return ChatManager.getInstance().isAutoReplyOn();
    }

    /**
     * Same day test as hasUnsavedChangeB, but against the last rating time instead of the last
     * change time.
     */
    public boolean hasRatingChanged() {
        return !DateUtils.isSameDay(AppConfigHolder.getInstance().getServerTime(), ChatManager.getInstance().getLastRatingTime());
    }

    /**
     * Always requests the config from the server and stores it in ChatSettingManager before
     * passing it on. Later getPriceConfig calls are then answered from the cache.
     */
    public final Single2<ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean> fetchPriceConfig() {
        return ChatSettingApi.getConfig().observeOn(SchedulerProvider.background()).map(bean -> {
            ChatSettingManager.getInstance().setConfig(bean);
            return bean;
        });
    }

    public Single2<InfoBean> loadVisitInfo() {
        return VisitorApi.getInfo();
    }

    public Single2<Boolean> observeSilenceState() {
        return HallTaskManager.getInstance().isAllCompleted();
    }

    public Single2<ApiResponse<SignInBean>> loadSignInState() {
        return HallTaskManager.getInstance().requestSignIn();
    }

    /**
     * Cache-first: returns the stored config as an immediate Single2, or fetches when nothing is
     * stored. A cached config is never refreshed here; callers that need current data should use
     * fetchPriceConfig.
     */
    public final Single2<ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean> getPriceConfig() {
        ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean cached = this.getCachedPriceConfig();
        return cached == null ? this.fetchPriceConfig() : Single2.just(cached);
    }

    // Prices of the own level come first; prices only offered at other levels are added with a note on where they apply.
    public final List<TacticsConfig.TacticsItem> buildPriceItems(ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean config,
            ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean selfLevelPrice,
            RatingBean ratingBean, int type) {
        // type selects the price list: 0 for general, 1 for voice, 2 for video. Any other value
        // returns an empty list at once. The comparison set comes from the last row of prices, so
        // the list must not be empty.
        final List<ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean> prices = config.getPrices();
        List<Long> charmPrices = new ArrayList<>();
        if (type == 0) {
            charmPrices = prices.get(prices.size() - 1).getGeneral();
        } else if (type == 1) {
            charmPrices = prices.get(prices.size() - 1).getVoice();
        } else if (type == 2) {
            charmPrices = prices.get(prices.size() - 1).getVideo();
        } else {
            return new ArrayList<>();
        }

        // marketPrice is the own-level row's list for the chosen type. It stays empty when
        // selfLevelPrice is null, and then the loop below adds nothing.
        List<Long> marketPrice = new ArrayList<>();
        if(selfLevelPrice != null) {
            if(type == 0) {
                marketPrice = selfLevelPrice.getGeneral();
            } else if(type == 1) {
                marketPrice = selfLevelPrice.getVoice();
            } else if(type == 2){
                marketPrice = selfLevelPrice.getVideo();
            }
        }
        // The capacity is taken from the last row's voice list whatever the type. It only
        // pre-sizes the ArrayList and does not limit how many items are added.
        List<TacticsConfig.TacticsItem> items = new ArrayList<>(config.getPrices().get(config.getPrices().size() - 1).getVoice().size());
        // Own-level prices become items in the row's own order. The weight is the price itself,
        // and they are choosable whenever an own row was found, which is always the case when this
        // loop runs at all.
        for(Long p : marketPrice) {
            TacticsConfig.TacticsItem item = new TacticsConfig.TacticsItem();
            item.setWeight(p);
            if(selfLevelPrice == null) {
                item.setChoosable(false);
            } else {
                item.setChoosable(true);
            }
            // p is unboxed for the comparison, so a price of 0 gets the free text, while any other
            // value is formatted into the price template.
            if(p == 0L) {
                item.setDesc(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_free));
            } else {
                item.setDesc(StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_price), p));
            }
            items.add(item);
        }
        // diffs holds the prices of the last row that are not in the own-level list. removeAll
        // drops every equal value, so repeated copies of an own price disappear too. For example,
        // a last row of [0, 10, 20, 30] and an own row of [0, 10] give diffs [20, 30].
        ArrayList diffs = new ArrayList(charmPrices);
        diffs.removeAll(marketPrice);
        if(!diffs.isEmpty()) {
            for(Long p : (Iterable<Long>) diffs) {
                TacticsConfig.TacticsItem item = new TacticsConfig.TacticsItem();
                item.setWeight(p);
                // Marks the item as a rating item when tactics is 1. This is provisional: the row
                // search below overwrites it.
                item.setRatting(Integer.valueOf(1).equals(config.getTactics()));
                // This choosable value is also provisional. Both branches of the row search set it
                // to false, so every item built from diffs ends up unchoosable.
                if(selfLevelPrice == null) {
                    item.setChoosable(false);
                } else {
                    item.setChoosable(true);
                }
                String resolvedDesc;
                if(p == 0L) {
                    resolvedDesc = com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_free);
                } else {
                    resolvedDesc = StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_price), p);
                }
                // Searches the rows in order and labels the item by the first row that offers this
                // price; the break ignores later rows. Every diff value comes from the last row,
                // so the search always finds a row, at worst the last one, and every diff item
                // gets a description.
                for(ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean pb : prices) {
                    List<Long> prices2 = new ArrayList<>();
                    if(type == 0) {
                        prices2 = pb.getGeneral();
                    } else if(type == 1) {
                        prices2 = pb.getVoice();
                    } else if(type == 2) {
                        prices2 = pb.getVideo();
                    }
                    if(prices2.contains(p)) {
                        // timeCost is true only when tactics is 2. Such items show just the price
                        // text, without the level note.
                        item.setTimeCost(config.getTactics().equals(2));
                        // For any tactics other than 0, the row's level is mapped to a label.
                        // 100002 becomes B, 100003 becomes A, 100004 becomes S, 111111 becomes the
                        // fixed text shown, and any other level becomes C. A price first found in
                        // row 100003 therefore gets an A note.
                        if(!config.getTactics().equals(0)) {
                            item.setRatting(true);
                            String pLevel;
                            switch(pb.getLevel()) {
                                case 100002:
                                    pLevel = "B";
                                    break;
                                case 100003:
                                    pLevel = "A";
                                    break;
                                case 100004:
                                    pLevel = "S";
                                    break;
                                case 111111:
                                    pLevel = "下级";
                                    break;
                                default:
                                    pLevel = "C";
                            }
                            item.setChoosable(false);
                            if(Boolean.TRUE.equals(item.getTimeCost())) {
                                item.setDesc(resolvedDesc);
                            } else {
                                item.setDesc(resolvedDesc + StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(
                                        DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_rating_price_unchoosable
                                ), pLevel));
                            }
                        } else {
                            // Under tactics 0, the note formats the price text together with the
                            // row's raw level number instead of a letter label.
                            item.setRatting(false);
                            item.setDesc(StringFormatter.format(
                                    com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_chat_price_setting_price_unchoosable),
                                    resolvedDesc,
                                    pb.getLevel()
                            ));
                            item.setChoosable(false);
                        }
                        break;
                    }
                }
                items.add(item);
            }
        }
        return items;
    }

    public Single2<ApiResponse<LikeBean>> requestLikeAction(long userId, int type, String url) {
        return LikeApi.sendLike(userId, type, url);
    }

    public Single2<ApiResponse<GreetingUpdateBean>> sendGreeting(String greeting) {
        return HeartbeatApi.updateGreeting(greeting);
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBean> loadPriceInfo() {
        return ChatSettingApi.getInfo();
    }

    public Single2<SignInfo> loadTaskCenter() {
        return HallTaskManager.getInstance().getSignInfo();
    }

    public MoLiaoUserTagsBean getUserTags() {
        return UserTagsManager.getInstance().getConfig();
    }

    /**
     * Runs in two steps. The media uploader sends the file, and its result, a URL, is passed with
     * the file's duration to VideoApi.uploadVideo. listener may be null.
     */
    public Single2<ApiResponse<UploadBean>> uploadVideo(VideoFile file, @Nullable MediaUploader.UploadListener listener) {
        return ServiceLocator.getInstance(MediaUploader.class).uploadVideo(file, listener)
                .observeOn(SchedulerProvider.background())
                .flatMap(url -> VideoApi.uploadVideo(url, file.getDuration()));
    }

    @Deprecated
    public Single2<InfoBeanNew> fetchInfoNew() {
        return ChatSettingApi.getInfoNew();
    }

    @Nullable
    public StickersBean getCachedStickers() {
        return StickersCache.getInstance().getStickers();
    }

    public Single2<MessageHistoryBean> loadMessageHistory(@Nullable Long lastId, int pageSize) {
        return WorldApi.getMessageHistory(lastId, pageSize);
    }

    public Single2<ApiResponse<TimeBean>> fetchTimeInfo(long userId, long time) {
        return VisitorApi.updateTime(userId, time);
    }

    @Nullable
    public DailyTaskInfo getCurrentTask() {
        return HallTaskManager.getInstance().getDailyTaskInfo();
    }

    /**
     * Fetches stickers and stores them in StickersCache before passing them on. That stored copy
     * is what getCachedStickers, getSticker and loadStickersOrFetch read afterwards.
     */
    public Single2<StickersBean> loadStickers() {
        return ChatApi.fetchStickers().observeOn(SchedulerProvider.background()).map(bean -> {
            StickersCache.getInstance().setStickers(bean);
            return bean;
        });
    }

    /**
     * Delegates to the manager's own reset, while resetUnreadCount below only sets the stored
     * count to 0.
     */
    public void resetUnreadAll() {
        ConversationManager.getInstance().resetUnreadAll();
    }

    public Single2<ApiResponse<VisitBean>> loadVisitRecord(long userId) {
        return VisitorApi.visit(userId);
    }

    /**
     * A third copy of the row selection, building voice-price items (type 1). tactics stays unset
     * on the result, just as in loadPriceSettingsByRating.
     */
    public Single2<TacticsConfig> loadRatingPriceList() {
        return Single2.zip(
                SelfUserManager.getInstance().fetchSelfUser(),
                this.getPriceConfig(),
                SelfUserManager.getInstance().getRating(),
                (atUser, bean, ratingBean) -> new Object[]{atUser, bean, ratingBean}
        ).map(os -> {
            TUser commentUser = (TUser) os[0];
            RatingBean ratingBean = (RatingBean) os[2];
            ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean bean = (ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean) os[1];
            if(bean.getPrices().isEmpty()) {
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(Collections.EMPTY_LIST);
                return tacticsConfig;
            } else {
                ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean selfBean = null;
                for(ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean.PriceBean pb : bean.getPrices()) {
                    boolean match = false;
                    if(bean.getTactics() == 0) {
                        if(pb.getLevel() == commentUser.getCharmLvl()) {
                            match = true;
                        }
                    } else {
                        if(pb.getLevel() == ratingBean.getRating() + 100000) {
                            match = true;
                        }
                    }
                    if(match) {
                        selfBean = pb;
                        break;
                    }
                }
                List<TacticsConfig.TacticsItem> items = this.buildPriceItems(bean, selfBean, ratingBean, 1);
                TacticsConfig tacticsConfig = new TacticsConfig();
                tacticsConfig.setItems(items);
                return tacticsConfig;
            }
        });
    }

    /**
     * Cache-first like getPriceConfig: the network is used only while StickersCache holds nothing.
     */
    public Single2<StickersBean> loadStickersOrFetch() {
        StickersBean config = this.getCachedStickers();
        return config != null ? Single2.just(config) : this.loadStickers();
    }

    public void resetUnreadCount() {
        ConversationManager.getInstance().setUnreadCount(0);
    }

    /**
     * Builds a ranked list from RankApi, with ranks taken from array position starting at 1. A
     * voice clip is attached only for users whose voice info has a non-null URL. Voice info is
     * matched by user id through a map, so it may arrive in any order, or be missing for some
     * users, without shifting the others.
     */
    public Single2<RankingList> loadRankByType(int type) {
        return RankApi.getRankList(type).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getList().length == 0) {
                RankingList list = new RankingList();
                list.setItems(Collections.EMPTY_LIST);
                return Single2.just(list);
            } else {
                List<Long> userIds = new ArrayList<>(bean.getList().length);

                for(RankListBean.RankBean rb : bean.getList()) {
                    userIds.add(Long.valueOf(rb.getUser().getUserId()));
                }

                return GiftManager.getInstance().fetchUserInfos(userIds).map(bean1 -> {
                    Map<Long, ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean> userBeanMap = new HashMap<>();
                    for(ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean ub : bean1.getUsers()) {
                        // Entries without a URL are left out of the map, so those users get no
                        // voice object at all rather than an empty one.
                        if(ub.getUrl() != null) {
                            userBeanMap.put(ub.getUserId(), ub);
                        }
                    }
                    List<RankingList.RankingItem> items = new ArrayList<>(bean.getList().length);
                    for(int i = 0, count = bean.getList().length; i < count; i++) {
                        RankListBean.RankBean rb = bean.getList()[i];
                        RankingList.RankingItem item = new RankingList.RankingItem();
                        item.setRank(i + 1);
                        item.setUser(rb.getUser());
                        item.setScore(rb.getNum());
                        ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb = userBeanMap.get(rb.getUser().getUserId());
                        if(vb != null) {
                            RankingList.RankingItem.VoiceInfo vi = new RankingList.RankingItem.VoiceInfo();
                            vi.setUrl(vb.getUrl());
                            vi.setDuration(vb.getDuration());
                            item.setVoice(vi);
                        }
                        items.add(item);
                    }
                    RankingList list = new RankingList();
                    list.setItems(items);
                    return list;
                });
            }
        });
    }

    /**
     * May return null until fetchHallConfig has stored a config. dispatchGiftNotify posts nothing
     * while this is null.
     */
    @Nullable
    public ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean getCachedHallConfig() {
        return HallConfigCache.getInstance().getConfig();
    }

    public Single2<ListV2Bean.TaskBean> loadTaskById(long taskId) {
        return HallTaskManager.getInstance().requestTask(taskId);
    }

    public Single2<Boolean> setMessageSilence(long userId, boolean isMessageSilence) {
        return ConversationManager.getInstance().setC2cMessageSilence(userId, isMessageSilence);
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InfoBean> loadWechatInfo() {
        return WechatApi.getInfo();
    }

    /**
     * Stores the fetched hall config in HallConfigCache before passing it on. Unlike the price,
     * level and medal fetches, it does not switch to the background scheduler first.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean> fetchHallConfig() {
        return HallApi.getConfig().map(bean -> {
            HallConfigCache.getInstance().setConfig(bean);
            return bean;
        });
    }

    public TaskListState getTaskSnapshot() {
        return HallTaskManager.getInstance().getTaskList();
    }

    public Single2<Boolean> setConversationTop(long userId, boolean isTop) {
        return ConversationManager.getInstance().setC2cPinned(userId, isTop);
    }

    public Single2<ApiResponse<InviteBean>> loadInviteCode(long userId) {
        return WechatApi.invite(userId);
    }

    /**
     * Cache-first: the network is used only while HallConfigCache holds nothing.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean> getHallConfig() {
        ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean cached = this.getCachedHallConfig();
        return cached == null ? this.fetchHallConfig() : Single2.just(cached);
    }

    @Nullable
    public PopupTaskInfo getCurrentTaskSummary() {
        return HallTaskManager.getInstance().getPopupTaskInfo();
    }

    public Single2<Boolean> setGroupSilence(long groupId, boolean isMessageSilence) {
        return ConversationManager.getInstance().setGroupMessageSilence(groupId, isMessageSilence);
    }

    public Single2<HaveBean> loadHaveWechat(long userId) {
        return WechatApi.have(userId);
    }

    public int getUnreadCount() {
        return ConversationManager.getInstance().getUnreadCount();
    }

    public Single2<PriceBean> loadCallPrice(long userId) {
        return CallApi.price(userId);
    }

    public Single2<Boolean> setGroupTop(long groupId, boolean isTop) {
        return ConversationManager.getInstance().setGroupPinned(groupId, isTop);
    }

    public Single2<PurchaseBean> loadPurchaseWechat(long userId) {
        return WechatApi.purchase(userId);
    }

    public List<ChatConversation> getConversations() {
        return ConversationManager.getInstance().getAllConversations();
    }

    public Single2<PriceBean> loadCallPriceById(long callId) {
        return CallApi.priceNow(callId);
    }

    /**
     * Wraps the raw message text in an UpdateAppEtEvent without parsing it. onResult calls this
     * for flag 2001015.
     */
    public final void forwardMqttEvent(TopicMessage msg) {
        this.getEventBus().post(new UpdateAppEtEvent(msg.getMessage()));
    }

    public Single2<ApiResponse<SettingBean>> setWechat(@Nullable String wechat, long price) {
        return WechatApi.updateSetting(wechat, price);
    }

    public List<ChatConversation> getUnreadConversations() {
        return ConversationManager.getInstance().getSortedConversations();
    }

    public Single2<IntimacyBean> loadIntimacy(long userId) {
        return CallApi.intimacy(userId);
    }

    public void handleJsonType(TopicMessage msg) {
        try {
            new JSONObject(msg.getMessage()).getInt("type");
        } catch(JSONException e) {
        }
    }

    public Single2<ViewBean> loadViewWechat(long userId) {
        return WechatApi.view(userId);
    }

    /**
     * Sums unread counts over the sorted conversations and builds a one-line preview from the
     * first conversation that has unread messages and a last message. With a null or empty list,
     * it returns the fixed default text and a count of 0.
     */
    public ChatSummary buildChatSummary() {
        List<ChatConversation> unreads = this.getUnreadConversations();
        boolean isEmpty = com.blankj.utilcode.util.CollectionUtils.isEmpty(unreads);
        if(!isEmpty && unreads.size() != 0) {
            // An AtomicInteger is needed because the parallel stream adds from several threads.
            // Below API 24, where the stream API is unavailable on Android, a plain loop computes
            // the same sum.
            AtomicInteger totalUnreadNum = new AtomicInteger(0);
            String profile = "暂无更多搭讪消息";
            if(Build.VERSION.SDK_INT >= 24) {
                unreads.parallelStream().forEach((conversation) -> {
                    totalUnreadNum.addAndGet(conversation.getUnreadNum());
                });
            } else {
                for(ChatConversation unread : unreads) {
                    totalUnreadNum.addAndGet(unread.getUnreadNum());
                }
            }

            // Stops at the first qualifying conversation, so later ones never affect the preview.
            // If none has both unread messages and a last message, the default text remains while
            // the total keeps its computed value.
            for(ChatConversation unread : unreads) {
                if(unread.getUnreadNum() <= 0) {
                    continue;
                }

                V2TIMMessage msg = unread.getLastMessage();
                if(msg == null) {
                    continue;
                }

                CharSequence groupName = unread.getBrief();
                String nameStr = "";
                if(groupName != null) {
                    // The brief is a CharSequence; appending an empty string turns it into a
                    // String before the square brackets are removed, so a brief of [Photo] becomes
                    // Photo.
                    nameStr = groupName + "";
                    nameStr = nameStr.replace("[", "").replace("]", "");
                }

                // Element type 1 uses the message text itself. Types 3 and 4 share one template,
                // type 2 uses another, and any other type falls back to a third. Each template
                // wraps the cleaned brief.
                if(msg.getElemType() == 1) {
                    profile = msg.getTextElem().getText();
                    break;
                } else if(msg.getElemType() == 3) {
                    profile = "[收到" + nameStr + "消息]";
                    break;
                } else if(msg.getElemType() == 4) {
                    profile = "[收到" + nameStr + "消息]";
                    break;
                } else if(msg.getElemType() == 2) {
                    profile = "[您有消息:" + nameStr + "]";
                    break;
                } else {
                    profile = "[您有新的" + nameStr + "搭讪消息]";
                    break;
                }
            }

            return new ChatSummary(profile, totalUnreadNum.get());
        } else {
            return new ChatSummary("暂无更多搭讪消息", 0);
        }
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBean> loadBeanFor(Long userId) {
        return ChatSettingApi.getUserInfo(userId);
    }

    /**
     * Reads data.target from the JSON text and posts it as a QmdEvent. Null or empty text is
     * ignored, and no event is posted for it.
     */
    public final void handleTargetEvent(TopicMessage msg) {
        String msgBean = msg.getMessage();
        if(!StringUtils.isNullOrEmpty(msgBean)) {
            Long targetId = DateConstants.parseJson(msgBean).getJsonObject("data").getLong("target");
            this.getEventBus().post(new QmdEvent(targetId));
        }
    }

    @Nullable
    public DicsBean getCachedDics() {
        return DicsCache.getInstance().getConfig();
    }

    public Single2<CountBean> loadCountBean(long userId) {
        return HeartbeatApi.getCount(userId);
    }

    /**
     * Reads data.userId and data.content and posts them together in one event. Any exception while
     * parsing is printed and the message is dropped with no event. The text is parsed once for
     * each field.
     */
    public final void handleContentEvent(TopicMessage msg) {
        String msgBean = msg.getMessage();
        if(!StringUtils.isNullOrEmpty(msgBean)) {
            try {
                Long userId = DateConstants.parseJson(msgBean).getJsonObject("data").getLong("userId");
                String content = DateConstants.parseJson(msgBean).getJsonObject("data").getString("content");
                this.getEventBus().post(new UserOnlineEtEvent(userId, content));
            } catch(Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Stores the fetched dictionary in DicsCache before passing it on, which feeds getCachedDics
     * and getCachedDicsBean.
     */
    public Single2<DicsBean> fetchDics() {
        return DicsApi.getDics().map(bean -> {
            DicsCache.getInstance().setConfig(bean);
            return bean;
        });
    }

    public Single2<StatusBean> loadStatus(List<Long> uids) {
        return HeartbeatApi.getStatus(uids);
    }

    public Single2<ParentInfo> fetchPersonalInfo() {
        return InvitationApi.getParent();
    }

    /**
     * Cache-first: fetchDics runs only while DicsCache holds nothing.
     */
    public Single2<DicsBean> getCachedDicsBean() {
        DicsBean cached = this.getCachedDics();
        return cached == null ? this.fetchDics() : Single2.just(cached);
    }

    /**
     * Produces one of two shapes. If the user owns no medals, it lists every default-show medal
     * from the config as not gotten, highest sort first, and count stays 0. Otherwise it lists
     * only owned medals in owned order, skips ids the config doesn't know, and sets count to the
     * number kept. Owned ids [5, 9], where 9 is not in the config, give one item and a count of 1.
     */
    public Single2<MedalCenter> loadMedals(long userId) {
        return Single2.zip(
                this.getMedalConfig(),
                MedalApi.fetchOwned(userId),
                (bean, bean1) -> new Object[]{bean, bean1}
        ).observeOn(SchedulerProvider.background()).map(os -> {
            ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean mc = (ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean)os[0];
            OwnedBean ob = (OwnedBean)os[1];
            int numGotten = 0;
            List<MedalCenter.Medal> items;
            if(ob.getMedals().isEmpty()) {
                List<ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean> shown = new ArrayList<>();
                for(ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean mb : mc.getMedals()) {
                    if(mb.isDefaultShow()) {
                        shown.add(mb);
                    }
                }

                // The o2 - o1 comparator sorts by descending sort value, so sorts 3, 10, 7 become
                // 10, 7, 3.
                Collections.sort(shown, (o1, o2) -> o2.getSort() - o1.getSort());
                items = new ArrayList<>(shown.size());
                for(ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean mb : shown) {
                    MedalCenter.Medal item = new MedalCenter.Medal();
                    item.setConfig(mb);
                    item.setGotten(false);
                    items.add(item);
                }
            } else {
                items = new ArrayList<>(ob.getMedals().size());
                for(Long medalId : ob.getMedals()) {
                    ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean medalB = mc.getMedalById(medalId);
                    if(medalB != null) {
                        ++numGotten;
                        MedalCenter.Medal item = new MedalCenter.Medal();
                        item.setConfig(medalB);
                        item.setGotten(true);
                        items.add(item);
                    }
                }
            }

            MedalCenter medals = new MedalCenter();
            medals.setCount(numGotten);
            medals.setMedals(items);
            return medals;
        });
    }

    /**
     * A null body is sent as an empty string, and the response is parsed as raw text rather than
     * into a bean.
     */
    public Single2<String> postForm(String url, @Nullable String formString) {
        return ApiClient2.getInstance().newRequest(url).formBody(formString == null ? "" : formString).parser(new StringResponseParser()).execute(String.class);
    }

    /**
     * Needs the hall config first, for its exchange shop id. It then fetches that single shop's
     * goods and copies id, name, icon and description across, casting price to long.
     */
    public Single2<List<ExchangeShopItemBean>> loadExchangeGoods() {
        return getHallConfig().observeOn(SchedulerProvider.background()).flatMap(bean -> VirtualMallApi.getGoods(Collections.singletonList(bean.getExchangeShopId())).map(bean1 -> {
            List<ExchangeShopItemBean> list = new ArrayList<>(bean1.getGoods().length);
            for(GoodsInfoBean gb : bean1.getGoods()) {
                ExchangeShopItemBean eb = new ExchangeShopItemBean();
                eb.setId(gb.getId());
                eb.setName(gb.getName());
                eb.setIcon(gb.getIcon());
                eb.setDesc(gb.getDesc());
                eb.setPrice((long)gb.getPrice());
                list.add(eb);
            }

            return list;
        }));
    }

    public List<TaskStatus> getTaskList() {
        return HallTaskManager.getInstance().getTaskStatuses();
    }

    /**
     * Same as postForm, but the text is sent as a JSON body; null again becomes an empty string.
     */
    public Single2<String> postJson(String url, @Nullable String jsonString) {
        return ApiClient2.getInstance().newRequest(url).jsonBody(jsonString == null ? "" : jsonString).parser(new StringResponseParser()).execute(String.class);
    }

    /**
     * Builds a list only when isSomeFlagOn is true and DateUtils.isSameDay reports the last
     * recommendation time and now as different days. Every other case returns an empty list and
     * leaves the timestamp untouched.
     */
    public Single2<RecommendList> loadJoinList() {
        if(this.isSomeFlagOn() && !DateUtils.isSameDay(ChatManager.getInstance().getLastRecommendTime(), System.currentTimeMillis())) {
            return SelfUserManager.getInstance().getSelfUserOrFetch().observeOn(SchedulerProvider.background()).flatMap(atUser -> {
                // Only a self user of gender 1 goes on to request the fate list; any other gender
                // gets an empty list.
                if(atUser.getGender() != 1) {
                    RecommendList emptyList = new RecommendList();
                    emptyList.setItems(Collections.EMPTY_LIST);
                    return Single2.just(emptyList);
                }
                return HallApi.getFate().observeOn(SchedulerProvider.background()).flatMap(bean -> {
                    // Fewer than two fate users counts as nothing to show, so a single user is not
                    // offered either.
                    if(bean.getUsers().size() < 2) {
                        RecommendList emptyList = new RecommendList();
                        emptyList.setItems(Collections.EMPTY_LIST);
                        return Single2.just(emptyList);
                    }
                    return Single2.zip(
                            UserDataManager.getInstance().getUsers(bean.getUsers()),
                            UserDataManager.getInstance().getUserExtendInfos(bean.getUsers()),
                            (atUsers, extends1) -> new Object[]{atUsers, extends1}
                    ).observeOn(SchedulerProvider.background()).map(os -> {
                        List atUsers = (List)os[0];
                        List extends1 = (List)os[1];
                        List<RecommendList.RecommendItem> items = new ArrayList<>(atUsers.size());

                        // User records and extend infos are paired by index, so both lookups must
                        // return lists in the order of bean.getUsers() and of the same length.
                        for(int i = 0, count = atUsers.size(); i < count; i++) {
                            RecommendList.RecommendItem item = new RecommendList.RecommendItem();
                            item.setUser((TUser)atUsers.get(i));
                            item.setExtend((TUserExtendInfo)extends1.get(i));
                            items.add(item);
                        }

                        RecommendList list = new RecommendList();
                        list.setItems(items);
                        // The timestamp is written only after the list has been built. Any earlier
                        // exit leaves it unchanged, and the method can try again on the same day.
                        ChatManager.getInstance().setLastRecommendTime(System.currentTimeMillis());
                        return list;
                    });
                });
            });
        }
        RecommendList emptyList = new RecommendList();
        emptyList.setItems(Collections.EMPTY_LIST);
        return Single2.just(emptyList);
    }

    /**
     * Combines stored intimacy, the call threshold from CallApi and the level config into one
     * IntimacyInfo. The first element of the intimacy lookup is taken, so that lookup must return
     * an entry for the requested user.
     */
    public Single2<IntimacyInfo> loadIntimacyDetail(long userId) {
        return Single2.zip(
                UserDataManager.getInstance().getIntimacies(Collections.singletonList(userId)).map(users -> users.get(0)),
                this.loadIntimacy(userId),
                this.getLevelConfig(),
                (atUser, imIntimacyBean, levelConfigBean) -> new Object[]{atUser, imIntimacyBean, levelConfigBean}).map(os -> {
            UserIntimacy userInfo = (UserIntimacy) os[0];
            IntimacyBean bean = (IntimacyBean) os[1];
            LevelConfigBean config = (LevelConfigBean) os[2];
            double intimacy = userInfo.getIntimacy();
            IntimacyInfo info = new IntimacyInfo();
            info.setIntimacy(intimacy);
            info.setLevel(config.getLevelByIntimacy(intimacy));
            LevelConfigBean.LevelBean next = config.getNextLevelByIntimacy(intimacy);
            info.setNextLevel(next);
            // lack is what is missing to reach the next level, so intimacy 120 and a next level at
            // 200 give 80. At the top level, next is null and lack is left unset.
            if (next != null) {
                info.setLack(next.getIntimacy() - intimacy);
            }
            info.setCallThreshold(bean.getIntimacy());
            info.setLevels(config.getLevels());
            return info;
        });
    }

    public Single2<RandomNicknameBean> loadRandomNickname(int gender) {
        return UserMineApi.randomNickname(gender);
    }

    /**
     * Returns words only when the word bank has entries for the self user's gender and the server
     * reports no interaction with this user yet. Every other path, including a missing self user,
     * gives an empty list.
     */
    public Single2<List<String>> loadRecommendedTags(long userId, int count) {
        if(!this.hasCountNotNull()) {
            return Single2.just(Collections.EMPTY_LIST);
        } else {
            return HallApi.getInteractionStatus(userId).observeOn(SchedulerProvider.background()).map(bean -> {
                if(bean.isInteracted()) {
                    return Collections.EMPTY_LIST;
                } else {
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if(user == null) {
                        return Collections.EMPTY_LIST;
                    } else {
                        // Gender 0 selects the isCall word set; any other gender selects the other
                        // set.
                        boolean isCall = user.getGender() == 0;
                        return QuickWordsManager.getInstance().getWords(count, isCall);
                    }
                }
            });
        }
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.hall.like.beans.CountBean> loadLikeCount(long userId) {
        return LikeApi.getLikeCount(userId);
    }

    public Single2<SampleItem> fetchTaskInfo() {
        return HallTaskManager.getInstance().requestRegisterAward();
    }

    public List<ChatConversation> getConversationsCopy() {
        return ConversationManager.getInstance().getC2cConversations();
    }

    /**
     * Counts only medals whose gender fits the user. A gender-1 medal is skipped for users not of
     * gender 1, a gender-0 medal is skipped for users not of gender 0, and any other medal gender
     * applies to everyone. For a gender-0 user, medals of genders 1, 0 and 2 give a total of 2.
     */
    public Single2<MedalInfo> loadMedalStatus(long userId) {
        return Single2.zip(
                this.getMedalConfig(),
                MedalApi.fetchOwned(userId),
                UserDataManager.getInstance().getUser(userId),
                (bean, ob, user) -> new Object[]{bean, ob, user}
        ).observeOn(SchedulerProvider.background()).map(os -> {
            ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean mc = (ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean)os[0];
            OwnedBean ob = (OwnedBean)os[1];
            TUser user = (TUser)os[2];
            List<MedalInfo.MedalItem> items = new ArrayList<>();
            int numTotal = 0;
            int numGotten = 0;

            for(ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean mb : mc.getMedals()) {
                if(mb.getGender() == 1 && user.getGender() != 1) {
                    continue;
                }

                if(mb.getGender() == 0 && user.getGender() != 0) {
                    continue;
                }

                ++numTotal;
                MedalInfo.MedalItem item = new MedalInfo.MedalItem();
                item.setMedal(mb);
                if(ob.getMedals().contains(mb.getId())) {
                    ++numGotten;
                    item.setGotten(true);
                } else {
                    item.setGotten(false);
                }

                items.add(item);
            }

            // Gotten medals come before missing ones, and within each group a higher sort value
            // comes first.
            Collections.sort(items, (o1, o2) -> {
                if(o1.isGotten() != o2.isGotten()) {
                    return o1.isGotten() ? -1 : 1;
                } else {
                    return o2.getMedal().getSort() - o1.getMedal().getSort();
                }
            });
            MedalInfo medal = new MedalInfo();
            medal.setTotalNum(numTotal);
            medal.setGottenNum(numGotten);
            medal.setMedals(items);
            return medal;
        });
    }

    public Single2<SampleItem> loadRegisterAward(long taskId) {
        return HallTaskManager.getInstance().requestTaskAward(taskId);
    }

    /**
     * Returns the payout still needed to reach the target, never below 0. A target of 500 with 320
     * paid gives 180, and with 600 paid it gives 0.
     */
    public Single2<Long> loadTargetPayout(long userId, long targetPayout) {
        return IntimacyApi.getPayout(userId).map(bean -> Math.max(0L, targetPayout - bean.getPayout()));
    }

    public Single2<ResetPriceConfigBean> loadPriceByUserId(long userId) {
        return ChatSettingApi.getResetPriceConfig(userId).observeOn(SchedulerProvider.background()).map(bean -> bean);
    }

    /**
     * Same ConversationManager call as refreshConversationSnapshot and refreshConversations.
     */
    public Single2<Boolean> isUnreadSettled() {
        return ConversationManager.getInstance().loadConversations();
    }

    /**
     * Chooses the level table by the user's gender. Gender 0 looks up the charm level in the
     * charm-level configs; any other gender looks up the user level in the level configs. The
     * value returned is the found entry's intimacy field.
     */
    public Single2<Long> getLevelRewardCoins(long userId) {
        return UserDataManager.getInstance().loadUser(userId).observeOn(SchedulerProvider.background()).flatMap(user -> {
            if(user.getGender() == 0) {
                return AppConfigHolder.getInstance().fetchCharmLevelConfigs().map(bean -> {
                    ConfigsBean.ExpBean reward = bean.getLevelConfig(user.getCharmLvl());
                    // A level missing from the table fails the Single2 with ApiException code 1
                    // and the charm-level parse message. The other branch does the same with its
                    // own message.
                    if(reward == null) {
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_charm_level_error));
                    }

                    return reward.getIntimacy();
                });
            } else {
                return AppConfigHolder.getInstance().fetchLevelConfigs().map(bean -> {
                    ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean.ExpBean reward = bean.getLevelConfig(user.getLevel());
                    if(reward == null) {
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_level_error));
                    }

                    return reward.getIntimacy();
                });
            }
        });
    }

    public Single2<ShowGuardBean> loadShowGuard(long userId) {
        return IntimacyApi.getShowGuard(userId);
    }

    public boolean checkBannedWords(String words) {
        return ChatManager.getInstance().checkBannedWords(words);
    }

    /**
     * Builds the same ranked items as loadGuardOthersPage, but for the guard list of the given
     * user. It uses the same page-based rank offset and the same index pairing of users.
     */
    public Single2<IntimacyRankResponse> loadGuardSelf(long userId, int pageNo, int pageSize) {
        return IntimacyApi.getGuardSelf(userId, pageNo, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                IntimacyRankResponse data = new IntimacyRankResponse();
                data.setRanks(Collections.EMPTY_LIST);
                return Single2.just(data);
            } else {
                List<Long> idList = new ArrayList<>(bean.getUsers().size());
                for(GuardSelfBean.UserBean ub : bean.getUsers()) {
                    idList.add(Long.valueOf(ub.getUserId()));
                }

                return Single2.zip(
                        this.getLevelConfig(),
                        UserDataManager.getInstance().getUsers(idList),
                        AppConfigHolder.getInstance().getCommonConfig(),
                        (bean1, atUsers, bean2) -> new Object[]{bean1, atUsers, bean2}
                ).observeOn(SchedulerProvider.background()).map(os -> {
                    LevelConfigBean levelConfig = (LevelConfigBean)os[0];
                    List atUsers = (List)os[1];
                    ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean)os[2];
                    List<IntimacyRankResponse.RankItem> items = new ArrayList<>(bean.getUsers().size());
                    // pageNo is 1-based: page 3 of size 10 starts at rank 21.
                    int startRank = (pageNo - 1) * pageSize;

                    for(int i = 0, count = bean.getUsers().size(); i < count; ++i) {
                        GuardSelfBean.UserBean ub = bean.getUsers().get(i);
                        IntimacyRankResponse.RankItem.Intimacy it = new IntimacyRankResponse.RankItem.Intimacy();
                        it.setPayout(ub.getPayout());
                        it.setValue(ub.getPayout() * config.getIntimacyRatio());
                        it.setDays(ub.getDays());
                        it.setLevel(levelConfig.getLevelByIntimacy(ub.getIntimacy()));
                        IntimacyRankResponse.RankItem item = new IntimacyRankResponse.RankItem();
                        item.setRank(startRank + i + 1);
                        // Relies on getUsers returning one record per id in idList order, as in
                        // the other guard list.
                        item.setUser((TUser)atUsers.get(i));
                        item.setIntimacy(it);
                        items.add(item);
                    }

                    IntimacyRankResponse data = new IntimacyRankResponse();
                    data.setRanks(items);
                    return data;
                });
            }
        });
    }

    public String formatName(String name) {
        return UserTagsManager.getInstance().formatName(name);
    }

    public Single2<ApiResponse<ResetNewVisitorsBean>> loadResetVisitors() {
        return VisitorApi.resetNewVisitors();
    }

    @Nullable
    public PeriodTaskInfo getCurrentSession() {
        return HallTaskManager.getInstance().getTaskItems();
    }

    public Single2<TypeBean> loadTypeList(List<Long> userIds) {
        return BaseInfoApi.getTypes(userIds);
    }

    @Nullable
    public StickersBean.PacketBean.StickerBean getSticker(long setId, long stickerId) {
        return StickersCache.getInstance().getSticker(setId, stickerId);
    }

    /**
     * Returns one VideoInfo per requested id, in request order. A source is attached only where
     * the response contains that user, so omitted ids keep a null source. If a user appears twice
     * in the response, the later entry wins in the map.
     */
    public Single2<VideoContainer> loadVoiceInfo(List<Long> uids) {
        return VideoApi.fetchVideoInfo(uids).map(bean -> {
            Map<Long, ai.whisper.center.http.modules.business.moliao.user.video.beans.InfoBean.UserBean> ubMap = new HashMap<>(bean.getUsers().size());
            for(ai.whisper.center.http.modules.business.moliao.user.video.beans.InfoBean.UserBean ub : bean.getUsers()) {
                ubMap.put(ub.getUserId(), ub);
            }

            List<VideoContainer.VideoInfo> infos = new ArrayList<>(uids.size());
            for(Long id : uids) {
                VideoContainer.VideoInfo vi = new VideoContainer.VideoInfo();
                vi.setUserId(id);
                ai.whisper.center.http.modules.business.moliao.user.video.beans.InfoBean.UserBean ub = ubMap.get(id);
                if(ub != null) {
                    VideoContainer.VideoInfo.VideoSource vs = new VideoContainer.VideoInfo.VideoSource();
                    vs.setUrl(ub.getUrl());
                    vs.setDuration(ub.getDuration());
                    vi.setSource(vs);
                }

                infos.add(vi);
            }

            VideoContainer container = new VideoContainer();
            container.setItems(infos);
            return container;
        });
    }

    public Single2<ApiResponse<GiftBean>> sendGiftToUsers(List<Long> userIds, long giftId, long giftNum) {
        return WorldApi.sendGift(userIds, giftId, giftNum);
    }

    public List<ChatConversation> getConversationSnapshot() {
        return ConversationManager.getInstance().getGroupConversations();
    }

    public Single2<Boolean> refreshConversationSnapshot() {
        return ConversationManager.getInstance().loadConversations();
    }

    public Single2<Boolean> refreshConversations() {
        return ConversationManager.getInstance().loadConversations();
    }

    /**
     * Removes only the one-to-one conversation with this user, and ConversationManager reports the
     * result.
     */
    public Single2<Boolean> deleteConversation(long userId) {
        return ConversationManager.getInstance().removeC2cConversation(userId);
    }

    /** Set when a controller sees the custom conversation list change. */
    public void setCustomConversationsChanged(boolean customConversationsChanged) {
        this.customConversationsChanged = customConversationsChanged;
    }

    public Single2<PrivilegesBean> loadPrivileges() {
        return VipApi.getPrivileges();
    }

    public Single2<ApiResponse<BagGiftBean>> sendGiftToUsersFlow(List<Long> userIds, long giftId, long giftNum) {
        return WorldApi.sendBagGift(userIds, giftId, giftNum);
    }

    @Nullable
    public LevelConfigBean getCachedLevelConfig() {
        return IntimacyLevelConfigCache.getInstance().getConfig();
    }

    /**
     * Pairs visitors with extend infos by index, so getUserExtendInfos must keep the order of
     * userIds. An empty page returns an empty list without that lookup.
     */
    public Single2<VisitorList> loadVisitors(int pageNo, int pageSize) {
        return VisitorApi.getList(pageNo, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().length == 0) {
                VisitorList data = new VisitorList();
                data.setItems(Collections.EMPTY_LIST);
                return Single2.just(data);
            } else {
                List<Long> userIds = new ArrayList<>();
                for(ListBean.UserBean ub : bean.getUsers()) {
                    userIds.add(Long.valueOf(ub.getUser().getUserId()));
                }

                return UserDataManager.getInstance().getUserExtendInfos(userIds).map(extends1 -> {
                    List<VisitorList.VisitorItem> items = new ArrayList<>(bean.getUsers().length);

                    for(int i = 0, count = bean.getUsers().length; i < count; ++i) {
                        ListBean.UserBean ub = bean.getUsers()[i];
                        VisitorList.VisitorItem item = new VisitorList.VisitorItem();
                        item.setUser(ub.getUser());
                        // extends1 is indexed in parallel with bean.getUsers(); the visit time and
                        // visit count come straight from the page entry.
                        item.setExtend(extends1.get(i));
                        item.setLastVisitTime(ub.getLastVisitTime());
                        item.setVisitCount(ub.getVisitCount());
                        items.add(item);
                    }

                    VisitorList data = new VisitorList();
                    data.setItems(items);
                    return data;
                });
            }
        });
    }

    public void setAlwaysServiceOpened(boolean alwaysServiceOpened) {
        SettingsManager.getInstance().setAlwaysServiceOpened(alwaysServiceOpened);
    }

    /**
     * Dispatches topic messages by flag: level and charm-level updates, invitation rewards,
     * medals, banner changes, gift notices with code 4000, and four flags handed to the handle
     * methods. Unknown flags fall through the switch and do nothing.
     */
    @Override
    public void onResult(int flag, TopicMessage msg) {
        msg.getMessage();
        switch(flag) {
            // Updates the cached self user's level, saves it, and posts the notify only after the
            // save succeeds. Without a self user, the notify is posted at once with nothing saved.
            case 1001003:
                MoLiaoMQTTLevelChangedNotify msg2 = new Gson().fromJson(msg.getMessage(), MoLiaoMQTTLevelChangedNotify.class);
                TUser atUser = SelfUserManager.getInstance().getSelfUser();
                if(atUser != null) {
                    atUser.setLevel(msg2.getData().getLevel());
                    // The save subscription is kept in disposables so that onLogout can dispose
                    // it. The error handler is empty, so a failed save posts no notify.
                    this.disposables.add(
                            ClubManager.getInstance().saveUsers(Collections.singletonList(atUser))
                                    .doOnSuccess(saved -> this.getEventBus().post(msg2))
                                    .subscribe(saved -> {}, error -> {
                                    })
                    );
                    return;
                }

                this.getEventBus().post(msg2);
                return;
            // Same save-then-post flow as the level case, but for the charm level field.
            case 1001004:
                MoLiaoMQTTCharmLevelChangedNotify msg3 = new Gson().fromJson(msg.getMessage(), MoLiaoMQTTCharmLevelChangedNotify.class);
                TUser atUser2 = SelfUserManager.getInstance().getSelfUser();
                if(atUser2 != null) {
                    atUser2.setCharmLvl(msg3.getData().getCharmLevel());
                    this.disposables.add(
                            ClubManager.getInstance().saveUsers(Collections.singletonList(atUser2))
                                    .doOnSuccess(saved -> this.getEventBus().post(msg3))
                                    .subscribe(saved -> {}, error -> {
                                    })
                    );
                    return;
                }

                this.getEventBus().post(msg3);
                return;
            case 1001005:
                MoLiaoMQTTInvitationRewardNotify msg1 = new Gson().fromJson(msg.getMessage(), MoLiaoMQTTInvitationRewardNotify.class);
                this.getEventBus().post(msg1);
                return;
            // Needs the medal config to be cached already. If it is not, or the id is unknown, no
            // medal event is posted.
            case 1001006:
                MoLiaoMQTTMedalGottenNotify mn = new Gson().fromJson(msg.getMessage(), MoLiaoMQTTMedalGottenNotify.class);
                ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean medalConfig = this.getCachedMedalConfig();
                ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean.MedalBean medal = medalConfig == null ? null : medalConfig.getMedalById(mn.getData().getId());
                if(medal != null) {
                    this.getEventBus().post(new MedalConfigWrapper(medal));
                }
                break;
            case 1001024:
                // Carries the current time in whole seconds, so 12,345 ms becomes 12.
                this.getEventBus().post(new BannerChangedEvent(Long.valueOf(System.currentTimeMillis() / 1000L)));
                return;
            case 2001014:
                this.handleJsonType(msg);
                return;
            case 2001015:
                this.forwardMqttEvent(msg);
                return;
            case 2001016:
                this.handleTargetEvent(msg);
                return;
            case 2001017:
                this.handleContentEvent(msg);
                return;
            // Without a self profile, every room gift is forwarded. Otherwise gifts from the self
            // user are skipped, because sendGiftFlow and sendGiftShop already dispatch those
            // locally.
            case 4000:
                RoomSendGiftNotify roomMsg = new Gson().fromJson(msg.getMessage(), RoomSendGiftNotify.class);
                SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                if(self == null || roomMsg.getData().getSender().getUserId() != self.getUserId()) {
                    this.dispatchGiftNotify(roomMsg, false);
                }
        }
    }

    /**
     * Stores the fetched level config in IntimacyLevelConfigCache, on the background scheduler,
     * before passing it on.
     */
    public Single2<LevelConfigBean> fetchLevelConfig() {
        return IntimacyApi.getLevelConfig().observeOn(SchedulerProvider.background()).map(bean -> {
            IntimacyLevelConfigCache.getInstance().setConfig(bean);
            return bean;
        });
    }

    public Single2<StateBean> getWithdrawState() {
        return WithdrawApi.getWithdrawState();
    }

    public void setPermissionString(String permission) {
        SettingsManager.getInstance().setPermissionString(permission);
    }

    public Single2<ApiResponse<AccostBean>> fetchAccost(List<Long> userIds) {
        return ChatApi.fetchAccost(userIds);
    }

    /**
     * Cache-first: the guard lists and loadIntimacyDetail call this, so the level config is
     * fetched at most until a first success fills the cache.
     */
    public Single2<LevelConfigBean> getLevelConfig() {
        LevelConfigBean cached = this.getCachedLevelConfig();
        return cached == null ? this.fetchLevelConfig() : Single2.just(cached);
    }

    /**
     * An empty page short-circuits to an empty list; otherwise the ids are resolved to user
     * records.
     */
    public Single2<List<TUser>> loadFilteredUsers(int gender, int pageNo, int pageSize) {
        return WorldApi.getUsers(gender, pageNo, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> bean.getUsers().isEmpty() ? Single2.just(Collections.<TUser>emptyList()) : UserDataManager.getInstance().getUsers(bean.getUsers()));
    }

    public Single2<ApiResponse<GeneralPriceBean>> loadGeneralPrice(long price) {
        return ChatSettingApi.setGeneralPrice(price);
    }

    public boolean checkWords(String words) {
        return ChatManager.getInstance().checkWords(words);
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.invitation.beans.InfoBean> loadInvitationInfo() {
        return InvitationApi.getInfo();
    }

    public Single2<BlockListBean> loadBlockList(int pageNo, int pageSize, long userId) {
        return UserApi.fetchYsList(pageNo, pageSize, userId);
    }

    public Single2<ApiResponse<MatchBean>> loadMatch(boolean open) {
        return ChatSettingApi.setMatchOpen(open);
    }

    public Single2<BanStateBean> loadBanStates(List<Long> userIds) {
        return UserApi.fetchBanState(userIds);
    }

    /**
     * Pairs the resolved users with the amounts in the response by index, so getUsers must return
     * records in the order of userIds.
     */
    public Single2<MoLiaoInvitationIncomeDetailBean> loadIncomeDetail(int pageNo, int pageSize) {
        return InvitationApi.getIncomeDetail(pageNo, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                MoLiaoInvitationIncomeDetailBean data = new MoLiaoInvitationIncomeDetailBean();
                data.setItems(Collections.EMPTY_LIST);
                return Single2.just(data);
            } else {
                List<Long> userIds = new ArrayList<>(bean.getUsers().size());
                for(IncomeDetailBean.UserBean ub : bean.getUsers()) {
                    userIds.add(Long.valueOf(ub.getUserId()));
                }

                return UserDataManager.getInstance().getUsers(userIds).map(users -> {
                    List<MoLiaoInvitationIncomeDetailBean.ItemBean> items = new ArrayList<>(bean.getUsers().size());

                    for(int i = 0, count = bean.getUsers().size(); i < count; ++i) {
                        MoLiaoInvitationIncomeDetailBean.ItemBean item = new MoLiaoInvitationIncomeDetailBean.ItemBean();
                        item.setUser(users.get(i));
                        item.setAmount(bean.getUsers().get(i).getAmount());
                        items.add(item);
                    }

                    MoLiaoInvitationIncomeDetailBean detail = new MoLiaoInvitationIncomeDetailBean();
                    detail.setItems(items);
                    return detail;
                });
            }
        });
    }

    /**
     * Validates against the cached hall config before any request. An unknown gift id, or a type-2
     * gift sent with a count other than 1, throws an Error straight from this call rather than
     * through the Single2.
     */
    public Single2<GiftBagBean> sendGiftFlow(long userId, long giftId, int num, int type) {
        ConfigBean.GiftBean gift = this.getCachedHallConfig().getGiftById(giftId);
        if(gift == null) {
            throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
        } else if(gift.getType() == 2 && num != 1) {
            throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_gift_send_error_num));
        } else {
            // After the bag gift is sent, the receiver is loaded. When a self user exists, a local
            // notify with code 4000 is built and passed to dispatchGiftNotify, the path onResult
            // skips for the sender's own gifts.
            return HallApi.sendGiftBag(userId, giftId, num, type)
                    .observeOn(SchedulerProvider.background())
                    .flatMap(bean -> UserDataManager.getInstance().getUser(userId).observeOn(SchedulerProvider.background()).map(atUser -> {
                        TUser user = SelfUserManager.getInstance().getSelfUser();
                        if(user != null) {
                            RoomSendGiftNotify msg = new RoomSendGiftNotify();
                            msg.setType(4000);
                            msg.setTime(AppConfigHolder.getInstance().getServerTime());
                            RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                            data.setSender(user);
                            GiftBaseInfo gb = new GiftBaseInfo();
                            // The gift shown and its price are the ones the server returned. For
                            // type-2 gifts, the requested gift id is kept as srcGift.
                            gb.setId(bean.getGift().getId());
                            data.setGift(gb);
                            data.setAmount(num);
                            data.setReceiver(atUser);
                            data.setPrice(bean.getGift().getPrice());
                            data.setLottery(bean.getLottery());
                            if(gift.getType() == 2) {
                                GiftBaseInfo src = new GiftBaseInfo();
                                src.setId(giftId);
                                data.setSrcGift(src);
                            }

                            msg.setData(data);
                            this.dispatchGiftNotify(msg, false);
                        }

                        return bean;
                    }));
        }
    }

    public Single2<ApiResponse<VideoPriceBean>> loadVideoPrice(long price) {
        return ChatSettingApi.setVideoPrice(price);
    }

    public Single2<Boolean> submitFeedbackCode(Integer type, String code, String pic) {
        return InvitationApi.bind(type, code, pic).map(g -> Boolean.TRUE);
    }

    /**
     * Needs no user lookup, because nickname and portrait come in the response itself. Ranks are
     * offset by page, so page 3 of size 10 starts at rank 21.
     */
    public Single2<RankList> loadRewardRank(int pageNo, int pageSize) {
        return InvitationApi.getRewardRankList(pageNo, pageSize).observeOn(SchedulerProvider.background()).map(bean -> {
            if(bean.getUsers().isEmpty()) {
                RankList data = new RankList();
                data.setItems(Collections.EMPTY_LIST);
                return data;
            } else {
                int startRank = (pageNo - 1) * pageSize;
                List<RankList.RankEntry> entries = new ArrayList<>(bean.getUsers().size());

                for(int i = 0, count = bean.getUsers().size(); i < count; ++i) {
                    RewardRankListBean.UserBean ub = bean.getUsers().get(i);
                    RankList.RankEntry entry = new RankList.RankEntry();
                    entry.setRank(startRank + i + 1);
                    entry.setNickname(ub.getNickname());
                    entry.setPortrait(ub.getPortrait());
                    entry.setAmount(bean.getUsers().get(i).getAmount());
                    entries.add(entry);
                }

                RankList list = new RankList();
                list.setItems(entries);
                return list;
            }
        });
    }

    /**
     * Same validation and local gift dispatch as sendGiftFlow, but it sends through the shop
     * endpoint and returns the shop response.
     */
    public Single2<GiftShopBean> sendGiftShop(long userId, long giftId, int num, int type) {
        ConfigBean.GiftBean gift = this.getCachedHallConfig().getGiftById(giftId);
        if(gift == null) {
            throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
        } else if(gift.getType() == 2 && num != 1) {
            throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_gift_send_error_num));
        } else {
            return HallApi.sendGiftShop(userId, giftId, num, type)
                    .observeOn(SchedulerProvider.background())
                    .flatMap(bean -> UserDataManager.getInstance().getUser(userId).observeOn(SchedulerProvider.background()).map(atUser -> {
                        TUser user = SelfUserManager.getInstance().getSelfUser();
                        if(user != null) {
                            RoomSendGiftNotify msg = new RoomSendGiftNotify();
                            msg.setType(4000);
                            msg.setTime(AppConfigHolder.getInstance().getServerTime());
                            RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                            data.setSender(user);
                            GiftBaseInfo gb = new GiftBaseInfo();
                            gb.setId(bean.getGift().getId());
                            data.setGift(gb);
                            data.setAmount(num);
                            data.setReceiver(atUser);
                            data.setPrice(bean.getGift().getPrice());
                            data.setLottery(bean.getLottery());
                            if(gift.getType() == 2) {
                                GiftBaseInfo src = new GiftBaseInfo();
                                src.setId(giftId);
                                data.setSrcGift(src);
                            }

                            msg.setData(data);
                            this.dispatchGiftNotify(msg, false);
                        }

                        return bean;
                    }));
        }
    }

    public Single2<ApiResponse<VoicePriceBean>> loadVoicePrice(long price) {
        return ChatSettingApi.setVoicePrice(price);
    }

    public Single2<Boolean> checkCode(String code) {
        return InvitationApi.bindWithCode(code).map(g -> Boolean.TRUE);
    }

    /**
     * Appends the user's code as-is after ?code= on the configured share URL, without encoding.
     * The configured URL therefore must not already carry a query.
     */
    public Single2<String> getShareUrl2() {
        return this.fetchMyUserInfo().observeOn(SchedulerProvider.background()).map(bean ->
                AppConfigHolder.getInstance().getShareConfig().getData().getShareUrl() + "?code=" + bean.getCode());
    }

    public void setCscOpened(boolean csc) {
        this.cscOpened = csc;
    }

    /**
     * Passes the fixed arguments 1 and null along with the id, and maps any success to TRUE.
     */
    public Single2<Boolean> claimReward(long id) {
        return RewardApi.claim(id, 1, null).map(bean -> Boolean.TRUE);
    }

    /**
     * Pages by lastId rather than by page number. The resolved users are paired with the entries
     * by index.
     */
    public Single2<InviteRecordPage> loadInvitationUsers(@Nullable Long lastId, int pageSize) {
        return InvitationApi.getUsers(lastId, pageSize).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                InviteRecordPage page = new InviteRecordPage();
                page.setItems(Collections.EMPTY_LIST);
                return Single2.just(page);
            }
            List<Long> userIds = new ArrayList<>(bean.getUsers().size());
            for(ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UsersBean.UserBean ub : bean.getUsers()) {
                userIds.add(Long.valueOf(ub.getUserId()));
            }
            return UserDataManager.getInstance().getUsers(userIds).map(users -> {
                List<InviteRecordPage.RecordEntry> items = new ArrayList<>(bean.getUsers().size());

                for(int i = 0, count = bean.getUsers().size(); i < count; ++i) {
                    ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UsersBean.UserBean ub = bean.getUsers().get(i);
                    InviteRecordPage.RecordEntry item = new InviteRecordPage.RecordEntry();
                    item.setId(ub.getId());
                    item.setUser(users.get(i));
                    item.setCreateTime(ub.getTime());
                    items.add(item);
                }

                InviteRecordPage page = new InviteRecordPage();
                page.setItems(items);
                return page;
            });
        });
    }

    /**
     * For a gender-0 self user, the hall config can cap unread messages. When the cap is positive
     * and the unread count has reached it, no heartbeat is sent and the Single2 fails with code
     * -102. With a cap of 50, 50 unread blocks and 49 proceeds. A zero cap, a missing config, no
     * self user or another gender always proceeds.
     */
    public Single2<HeartbeatBean> loadHeartbeat(long userId) {
        TUser currentUser = SelfUserManager.getInstance().getSelfUser();
        ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean configBean = this.getCachedHallConfig();
        if(currentUser != null && currentUser.getGender() == 0) {
            if(configBean != null && configBean.getUnreadMessageCount() > 0) {
                if(this.getUnreadCount() >= configBean.getUnreadMessageCount()) {
                    // Too many unread messages: report the error code on the scheduler and fail the request.
                    return Single2.just(Boolean.TRUE).observeOn(IoScheduler.get()).map(g -> {
                        EventBus.postErrorCode(-102, null);
                        throw new ApiException(-102, HttpResponseBaseBean.getCodeMessage(-102));
                    });
                }
            }
        }

        // A HeartbeatEvent for the user is posted only after a successful heartbeat response.
        return HeartbeatApi.heartbeat(userId).observeOn(SchedulerProvider.background()).map(bean -> {
            this.getEventBus().post(new HeartbeatEvent(userId));
            return bean;
        });
    }

    public void setFlagValue(boolean value) {
        ChatManager.getInstance().setFlagValue(value);
    }

    public Single2<CallFreeSetting> loadCallFreeSetting() {
        return UserApi.fetchCallFreeSetting();
    }

    /**
     * Only a Boolean TRUE under the key open counts. A missing key, a null or a value of another
     * type gives false.
     */
    public Single2<Boolean> isBeanOpen() {
        return ChatSettingApi.getMatchState().map(bean -> Boolean.TRUE.equals(bean.get("open")));
    }

    public Single2<BatchBean> loadBatch(List<Long> userIds) {
        return HeartbeatApi.getBatch(userIds);
    }

    public void enableFlagTrue() {
        ChatManager.getInstance().setEnableFlag(true);
    }

    /**
     * Mirrors loadRankByType with the charm rank API. Each entry's num goes into the record's time
     * field, and voice clips are matched by user id.
     */
    public Single2<CallRecordList> loadCharmRank(int type) {
        return CharmRankApi.getRankList(type).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getList().length == 0) {
                CallRecordList data = new CallRecordList();
                data.setRecords(Collections.EMPTY_LIST);
                return Single2.just(data);
            } else {
                List<Long> userIds = new ArrayList<>(bean.getList().length);

                for(ai.whisper.center.http.modules.base.user.charmLevel.beans.RankListBean.RankBean rb : bean.getList()) {
                    userIds.add(Long.valueOf(rb.getUser().getUserId()));
                }

                return GiftManager.getInstance().fetchUserInfos(userIds).map(bean1 -> {
                    Map<Long, ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean> userBeanMap = new HashMap<>();
                    for(ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean ub : bean1.getUsers()) {
                        if(ub.getUrl() != null) {
                            userBeanMap.put(ub.getUserId(), ub);
                        }
                    }
                    List<CallRecordList.CallRecord> items = new ArrayList<>(bean.getList().length);
                    for(int i = 0, count = bean.getList().length; i < count; i++) {
                        ai.whisper.center.http.modules.base.user.charmLevel.beans.RankListBean.RankBean rb = bean.getList()[i];
                        CallRecordList.CallRecord item = new CallRecordList.CallRecord();
                        item.setRank(i + 1);
                        item.setUser(rb.getUser());
                        item.setTime(rb.getNum());
                        ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb = userBeanMap.get(rb.getUser().getUserId());
                        if(vb != null) {
                            CallRecordList.CallRecord.Voice vi = new CallRecordList.CallRecord.Voice();
                            vi.setUrl(vb.getUrl());
                            vi.setDuration(vb.getDuration());
                            item.setVoice(vi);
                        }
                        items.add(item);
                    }
                    CallRecordList list = new CallRecordList();
                    list.setRecords(items);
                    return list;
                });
            }
        });
    }

    @Nullable
    public ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean getCachedMedalConfig() {
        return MedalConfigManager.getInstance().getConfig();
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GiftBean>> loadGift(long userId, long giftId) {
        return HeartbeatApi.sendGift(userId, giftId);
    }

    public void setMessageReward(boolean isShowMessageReward) {
        this.messageRewardPending = isShowMessageReward;
    }

    /**
     * Runs the token check on the background scheduler and then the session's login-validity
     * check. The token result is ignored, and only the second check's value is returned.
     */
    public Single2<Boolean> checkSomethingReady() {
        return UserPassportApi.isTokenValid().subscribeOn(SchedulerProvider.background()).flatMap(g -> UserSessionManager2.getInstance().checkLoginValidity());
    }

    /**
     * Stores the fetched medal config in MedalConfigManager, which onResult reads for medal
     * messages and getMedalConfig serves from.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean> fetchMedalConfig() {
        return MedalApi.fetchConfig().observeOn(SchedulerProvider.background()).map(bean -> {
            MedalConfigManager.getInstance().setConfig(bean);
            return bean;
        });
    }

    public Single2<GreetingBean> loadGreeting() {
        return HeartbeatApi.getGreeting();
    }

    /**
     * Clears the new-gift setting that onMoLiaoConfigChangedEvent sets when the gift version
     * changes.
     */
    public void disableFlagFalse() {
        SettingsManager.getInstance().setNewGift(false);
    }

    public void clearTasks() {
        HallTaskManager.getInstance().onPause();
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean> getMedalConfig() {
        ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean cached = this.getCachedMedalConfig();
        return cached == null ? this.fetchMedalConfig() : Single2.just(cached);
    }

    /**
     * Each entry names a pair of users. Both ids go into one set, so a user appearing in several
     * pairs is fetched once. Items then look users up by id, and a user missing from the response
     * leaves that side of the item null.
     */
    public Single2<RankResponse> loadRankFromIntimacy(int type) {
        return IntimacyApi.getRankList(type).observeOn(SchedulerProvider.background()).flatMap(bean -> {
            if(bean.getUsers().isEmpty()) {
                RankResponse data = new RankResponse();
                data.setItems(Collections.EMPTY_LIST);
                return Single2.just(data);
            } else {
                Set<Long> idSets = new HashSet<>();
                for(ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.RankListBean.UserBean ub : bean.getUsers()) {
                    idSets.add(ub.getUserId1());
                    idSets.add(ub.getUserId2());
                }

                return UserDataManager.getInstance().getUsers(new ArrayList<>(idSets)).map(atUsers -> {
                    Map<Long, TUser> userMap = new HashMap<>(atUsers.size());
                    for(TUser up : atUsers) {
                        userMap.put(up.getUserId(), up);
                    }

                    List<RankResponse.RankItem> items = new ArrayList<>(bean.getUsers().size());

                    for(int i = 0, count = bean.getUsers().size(); i < count; ++i) {
                        ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.RankListBean.UserBean ub = bean.getUsers().get(i);
                        RankResponse.RankItem item = new RankResponse.RankItem();
                        item.setRank(i + 1);
                        item.setUser(userMap.get(ub.getUserId1()));
                        item.setTarget(userMap.get(ub.getUserId2()));
                        item.setIntimacy(ub.getIntimacy());
                        items.add(item);
                    }

                    RankResponse data = new RankResponse();
                    data.setItems(items);
                    return data;
                });
            }
        });
    }

    public void setPermission(String permission) {
        SettingsManager.getInstance().setPermission(permission);
    }

    @Subscribe
    public void onAlwaysServiceOpenedChanged(AlwaysServiceOpenedChangedEvent msg) {
        this.getEventBus().post(msg);
    }

    @Subscribe
    public void onIsNewGiftChanged(IsNewGiftChangedEvent msg) {
        this.getEventBus().post(msg);
    }

    /**
     * Disposes and replaces the container only when it tracks something. The fresh container lets
     * saves started after logout be tracked again.
     */
    @Subscribe
    public void onLogout(StatusResult ev) {
        if(this.disposables.size() > 0) {
            this.disposables.dispose();
            this.disposables = new CompositeDisposable2();
        }
    }

    /**
     * Sets the new-gift flag only when an old config exists and its gift version differs from the
     * new one. The first config, with a null old value, never sets it. The event is re-posted in
     * every case.
     */
    @Subscribe
    public void onMoLiaoConfigChangedEvent(MoLiaoConfigChangedEvent event) {
        if(event.getOldConfig() != null && event.getOldConfig().getGiftVersion() != event.getNewConfig().getGiftVersion()) {
            SettingsManager.getInstance().setNewGift(true);
        }

        this.getEventBus().post(event);
    }

    @Subscribe
    public void onMoLiaoDicsChangedEvent(DicsItem ev) {
        this.getEventBus().post(ev);
    }

    /**
     * Writes rather than reads: it sets the video-tip-closed mark on the user's one-to-one
     * conversation to true and returns the repository's result.
     */
    public Single2<Boolean> isFollowing(long userId) {
        return ConversationRepository.getInstance().setVideoTipClosed(IdentifierUtil.c2cConversationId(userId), true);
    }

    public List<TaskItem> getTasks() {
        return HallTaskManager.getInstance().getTaskItemsList();
    }

    public boolean isNotificationOn() {
        return SettingsManager.getInstance().isNotificationOn();
    }

    public void setValueFlag(boolean value) {
        ChatManager.getInstance().setValueFlag(value);
    }

    public void clearTaskList() {
        HallTaskManager.getInstance().hide();
    }

    public Single2<MyBean> loadMyInfo() {
        return VideoApi.fetchMyVideos();
    }

    public boolean hasPermission(String permission) {
        return SettingsManager.getInstance().hasPermission(permission);
    }

    public static final String CANCEL_ACCOUNT_PATH = "/api/user/mine/cancelAccount";

    /** Asks the server to cancel the logged-in account. */
    public Single2<ApiResponse<Object>> cancelAccount() {
        return ApiClient2.getInstance().request(CANCEL_ACCOUNT_PATH).parseResponse(Object.class);
    }

    public Single2<ApiResponse<MatchBean>> loadMatchStatus(boolean open) {
        return ChatSettingApi.setRandomMatchOpen(open);
    }

    /**
     * Returns ConversationManager's muted state for the user's one-to-one conversation.
     */
    public Single2<Boolean> isFollowing2(long userId) {
        return ConversationManager.getInstance().isC2cMuted(userId);
    }

    /**
     * Asks for users of the other gender. A self gender of 0, or no self user at all, queries
     * gender 1, and any other gender queries 0. The page is then zipped with extend infos, online
     * status, voice info and video info.
     */
    public Single2<List<UserItem>> loadNearbyUsers(@Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                  @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        int targetGender = user == null?0:user.getGender();
        if(targetGender == 0) {
            targetGender = 1;
        } else {
            targetGender = 0;
        }

        return HallApi.getNearby(targetGender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson).flatMap(bean -> {
            if(bean.getUsers().length == 0) {
                return Single2.just(new ArrayList<>());
            } else {
                List<Long> userIds = new ArrayList<>(bean.getUsers().length);
                for(NearbyBean.UserBean ub : bean.getUsers()) {
                    userIds.add(Long.valueOf(ub.getUser().getUserId()));
                }

                return Single2.zip(
                        UserDataManager.getInstance().getUserExtendInfos(userIds),
                        HeartbeatApi.getStatus(userIds),
                        VoiceApi.fetchInfo(userIds),
                        this.loadVoiceInfo(userIds),
                        (extends1, statusBean, bean1, vb) -> new Object[]{extends1, statusBean, bean1, vb}
                ).map(os -> {
                    List extends1 = (List)os[0];
                    StatusBean statuses = (StatusBean)os[1];
                    ai.whisper.center.http.modules.base.user.voice.beans.InfoBean voices = (ai.whisper.center.http.modules.base.user.voice.beans.InfoBean)os[2];
                    VideoContainer vids = (VideoContainer)os[3];
                    // friend is set from membership in the status response's user list, not from
                    // the focus field.
                    Set<Long> onlineUserIds = new HashSet<>(statuses.getUsers());
                    Map<Long, ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean> voiceMap = new HashMap<>(voices.getUsers().length);
                    for(ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb : voices.getUsers()) {
                        voiceMap.put(vb.getUserId(), vb);
                    }

                    // Only users with a video source enter the map, so the others get a null
                    // video.
                    Map<Long, VideoContainer.VideoInfo.VideoSource> vidMap = new HashMap<>();
                    for(VideoContainer.VideoInfo vi : vids.getItems()) {
                        if(vi.getSource() != null) {
                            vidMap.put(vi.getUserId(), vi.getSource());
                        }
                    }

                    List<UserItem> items = new ArrayList<>(bean.getUsers().length);

                    for(int i = 0, count = bean.getUsers().length; i < count; ++i) {
                        NearbyBean.UserBean ub = bean.getUsers()[i];
                        long id = ub.getUser().getUserId();
                        UserItem item = new UserItem();
                        item.setUser(ub.getUser());
                        item.setOnline(ub.getOnline());
                        item.setDistance(ub.getDistance());
                        item.setFocus(ub.getIsFocus());
                        // Extend infos are taken by index, so getUserExtendInfos must keep the
                        // order of userIds.
                        item.setExtend((TUserExtendInfo)extends1.get(i));
                        item.setImId(IdentifierUtil.userImId(id));
                        item.setNewcomer(ub.getIsNewcomer());
                        item.setFriend(onlineUserIds.contains(id));
                        ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb = voiceMap.get(id);
                        // A voice entry with a null or empty URL is treated as no voice, and voice
                        // is set to null explicitly.
                        if(vb != null && !TextUtils.isEmpty(vb.getUrl())) {
                            UserItem.VoiceInfo vi = new UserItem.VoiceInfo();
                            vi.setUrl(vb.getUrl());
                            vi.setDuration(vb.getDuration());
                            item.setVoice(vi);
                        } else {
                            item.setVoice(null);
                        }

                        item.setVideo(vidMap.get(id));
                        items.add(item);
                    }

                    return items;
                });
            }
        });
    }

    /**
     * Reads back the flag that isFollowing writes. A conversation missing from the repository
     * counts as not closed.
     */
    public Single2<Boolean> isVideoTipClosed2(long userId) {
        return ConversationRepository.getInstance().getConversation(IdentifierUtil.c2cConversationId(userId)).map(g -> {
            if(g.isPresent()) {
                return g.get().isVideoTipClosed();
            }

            return Boolean.FALSE;
        });
    }

    public void enableFlagTrueAgain() {
        SettingsManager.getInstance().enableFlag(true);
    }

    /**
     * Passes the URL to VideoApi.deleteVideo and returns its result.
     */
    public Single2<Boolean> uploadUrl(String url) {
        return VideoApi.deleteVideo(url);
    }

    /**
     * Same build as loadNearbyUsers, with the same gender flip, but it fetches newcomers.
     */
    public Single2<List<UserItem>> loadNewcomers(@Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                 @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        int targetGender = user == null?0:user.getGender();
        if(targetGender == 0) {
            targetGender = 1;
        } else {
            targetGender = 0;
        }

        return HallApi.getNewcomers(targetGender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson).flatMap(bean -> {
            if(bean.getUsers().length == 0) {
                return Single2.just(new ArrayList<>());
            } else {
                List<Long> userIds = new ArrayList<>(bean.getUsers().length);
                for(NewComerBean.UserBean ub : bean.getUsers()) {
                    userIds.add(Long.valueOf(ub.getUser().getUserId()));
                }

                return Single2.zip(
                        UserDataManager.getInstance().getUserExtendInfos(userIds),
                        HeartbeatApi.getStatus(userIds),
                        VoiceApi.fetchInfo(userIds),
                        this.loadVoiceInfo(userIds),
                        (extends1, statusBean, bean1, vb) -> new Object[]{extends1, statusBean, bean1, vb}
                ).map(os -> {
                    List extends1 = (List)os[0];
                    StatusBean statuses = (StatusBean)os[1];
                    ai.whisper.center.http.modules.base.user.voice.beans.InfoBean voices = (ai.whisper.center.http.modules.base.user.voice.beans.InfoBean)os[2];
                    VideoContainer vids = (VideoContainer)os[3];
                    Set<Long> onlineUserIds = new HashSet<>(statuses.getUsers());
                    Map<Long, ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean> voiceMap = new HashMap<>(voices.getUsers().length);
                    for(ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb : voices.getUsers()) {
                        voiceMap.put(vb.getUserId(), vb);
                    }

                    Map<Long, VideoContainer.VideoInfo.VideoSource> vidMap = new HashMap<>();
                    for(VideoContainer.VideoInfo vi : vids.getItems()) {
                        if(vi.getSource() != null) {
                            vidMap.put(vi.getUserId(), vi.getSource());
                        }
                    }

                    List<UserItem> items = new ArrayList<>(bean.getUsers().length);

                    for(int i = 0, count = bean.getUsers().length; i < count; ++i) {
                        NewComerBean.UserBean ub = bean.getUsers()[i];
                        long id = ub.getUser().getUserId();
                        UserItem item = new UserItem();
                        item.setUser(ub.getUser());
                        item.setOnline(ub.getOnline());
                        item.setDistance(ub.getDistance());
                        item.setFocus(ub.getIsFocus());
                        item.setExtend((TUserExtendInfo)extends1.get(i));
                        item.setImId(IdentifierUtil.userImId(id));
                        // newcomer is always true here, whereas the other two lists copy it from
                        // the response.
                        item.setNewcomer(true);
                        item.setFriend(onlineUserIds.contains(id));
                        ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb = voiceMap.get(id);
                        if(vb != null && !TextUtils.isEmpty(vb.getUrl())) {
                            UserItem.VoiceInfo vi = new UserItem.VoiceInfo();
                            vi.setUrl(vb.getUrl());
                            vi.setDuration(vb.getDuration());
                            item.setVoice(vi);
                        } else {
                            item.setVoice(null);
                        }

                        item.setVideo(vidMap.get(id));
                        items.add(item);
                    }

                    return items;
                });
            }
        });
    }

    public boolean isCscOpened() {
        return this.cscOpened;
    }

    public Single2<Boolean> setValueE(boolean value) {
        return MatchSettingApi.updateSetting(value).map(g -> Boolean.TRUE);
    }

    public Single2<ApiResponse<JoinBean>> loadJoinListDirect() {
        return WorldApi.join();
    }

    /**
     * Returns the visitor manager's new-visitor count.
     */
    public int getTimeOffset() {
        return VisitorCountManager.getInstance().getNewVisitorCount();
    }

    public boolean isSomeFlagOn() {
        return ChatManager.getInstance().isSomeFlagOn();
    }

    public Single2<ApiResponse<MatchBean>> loadMatchByOpen(boolean open) {
        return MatchSettingApi.setOpen(open);
    }

    /**
     * With at least one image, the images are uploaded first and the resulting URLs go into the
     * feedback. With null or empty images, the feedback is sent with no URLs.
     */
    public Single2<ApiResponse<FeedbackBean>> postFeedback(int type, String content,
                                                           @Nullable List<MediaResource> images, @Nullable String contact) {
        if(images != null && !images.isEmpty()) {
            return ServiceLocator.getInstance(MediaUploader.class).uploadImages(images, null).observeOn(SchedulerProvider.background()).flatMap(urls -> UserApi.submitFeedback(type, content, urls, contact));
        } else {
            return UserApi.submitFeedback(type, content, null, contact);
        }
    }

    /**
     * Custom words fill the list first, and default words make up the rest. With count 5 and 2
     * custom words, the list holds those 2 plus whatever getShortWords returns for 3. It returns
     * an empty response when hasSendPermission is false.
     */
    public Single2<QuickWordsResponse> loadCommonWords(int count) {
        if(!this.hasSendPermission()) {
            QuickWordsResponse emptyResponse = new QuickWordsResponse();
            emptyResponse.setWords(Collections.EMPTY_LIST);
            return Single2.just(emptyResponse);
        } else {
            List<String> customs = ChatManager.getInstance().getCustomWords();
            int diff = count - customs.size();
            List<QuickWordsResponse.Word> words = new ArrayList<>(count);
            // When count does not exceed the number of custom words, only the first count custom
            // words are used, and no default words are added.
            if(diff <= 0) {
                for(int i = 0; i < count; ++i) {
                    QuickWordsResponse.Word word = new QuickWordsResponse.Word();
                    word.setText(customs.get(i));
                    word.setCustom(true);
                    words.add(word);
                }
            } else {
                for(String custom : customs) {
                    QuickWordsResponse.Word word = new QuickWordsResponse.Word();
                    word.setText(custom);
                    word.setCustom(true);
                    words.add(word);
                }

                // Without a self user, only the custom words are returned, even when fewer than
                // count.
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if(user != null) {
                    boolean isCall = user.getGender() == 0;
                    for(String defaultWord : QuickWordsManager.getInstance().getShortWords(diff, isCall)) {
                        QuickWordsResponse.Word word = new QuickWordsResponse.Word();
                        word.setText(defaultWord);
                        word.setCustom(false);
                        words.add(word);
                    }
                }
            }

            QuickWordsResponse response = new QuickWordsResponse();
            response.setWords(words);
            return Single2.just(response);
        }
    }

    /**
     * Checks the general word set for the self user's gender, where gender 0 selects isCall. No
     * self user gives false.
     */
    public boolean hasCountNotNull() {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if(user == null) {
            return false;
        } else {
            boolean isCall = user.getGender() == 0;
            return QuickWordsManager.getInstance().hasWords(isCall);
        }
    }

    public Single2<ApiResponse<MatchBean>> loadMatchFor(boolean open) {
        return MatchSettingApi.setVoiceOpen(open);
    }

    /**
     * Builds the backpack from owned counts. It collects hammer ids from the room config and gift
     * ids from the shop config, then asks for counts of all of them in one request.
     */
    public Single2<List<BackpackItem>> loadHammers() {
        return Single2.zip(
                GiftManager.getInstance().getRoomConfig(),
                GiftManager.getInstance().fetchShopConfig(),
                (bean, bean1) -> new Object[]{bean, bean1}
        ).flatMap(hints -> {
            ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean vh = (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean)hints[0];
            ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean hh = (ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean)hints[1];
            List<Long> ids = new ArrayList<>(vh.getHammers().length + hh.getGifts().length);
            for(ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammer : vh.getHammers()) {
                ids.add(Long.valueOf(hammer.getId()));
            }

            ConfigBean.GiftBean[] gifts = hh.getGifts();
            for(ConfigBean.GiftBean hb : gifts) {
                ids.add(Long.valueOf(hb.getGiftId()));
            }

            // With no ids at all, the count request is skipped and an empty count list is passed
            // on.
            if(ids.size() == 0) {
                return Single2.just(new Object[]{vh, hh, new ArrayList<>()});
            } else {
                return HammerApi.getItemsNum(ids).map(bean -> new Object[]{vh, hh, Arrays.asList(bean.getItems())});
            }
        }).map(os -> {
            ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean vh = (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean)os[0];
            ConfigBean hh = (ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean)os[1];
            List<ItemsNumBean.ItemNumBean> hinfos = (List<ItemsNumBean.ItemNumBean>)os[2];
            Map<Long, ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean> vhMap = new HashMap<>(vh.getHammers().length);
            for(ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammer : vh.getHammers()) {
                vhMap.put(hammer.getId(), hammer);
            }

            List<BackpackItem> items = new ArrayList<>();
            for(ItemsNumBean.ItemNumBean hi : hinfos) {
                // Only items with a count above 0 are kept. A counted id is matched first as a
                // hammer and then as a gift.
                if(hi.getNum() > 0L) {
                    BackpackItem item = new BackpackItem();
                    item.setCount(hi.getNum());
                    ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammer = vhMap.get(hi.getId());
                    if(hammer == null) {
                        // An id that is neither a known hammer nor a known gift shows a toast and
                        // is skipped, while the other items are still returned.
                        ConfigBean.GiftBean gift = hh.getGiftById(hi.getId());
                        if(gift == null) {
                            com.blankj.utilcode.util.ToastUtils.showShort(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                            continue;
                        }

                        item.setGift(gift);
                    } else {
                        item.setHammerType(hammer.getType());
                    }
                    items.add(item);
                }
            }

            return items;
        });
    }

    public Single2<RandomVideoMatchUserBean> loadRandomVideoMatch() {
        return CallApi.randomVideoMatchUser();
    }

    public boolean hasSomeFlagTwo() {
        return ChatManager.getInstance().hasSomeFlagTwo();
    }

    public Single2<ApiResponse<MatchBean>> loadMatchAlt(boolean open) {
        return MatchSettingApi.setVideoOpen(open);
    }

    public Single2<BanListBean> loadBanList(int pageNo, int pageSize) {
        return UserApi.fetchBanList(pageNo, pageSize);
    }

    /**
     * Looks only at the first recharge hammer. Its count becomes num, and its type is found by id
     * in the room config.
     */
    public Single2<ApiResponse<LevelStatus>> loadHammerType() {
        return Single2.zip(
                GiftManager.getInstance().getRoomConfig(),
                RechargeApi.getHammers(),
                (bean, bean1) -> new Object[]{bean, bean1}
        ).map(os -> {
            ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean)os[0];
            HammerBean hammers = (HammerBean)os[1];
            // No hammers gives ApiResponse.empty() rather than an error.
            if(hammers.getItems().length == 0) {
                return ApiResponse.empty();
            }
            LevelStatus status = new LevelStatus();
            status.setNum(hammers.getItems()[0].getNum());
            for(ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammer : config.getHammers()) {
                if(hammers.getItems()[0].getId() == hammer.getId()) {
                    status.setType(hammer.getType());
                    return ApiResponse.of(status);
                }
            }
            // Reached only when the first hammer's id is not in the room config; the Single2 fails
            // with ApiException code 1.
            throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_hammer_config_failed));
        });
    }

    /**
     * Test-and-clear: returns true once after setMessageReward(true), then false until it is set
     * again.
     */
    public boolean consumeMessageReward() {
        boolean show = this.messageRewardPending;
        if(show) {
            this.messageRewardPending = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores device time, unlike setTimestamp and updateTimestamp2, which store server time.
     */
    public void updateTimestamp() {
        ChatManager.getInstance().setLastUpdateTime(System.currentTimeMillis());
    }

    public Single2<BindCodeListBean> loadBindCodes(int pageNo, int pageSize) {
        return InvitationApi.getApplyList(pageNo, pageSize);
    }

    /**
     * Same build as loadNearbyUsers, with the same gender flip, but it fetches the recommend list
     * and copies newcomer from the response.
     */
    public Single2<List<UserItem>> loadRecommendList(@Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                              @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        int targetGender = user == null?0:user.getGender();
        if(targetGender == 0) {
            targetGender = 1;
        } else {
            targetGender = 0;
        }

        return HallApi.getRecommend(targetGender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson).flatMap(bean -> {
            if(bean.getUsers().length == 0) {
                return Single2.just(new ArrayList<>());
            } else {
                List<Long> userIds = new ArrayList<>(bean.getUsers().length);
                for(RecommendBean.UserBean ub : bean.getUsers()) {
                    userIds.add(Long.valueOf(ub.getUser().getUserId()));
                }

                return Single2.zip(
                        UserDataManager.getInstance().getUserExtendInfos(userIds),
                        HeartbeatApi.getStatus(userIds),
                        VoiceApi.fetchInfo(userIds),
                        this.loadVoiceInfo(userIds),
                        (extends1, statusBean, bean1, vb) -> new Object[]{extends1, statusBean, bean1, vb}
                ).map(os -> {
                    List extends1 = (List)os[0];
                    StatusBean statuses = (StatusBean)os[1];
                    ai.whisper.center.http.modules.base.user.voice.beans.InfoBean voices = (ai.whisper.center.http.modules.base.user.voice.beans.InfoBean)os[2];
                    VideoContainer vids = (VideoContainer)os[3];
                    Set<Long> onlineUserIds = new HashSet<>(statuses.getUsers());
                    Map<Long, ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean> voiceMap = new HashMap<>(voices.getUsers().length);
                    for(ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb : voices.getUsers()) {
                        voiceMap.put(vb.getUserId(), vb);
                    }

                    Map<Long, VideoContainer.VideoInfo.VideoSource> vidMap = new HashMap<>();
                    for(VideoContainer.VideoInfo vi : vids.getItems()) {
                        if(vi.getSource() != null) {
                            vidMap.put(vi.getUserId(), vi.getSource());
                        }
                    }

                    List<UserItem> items = new ArrayList<>(bean.getUsers().length);

                    for(int i = 0, count = bean.getUsers().length; i < count; ++i) {
                        RecommendBean.UserBean ub = bean.getUsers()[i];
                        long id = ub.getUser().getUserId();
                        UserItem item = new UserItem();
                        item.setUser(ub.getUser());
                        item.setOnline(ub.getOnline());
                        item.setDistance(ub.getDistance());
                        item.setFocus(ub.getIsFocus());
                        item.setExtend((TUserExtendInfo)extends1.get(i));
                        item.setImId(IdentifierUtil.userImId(id));
                        item.setNewcomer(ub.getIsNewcomer());
                        item.setFriend(onlineUserIds.contains(id));
                        ai.whisper.center.http.modules.base.user.voice.beans.InfoBean.UserBean vb = voiceMap.get(id);
                        if(vb != null && !TextUtils.isEmpty(vb.getUrl())) {
                            UserItem.VoiceInfo vi = new UserItem.VoiceInfo();
                            vi.setUrl(vb.getUrl());
                            vi.setDuration(vb.getDuration());
                            item.setVoice(vi);
                        } else {
                            item.setVoice(null);
                        }

                        item.setVideo(vidMap.get(id));
                        items.add(item);
                    }

                    return items;
                });
            }
        });
    }

    public boolean isLocked() {
        return SettingsManager.getInstance().isLocked();
    }

    public void setTimestamp() {
        ChatManager.getInstance().setTimestamp(AppConfigHolder.getInstance().getServerTime());
    }

    public Single2<BlockListBean> loadBlockListPage(int pageNo, int pageSize) {
        return UserApi.fetchBlockList(pageNo, pageSize);
    }

    public Single2<ApiResponse<RegisterActivity>> loadTaskMap() {
        return HallTaskManager.getInstance().getRegisterActivity();
    }

    public boolean isPermissionOn(String permission) {
        return SettingsManager.getInstance().isPermissionOn(permission);
    }

    public void updateTimestamp2() {
        ChatManager.getInstance().setTimestamp2(AppConfigHolder.getInstance().getServerTime());
    }

    public Single2<RewardTasks> loadSessionTask() {
        return HallTaskManager.getInstance().getRewardTasks();
    }

    /**
     * Converts the params into request beans that keep the caller's order. It checks that one
     * result came back per request before sorting the results.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusBean> loadLikeStatus(List<MoLiaoGetResLikeStatusParamBean> params) {
        List<StatusParamBean> imParams = new ArrayList<>(params.size());

        for(int i = 0, count = params.size(); i < count; ++i) {
            MoLiaoGetResLikeStatusParamBean b = params.get(i);
            StatusParamBean sp = new StatusParamBean();
            // The position becomes the id, so a list of three params gets ids 0, 1 and 2.
            sp.setId(i);
            sp.setUserId(b.getUserId());
            sp.setType(b.getType());
            sp.setUrl(b.getUrl());
            imParams.add(sp);
        }

        return LikeApi.getLikeStatuses(imParams).observeOn(SchedulerProvider.background()).map(bean -> {
            // A result count different from the request count fails with ApiException code 1, so
            // callers never get a partial list.
            if(bean.getResults().size() != params.size()) {
                throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_code_failed));
            } else {
                // Results are matched to the request order through the ids set above.
                Collections.sort(bean.getResults(), (o1, o2) -> (int)(o1.getId() - o2.getId()));
                return bean;
            }
        });
    }

    /**
     * Checks the short-word set for the self user's gender, whereas hasCountNotNull checks the
     * general set. No self user gives false.
     */
    public boolean hasSendPermission() {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if(user == null) {
            return false;
        } else {
            boolean isCall = user.getGender() == 0;
            return QuickWordsManager.getInstance().hasShortWords(isCall);
        }
    }

    /**
     * Uses device time for now, whereas hasUnsavedChangeB and hasRatingChanged compare against
     * server time.
     */
    public boolean isExpired() {
        return !DateUtils.isSameDay(System.currentTimeMillis(), ChatManager.getInstance().getLastCheckTime());
    }
}
