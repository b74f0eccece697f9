/*
 * Collects announcements built from server notifications into a bounded, priority-ordered queue
 * and tells registered listeners whenever one is queued. The constructor registers the instance on
 * the session event bus, so each @Subscribe handler runs on the main thread when its event is
 * posted. The gift-based handlers look up the gift in the cached shop config and drop the notice
 * if it is missing. Consumers take the highest-priority entry with pollNotice. The handlers also
 * maintain a set of blocked user ids, and any StatusResult event empties the queue.
 */
package com.tormeria;

import ai.whisper.center.event.BlackOPTEvent;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.ClubCreatedNotify;
import ai.whisper.center.notify.EggRewardNotify;
import ai.whisper.center.notify.GameBoxCreatedNotify;
import ai.whisper.center.notify.LuckyGiftPondRewardNotify;
import ai.whisper.center.notify.LuckyGiftRewardNotify;
import ai.whisper.center.notify.RoomGiftSentNotify;

import androidx.annotation.Nullable;

import com.lychat.love.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class NoticeManager {
    public static NoticeManager instance;
    /**
     * Listeners are kept in registration order and duplicates are allowed, so a listener added
     * twice is notified twice.
     */
    public final List<NoticeListener> listeners = new LinkedList<>();
    public final List<Announcement> noticeQueue = new LinkedList<>();
    public Set<Long> blockedUserIds = new HashSet<>();
    /**
     * The capacity is read once from the cached config when the instance is built, so later config
     * changes do not resize the queue.
     */
    public final int queueSize = CommonUtils.getNoticeConfig(ShopManager.getInstance().getCachedConfig()).getNoticeQueueSize();

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public NoticeManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    public final void enqueueNotice(Announcement announcement) {
        this.noticeQueue.add(announcement);
        // 按优先级从高到低排序
        Collections.sort(this.noticeQueue, (first, second) -> Long.compare(second.getPriority(), first.getPriority()));
        // Trimming drops entries from the tail, where the lowest priorities sit. For example, with
        // a capacity of 3 and priorities 9, 5, 2, adding 7 gives 9, 7, 5, 2, and then 2 is
        // dropped. A newcomer ranked below all others is dropped at once, yet listeners are still
        // notified.
        while (this.noticeQueue.size() > this.queueSize) {
            List<Announcement> list = this.noticeQueue;
            list.remove(list.size() - 1);
        }
        // Listeners are called from a copy of the list, so one may add or remove listeners inside
        // onNoticeQueued without breaking the loop.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((NoticeListener) it.next()).onNoticeQueued();
        }
    }

    public void addListener(NoticeListener noticeListener) {
        if (noticeListener != null) {
            this.listeners.add(noticeListener);
        }
    }

    public Set<Long> getBlockedUserIds() {
        // Returns the live set that onInBlack updates, not a snapshot.
        return this.blockedUserIds;
    }

    public void removeListener(NoticeListener noticeListener) {
        // Removes only the first occurrence of a listener that was added more than once.
        this.listeners.remove(noticeListener);
    }

    @Nullable
    public Announcement pollNotice() {
        if (this.noticeQueue.size() > 0) {
            // Takes the head of the queue, which after sorting has the highest priority. Returns
            // null when the queue is empty.
            return this.noticeQueue.remove(0);
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClubCreated(ClubCreatedNotify clubCreatedNotify) {
        // Club creation uses Long.MAX_VALUE as its priority, so it sorts ahead of other notices.
        enqueueNotice(new ClubCreateAnnouncement(clubCreatedNotify.getData().getUser(), clubCreatedNotify.getData().getClub(), Long.MAX_VALUE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameBoxCreated(GameBoxCreatedNotify gameBoxCreatedNotify) {
        ConfigBean.GiftBean giftById = ShopManager.getInstance().getCachedConfig().getGiftById(gameBoxCreatedNotify.getData().getGift().getId());
        // An unknown gift id logs an error and drops the notice.
        if (giftById == null) {
            CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_gift_analysis_error));
            return;
        }
        enqueueNotice(new GameBoxAnnouncement(gameBoxCreatedNotify.getData().getUser(), gameBoxCreatedNotify.getData().getRoom(), giftById, gameBoxCreatedNotify.getData().getNum(), gameBoxCreatedNotify.getData().getPriority()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameReward(EggRewardNotify eggRewardNotify) {
        List<EggRewardAnnouncement.EggRewardItem> rewards = new LinkedList<>();
        ConfigBean cachedConfig = ShopManager.getInstance().getCachedConfig();
        for (EggRewardNotify.EggRewardData.Reward reward : eggRewardNotify.getData().getRewards())
        {
            ConfigBean.GiftBean giftById = cachedConfig.getGiftById(reward.getId());
            if (giftById == null)
            {
                CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_gift_analysis_error));
                // One unresolved gift aborts the whole notice, not just that reward. An empty
                // reward list still enqueues an announcement.
                return;
            }
            EggRewardAnnouncement.EggRewardItem rewardItem = new EggRewardAnnouncement.EggRewardItem();
            rewardItem.setGift(giftById);
            rewardItem.setAmount(reward.getAmount());
            rewards.add(rewardItem);
        }
        enqueueNotice(new EggRewardAnnouncement(eggRewardNotify.getData().getUser(), eggRewardNotify.getData().getRoom(), rewards, eggRewardNotify.getData().getPriority()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInBlack(BlackOPTEvent blackOPTEvent) {
        if (blackOPTEvent == null || blackOPTEvent.getData() == null) {
            return;
        }
        // Operation 1 removes the user id from the blocked set, and any other value adds it.
        if (blackOPTEvent.getData().getOperation().intValue() == 1) {
            this.blockedUserIds.remove(blackOPTEvent.getData().getUserId());
        } else {
            this.blockedUserIds.add(blackOPTEvent.getData().getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult statusResult) {
        // Clears only the pending notices; listeners and blocked ids are kept.
        this.noticeQueue.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyGiftPondReward(LuckyGiftPondRewardNotify luckyGiftPondRewardNotify) {
        ConfigBean.GiftBean giftById = ShopManager.getInstance().getCachedConfig().getGiftById(luckyGiftPondRewardNotify.getData().getGift().getId());
        if (giftById == null) {
            CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_gift_analysis_error));
            return;
        }
        enqueueNotice(new LuckyGiftPondAnnouncement(luckyGiftPondRewardNotify.getData().getUser(), luckyGiftPondRewardNotify.getData().getRoom(), giftById, luckyGiftPondRewardNotify.getData().getDiamond(), luckyGiftPondRewardNotify.getData().getPriority()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyGiftReward(LuckyGiftRewardNotify luckyGiftRewardNotify) {
        ConfigBean.GiftBean giftById = ShopManager.getInstance().getCachedConfig().getGiftById(luckyGiftRewardNotify.getData().getGift().getId());
        if (giftById == null) {
            CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_gift_analysis_error));
            return;
        }
        enqueueNotice(new LuckyGiftAnnouncement(luckyGiftRewardNotify.getData().getUser(), luckyGiftRewardNotify.getData().getRoom(), giftById, luckyGiftRewardNotify.getData().getLottery(), luckyGiftRewardNotify.getData().getPriority()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftSent(RoomGiftSentNotify roomGiftSentNotify) {
        ConfigBean.GiftBean giftById = ShopManager.getInstance().getCachedConfig().getGiftById(roomGiftSentNotify.getData().getGift().getId());
        if (giftById == null) {
            CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_gift_analysis_error));
            return;
        }
        enqueueNotice(new RoomGiftAnnouncement(roomGiftSentNotify.getData().getUser(), roomGiftSentNotify.getData().getRoom(), giftById, roomGiftSentNotify.getData().getNum(), roomGiftSentNotify.getData().getPriority()));
    }

    public interface NoticeListener {
        /**
         * Called after each enqueueNotice, even when trimming has removed the new entry.
         */
        void onNoticeQueued();
    }
}
