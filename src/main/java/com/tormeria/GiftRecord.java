/*
 * Tracks one slot's gift combo: count is the target and progress is how much has been shown, with
 * count mirrored into a live value that observers watch. getKey lets a caller find a matching
 * record and merge a repeat through addCount, which raises count and pushes it to observers. The
 * live value is written with setValue, so the constructor, addCount and clone must run on the main
 * thread or LiveData throws. clone gives the copy its own live value, so observers of the original
 * do not see the copy's changes.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * One gift shown in a gift slot: who sent how many of which gift to whom. Repeats with the same key
 * add to count; progress is how much of the count the slot has shown.
 */
public class GiftRecord implements Cloneable {
    private final long time;
    private final TUser sender;
    @Nullable
    private final TUser receiver;
    private final ConfigBean.GiftBean gift;
    private final double price;
    private int count;
    private int progress;
    private long updateTime;
    private int luckyMultiple;
    private boolean canAccumulate;
    @Nullable
    private final ConfigBean.GiftBean srcGift;
    @Nullable
    private final ConfigBean.DressBean dress;
    /**
     * Not final so that clone can swap in a fresh instance.
     */
    private GiftLiveData<Integer> comboCount = new GiftLiveData<>();

    public GiftRecord(long time, TUser sender, @Nullable TUser receiver, ConfigBean.GiftBean gift, double price,
                      int count, int progress, long updateTime, int luckyMultiple, boolean canAccumulate,
                      @Nullable ConfigBean.GiftBean srcGift, @Nullable ConfigBean.DressBean dress) {
        this.time = time;
        this.sender = sender;
        this.receiver = receiver;
        this.gift = gift;
        this.price = price;
        this.count = count;
        this.progress = progress;
        this.updateTime = updateTime;
        this.luckyMultiple = luckyMultiple;
        this.canAccumulate = canAccumulate;
        this.srcGift = srcGift;
        this.dress = dress;
        // Seeds observers with the starting count.
        this.comboCount.setValue(count);
    }

    /** Same sender, receiver, gift and source gift. */
    public String getKey() {
        // Example: sender 7, no receiver, gift 3 and no source gift give "7__3_"; an empty part
        // keeps its separators, so each id stays in a fixed position.
        return sender.getUserId() + "_" + (receiver == null ? "" : receiver.getUserId()) + "_"
                + gift.getGiftId() + "_" + (srcGift == null ? "" : srcGift.getGiftId());
    }

    /** The value sent: price times count. */
    public double getPriority() {
        // Price 2.5 and count 4 give 10.0; the value grows as addCount raises count.
        return price * count;
    }

    public void addCount(int num) {
        // No bound or overflow check; a negative num lowers the count.
        count += num;
        comboCount.setValue(count);
    }

    public GiftLiveData<Integer> getComboCount() {
        return comboCount;
    }

    public long getTime() {
        return time;
    }

    public TUser getSender() {
        return sender;
    }

    @Nullable
    public TUser getReceiver() {
        return receiver;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    /**
     * Returns the same gift as getGift.
     */
    public ConfigBean.GiftBean getGiftBean() {
        return gift;
    }

    @Nullable
    public ConfigBean.GiftBean getSrcGift() {
        return srcGift;
    }

    @Nullable
    public ConfigBean.DressBean getDress() {
        return dress;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** What the slot shows now. */
    public int getNowCount() {
        return progress;
    }

    /** What the slot rolls up to. */
    public int getNewCount() {
        return count;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getLotteryCount() {
        return luckyMultiple;
    }

    public void setLuckyMultiple(int luckyMultiple) {
        this.luckyMultiple = luckyMultiple;
    }

    /** Set when the event forces the big lottery display. */
    public boolean isLotteryReady() {
        return canAccumulate;
    }

    public void setCanAccumulate(boolean canAccumulate) {
        this.canAccumulate = canAccumulate;
    }

    @Override
    public GiftRecord clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the copy shares sender, receiver, gift and
        // dress; only the live value is replaced.
        GiftRecord copy = (GiftRecord) super.clone();
        copy.comboCount = new GiftLiveData<>();
        // Starts the copy's live value at the current count; existing observers stay on the
        // original's live value.
        copy.comboCount.setValue(count);
        return copy;
    }
}
