/*
 * Queues gift events and feeds them into three display slots and one animation message slot.
 * Events enter through onGiftEvent or onPlainGiftEvent and go to enqueueGiftEvent. That method
 * first tries to add the count to a record with the same key, looking in a slot, then in a queue,
 * then in pendingGifts, and only then queues a new record. Each queue keeps the current user's
 * items ahead of everyone else's, sorted by priority. Everything is ignored until start sets
 * running. A one-second timer drops pending records that have gone more than five seconds without
 * an update, and stop clears all state.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.base.GiftBaseInfo;
import ai.whisper.center.proxy.beans.SelfInfo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class GiftQueueManager {

    /**
     * The cap applies to liveGifts and otherGifts together. When it is exceeded, enqueueGift trims
     * the tail of otherGifts first and only then the tail of liveGifts.
     */
    public static final int MAX_TOTAL_GIFTS = 200;
    public static final int MAX_TOTAL_ANIMATIONS = 200;
    /**
     * This also sets the size of slots. Valid slot indexes are 0 to 2.
     */
    public final int slotCount = 3;

    /**
     * A slot whose value is null is free. dispatchNextGift only fills a free slot, and clearSlot
     * frees one.
     */
    public final List<GiftLiveData<GiftRecord>> slots;
    public final GiftLiveData<GiftMessage> messageSlot = new GiftLiveData<>();

    /**
     * Every entry point that changes state returns early while this is false, except dispatching
     * and reset.
     */
    public boolean running = false;

    /**
     * Keyed by GiftRecord.getKey. It holds records that finished showing or were trimmed, so that
     * a later event with the same key can pick up their count. Entries expire 5000 ms after their
     * update time.
     */
    public Map<String, GiftRecord> pendingGifts;
    /**
     * Gifts sent by the current user, kept in descending priority. They are always dispatched
     * before otherGifts.
     */
    public List<GiftRecord> liveGifts;
    public List<GiftRecord> otherGifts;

    /**
     * Animation messages from the current user, ordered like liveGifts. They are served before
     * otherAnimations, and the two share MAX_TOTAL_ANIMATIONS.
     */
    public List<GiftMessage> ownAnimations;
    public List<GiftMessage> otherAnimations;

    public Timer timer;

    public GiftQueueManager() {
        this.slots = new ArrayList<>(slotCount);
        for (int i = 0; i < slotCount; i++) {
            this.slots.add(new GiftLiveData<>());
        }
        this.liveGifts = new ArrayList<>();
        this.otherGifts = new ArrayList<>();
        this.pendingGifts = new HashMap<>();
        this.ownAnimations = new ArrayList<>();
        this.otherAnimations = new ArrayList<>();
    }

    public GiftLiveData<GiftMessage> getMessageSlot() {
        return messageSlot;
    }

    public List<GiftLiveData<GiftRecord>> getSlots() {
        return slots;
    }

    public void addPending(GiftRecord giftRecord) {
        pendingGifts.put(giftRecord.getKey(), giftRecord);
    }

    /**
     * This is false when no self profile is available, so the gift is treated as someone else's.
     */
    public boolean isSelfUser(long userId) {
        SelfInfo.SelfProfile selfInfo = SelfUserManager.getInstance().getSelfInfo();
        return selfInfo != null && selfInfo.getUserId() == userId;
    }

    /**
     * Insertion stops at the first entry with strictly lower priority, so equal priorities keep
     * arrival order. For example, with queue priorities [5,3,3], a new 4 goes to index 1 and a new
     * 3 goes to the tail at index 3.
     */
    public void enqueueGift(GiftRecord gift) {
        int i, n;
        // 1. put into two queues according to sender
        if (isSelfUser(gift.getSender().getUserId())) {
            n = liveGifts.size();
            for (i = 0; i < n; i++) {
                if (liveGifts.get(i).getPriority() < gift.getPriority()) {
                    break;
                }
            }
            // no lower-priority entry found: insert at the tail
            if (i >= n) {
                i = n;
            }
            liveGifts.add(i, gift);
        } else {
            n = otherGifts.size();
            for (i = 0; i < n; i++) {
                if (otherGifts.get(i).getPriority() < gift.getPriority()) {
                    break;
                }
            }
            // no lower-priority entry found: insert at the tail
            if (i >= n) {
                i = n;
            }
            otherGifts.add(i, gift);
        }

        // 2. dispatch to slot
        for (int s = 0; s < slotCount; s++) {
            dispatchNextGift(s);
        }

        // 3. trim list exceed max value
        int overflow;
        List<GiftRecord> removedGifts = null;
        int otherSize = otherGifts.size();
        int liveSize = liveGifts.size();
        int totalSize = otherSize + liveSize;
        // For example, with 150 other and 60 live gifts the overflow is 10, so otherGifts keeps
        // its first 140. With 3 other and 201 live the overflow is 4: all 3 other gifts are
        // removed, the overflow drops to 1, and liveGifts keeps its first 200.
        overflow = totalSize - MAX_TOTAL_GIFTS;
        if (overflow > 0) {
            if (otherSize >= overflow) {
                overflow = otherSize - overflow;
                List<GiftRecord> tmp = new ArrayList<>(otherGifts.subList(0, overflow));
                removedGifts = new ArrayList<>(otherGifts.subList(overflow, otherSize));
                otherGifts = tmp;
            } else {
                overflow -= otherSize;
                overflow = liveSize - overflow;
                // The old otherGifts list becomes the removed list before the field gets a fresh
                // list, so the tail of liveGifts is added to it.
                removedGifts = otherGifts;
                otherGifts = new ArrayList<>();

                List<GiftRecord> tmp = new ArrayList<>(liveGifts.subList(0, overflow));
                removedGifts.addAll(liveGifts.subList(overflow, liveSize));
                liveGifts = tmp;
            }
        }
        // Trimmed gifts are marked fully shown (progress equals count) and parked in pendingGifts.
        // A follow-up event with the same key within 5 seconds can then still add to their count.
        if (removedGifts != null) {
            for (GiftRecord e : removedGifts) {
                e.setProgress(e.getCount());
                e.setUpdateTime(System.currentTimeMillis());
                addPending(e);
            }
        }
    }

    /**
     * Linear search by key. It returns the first match, or -1 when the key is absent or the list
     * is empty.
     */
    public int indexOfGift(List<GiftRecord> gifts, String key) {
        int n = gifts.size();
        for (int i = 0; i < n; i++) {
            if (gifts.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * return true when gift accumulated to older gift
     */
    public boolean incrementExistingGift(String key, int num) {
        int i = indexOfGift(otherGifts, key);
        if (i != -1) {
            otherGifts.get(i).addCount(num);
            return true;
        }
        i = indexOfGift(liveGifts, key);
        if (i != -1) {
            liveGifts.get(i).addCount(num);
            return true;
        }
        return false;
    }

    public void dispatchGiftToSlot(GiftRecord gift, int slot) {
        this.slots.get(slot).setValue(gift);
    }

    /**
     * The slot is cleared before anything else so that the dispatch or requeue below can reuse it.
     * If progress equals count, nothing arrived while the gift was shown, so it is parked.
     * Otherwise it is requeued so the rest can be shown: for example, count 7 with progress 5 is
     * requeued, while count 5 with progress 5 is parked.
     */
    public void onSlotFinished(int s) {
        if (!running) {
            return;
        }

        GiftLiveData<GiftRecord> slot = this.slots.get(s);
        if (slot == null) {
            return;
        }
        GiftRecord gift = slot.getValue();
        if (gift == null) {
            return;
        }

        clearSlot(s);
        gift.setUpdateTime(System.currentTimeMillis());
        if (gift.getProgress() == gift.getCount()) {
            // finished without further accumulation: keep it in pending
            addPending(gift);

            dispatchNextGift(s);
        } else {
            enqueueGift(gift);
        }
    }

    /**
     * This records how far the display has got. onSlotFinished later compares that value with the
     * count to decide between parking and requeueing.
     */
    public void updateSlotProgress(int s, int maxTmp) {
        if (!running) {
            return;
        }

        GiftLiveData<GiftRecord> slot = this.slots.get(s);
        if (slot == null) {
            return;
        }
        GiftRecord gift = slot.getValue();
        if (gift == null) {
            return;
        }
        gift.setProgress(maxTmp);
    }

    /**
     * Full events carry a receiver and an optional source gift id. isForceBigLottery is passed as
     * the canAccumulate argument.
     */
    public void onGiftEvent(GiftSendEvent gift) {
        GiftBaseInfo src = gift.getData().getSrcGift();

        this.enqueueGiftEvent(
                gift.getTime(),
                gift.getData().getSender(),
                gift.getData().getReceiver(),
                gift.getData().getGift().getId(),
                gift.getData().getPrice(),
                gift.getData().getAmount(),
                gift.getData().getLottery(),
                gift.getData().isForceBigLottery(),
                src == null ? null : src.getId());
    }

    /**
     * Plain events have no receiver and no source gift, and they always pass false for
     * canAccumulate.
     */
    public void onPlainGiftEvent(GiftPlainEvent gift) {
        this.enqueueGiftEvent(
                gift.getTime(),
                gift.getData().getSender(),
                null,
                gift.getData().getGift().getId(),
                gift.getData().getPrice(),
                gift.getData().getAmount(),
                gift.getData().getLottery(),
                false,
                null);
    }

    /**
     * The event is dropped when the cached config lacks the gift, lacks the named source gift, or
     * lacks a dress with the same id for a type-3 gift.
     */
    public void enqueueGiftEvent(
            long time,
            TUser sender,
            @Nullable TUser receiver,
            long giftId,
            double price,
            int amount,
            int luckyMultiple,
            boolean canAccumulate,
            @Nullable Long srcGiftId) {
        if (!running) {
            return;
        }

        ConfigBean config = GiftManager.getInstance().getCachedConfig();
        ConfigBean.GiftBean gift = config.getGiftById(giftId);
        if (gift == null) {
            return;
        }
        ConfigBean.DressBean dress = null;
        ConfigBean.GiftBean src = null;
        if (srcGiftId != null) {
            src = config.getGiftById(srcGiftId);
            if (src == null) {
                return;
            }
        }
        if (gift.getType() == 3) {
            dress = config.getDressById(giftId);
            if (dress == null) {
                return;
            }
        }

        GiftRecord giftRecord = new GiftRecord(
                time,
                sender,
                receiver,
                gift,
                price,
                amount,
                0,
                0,
                luckyMultiple,
                canAccumulate,
                src,
                dress);
        // The animation path gets a clone, a separate object from the record that is merged or
        // queued below. A clone failure is only printed, and queueing still goes on.
        try {
            dispatchGiftAnimation(giftRecord.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // A matching gift still on screen takes the extra count. Its progress then falls behind
        // its count, so onSlotFinished requeues it rather than parking it.
        for (int i = 0; i < slotCount; i++) {
            GiftRecord record = this.slots.get(i).getValue();
            if (record != null && record.getKey().equals(
                    giftRecord.getKey())) {
                record.addCount(giftRecord.getCount());
                record.setLuckyMultiple(luckyMultiple);
                record.setCanAccumulate(canAccumulate);
                return;
            }
        }

        if (incrementExistingGift(giftRecord.getKey(), giftRecord.getCount())) {
            return;
        }

        // A pending match is taken out of the map and revived with the combined count, keeping its
        // old progress. For example, pending count 5 with progress 5 plus a new 3 is queued again
        // as count 8 with progress 5.
        GiftRecord extra = pendingGifts.get(giftRecord.getKey());
        if (extra != null) {
            pendingGifts.remove(giftRecord.getKey());

            extra.addCount(giftRecord.getCount());
            extra.setLuckyMultiple(luckyMultiple);
            extra.setCanAccumulate(canAccumulate);
            giftRecord = extra;
        }
        enqueueGift(giftRecord);
    }

    /**
     * Keys are collected first and removed afterwards, because removing entries while iterating
     * the entry set would break the iteration.
     */
    public void removeExpiredPending() {
        long timeNow = System.currentTimeMillis();
        List<String> deleteIds = new ArrayList<>();
        for (Map.Entry<String, GiftRecord> item : pendingGifts.entrySet()) {
            if (timeNow - item.getValue().getUpdateTime() > 5000) {
                deleteIds.add(item.getKey());
            }
        }
        for (String key : deleteIds) {
            pendingGifts.remove(key);
        }
    }

    /**
     * An occupied slot is left alone. Otherwise the head of liveGifts is taken, and otherGifts is
     * used only when liveGifts is empty.
     */
    public void dispatchNextGift(int slot) {
        GiftLiveData<GiftRecord> giftData = this.slots.get(slot);
        if (giftData.getValue() != null) {
            return;
        }

        if (liveGifts.size() > 0) {
            dispatchGiftToSlot(liveGifts.remove(0), slot);
            return;
        }
        if (otherGifts.size() > 0) {
            dispatchGiftToSlot(otherGifts.remove(0), slot);
        }
    }

    public void clearSlot(int slot) {
        this.slots.get(slot).setValue(null);
    }

    /**
     * Only the expiry timer stops. running stays true, so events are still queued, and start
     * returns early while running is true.
     */
    public void pause() {
        stopTimer();
    }

    /**
     * A second call does nothing. Stale pending entries are purged before the timer begins.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;

        removeExpiredPending();
        startTimer();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;

        reset();
        stopTimer();
    }

    /**
     * The lists and map are replaced with new instances, not cleared in place. The slots and the
     * message slot are emptied.
     */
    public void reset() {
        liveGifts = new ArrayList<>();
        otherGifts = new ArrayList<>();
        pendingGifts = new HashMap<>();
        ownAnimations = new ArrayList<>();
        otherAnimations = new ArrayList<>();
        for (int i = 0; i < slotCount; i++) {
            clearSlot(i);
        }
        clearMessageSlot();
    }

    public void clearMessageSlot() {
        this.messageSlot.setValue(null);
    }

    /**
     * The source gift's animation is preferred when it has one. Otherwise the gift's own animation
     * is used, and nothing is queued if neither has one.
     */
    public void dispatchGiftAnimation(GiftRecord gift) {
        if (gift.getSrcGift() != null && hasAnimation(gift.getSrcGift())) {
            dispatchAnimation(gift, gift.getSrcGift());
        } else if (hasAnimation(gift.getGift())) {
            dispatchAnimation(gift, gift.getGift());
        }
    }

    /**
     * This is false only for type 0 with an empty effect, so any nonzero type counts as having an
     * animation.
     */
    public boolean hasAnimation(ConfigBean.GiftBean giftBean) {
        return !(giftBean.getAnimationType() == 0 && TextUtils.isEmpty(giftBean.getEffect()));
    }

    /**
     * Type 0 queues a bare effect, type 1 queues the animation effect with the gift icon, and type
     * 2 queues the effect with the dress resource. Any other type is logged and dropped.
     */
    public void dispatchAnimation(GiftRecord e, ConfigBean.GiftBean giftBean) {
        switch (giftBean.getAnimationType()) {
            case 0:
                addEffectIfAbsent(e, giftBean.getEffect());
                break;
            case 1:
                enqueueGiftAnimation(e, giftBean.getAnimation());
                break;
            case 2:
                enqueueResourceAnimation(e, giftBean.getAnimation());
                break;
            default:
                CommonUtils.logMessage("Wrong GiftAnimationType: " + giftBean.getAnimationType());
        }
    }

    /**
     * Only queued type-0 messages are checked for the same effect string, in both lists. The
     * message currently in messageSlot is not checked.
     */
    public void addEffectIfAbsent(GiftRecord e, String effect) {
        boolean found = false;
        for (GiftMessage item : ownAnimations) {
            if (item.getType() == 0 &&
                    item.getExtra().getEffect().equals(effect)) {
                found = true;
                break;
            }
        }

        if (!found) {
            for (GiftMessage item : otherAnimations) {
                if (item.getType() == 0 &&
                        item.getExtra().getEffect().equals(effect)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            GiftMessage.GiftMessageBuilder builder = new GiftMessage.GiftMessageBuilder();
            builder.setEffect(effect);
            enqueueMessage(new GiftMessage(e.getSender(), e.getReceiver(), e.getPriority(), 0, builder));
        }
    }

    public void enqueueGiftAnimation(GiftRecord e, ConfigBean.GiftBean.AnimationBean animation) {
        GiftMessage.GiftMessageBuilder builder = new GiftMessage.GiftMessageBuilder();
        builder.setEffect(animation.getEffect());
        builder.setResource(e.getGift().getIcon());
        enqueueMessage(new GiftMessage(e.getSender(), e.getReceiver(), e.getPriority(), 1, builder));
    }

    /**
     * Ordering and trimming follow enqueueGift, but trimmed messages are discarded, not parked.
     * For example, 198 other plus 5 own gives an overflow of 3, so otherAnimations keeps its first
     * 195.
     */
    public void enqueueMessage(GiftMessage message) {
        int i, n;
        if (isSelfUser(message.getSender().getUserId())) {
            n = ownAnimations.size();
            for (i = 0; i < n; i++) {
                if (ownAnimations.get(i).getPriority() < message.getPriority()) {
                    break;
                }
            }
            // no lower-priority entry found: insert at the tail
            if (i >= n) {
                i = n;
            }
            ownAnimations.add(i, message);
        } else {
            n = otherAnimations.size();
            for (i = 0; i < n; i++) {
                if (otherAnimations.get(i).getPriority() < message.getPriority()) {
                    break;
                }
            }
            // no lower-priority entry found: insert at the tail
            if (i >= n) {
                i = n;
            }
            otherAnimations.add(i, message);
        }

        dispatchNextAnimation();
        int num1 = otherAnimations.size();
        int num2 = ownAnimations.size();
        int count = num1 + num2;
        int overflow = count - MAX_TOTAL_ANIMATIONS;
        if (overflow > 0) {
            if (num1 >= overflow) {
                otherAnimations = new ArrayList<>(otherAnimations.subList(0, num1 - overflow));
            } else {
                overflow -= num1;
                otherAnimations = new ArrayList<>();
                num2 -= overflow;
                ownAnimations = new ArrayList<>(ownAnimations.subList(0, num2));
            }
        }
    }

    /**
     * The effect is set first, but without a dress nothing is queued.
     */
    public void enqueueResourceAnimation(GiftRecord e, ConfigBean.GiftBean.AnimationBean animation) {
        GiftMessage.GiftMessageBuilder builder = new GiftMessage.GiftMessageBuilder();
        builder.setEffect(animation.getEffect());
        if (e.getDress() == null) {
            return;
        }
        builder.setResource(e.getDress().getResource());
        enqueueMessage(new GiftMessage(e.getSender(), e.getReceiver(), e.getPriority(), 2, builder));
    }

    /**
     * Only one message is shown at a time. The next is taken only when messageSlot is empty, from
     * ownAnimations before otherAnimations.
     */
    public void dispatchNextAnimation() {
        if (messageSlot.getValue() != null) {
            return;
        }

        if (ownAnimations.size() > 0) {
            dispatchMessage(ownAnimations.remove(0));
            return;
        }
        if (otherAnimations.size() > 0) {
            dispatchMessage(otherAnimations.remove(0));
        }
    }

    /**
     * The slot is cleared before dispatching so the next queued message can take it.
     */
    public void onMessageFinished() {
        if (!running) {
            return;
        }

        clearMessageSlot();
        dispatchNextAnimation();
    }

    public void dispatchMessage(GiftMessage message) {
        this.messageSlot.setValue(message);
    }

    /**
     * The old timer is cancelled first so repeated calls never leave two timers. The first tick
     * comes after 1000 ms and then every 1000 ms. Each GiftCleanupTask tick runs onTimerTick on
     * the UI thread.
     */
    public void startTimer() {
        stopTimer();
        this.timer = new Timer();
        this.timer.schedule(new GiftCleanupTask(this), 1000, 1000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped here and startTimer creates a
     * new one.
     */
    public void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public static void onTimerTick(GiftQueueManager manager) {
        manager.removeExpiredPending();
    }
}
