/*
 * Keeps the chat's sticker packets as one StickersBean in a JsonConfigStore under the
 * MO_LIAO_STICKER key and finds a single sticker by packet id and sticker id. One instance per
 * process is created lazily by getInstance, and all reads and writes go through the store's
 * getData and setData.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.common.beans.StickersBean;

import androidx.annotation.Nullable;

/**
 * The cached sticker packets of the chat, and the lookup of one sticker by packet and id.
 */
public final class StickersCache extends JsonConfigStore<StickersBean> {

    public static volatile StickersCache instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static StickersCache getInstance() {
        if (instance == null) {
            synchronized (StickersCache.class) {
                if (instance == null) {
                    instance = new StickersCache();
                }
            }
        }
        return instance;
    }

    private StickersCache() {
        super(DataCenterKeys.MO_LIAO_STICKER, StickersBean.class);
    }

    @Nullable
    public StickersBean getStickers() {
        return getData();
    }

    public void setStickers(StickersBean stickers) {
        setData(stickers);
    }

    /**
     * Null when nothing is cached or the packet or the sticker is unknown.
     */
    @Nullable
    public StickersBean.PacketBean.StickerBean getSticker(long setId, long stickerId) {
        // Read once, so the null checks and both loops work on the same StickersBean even if
        // setStickers runs meanwhile.
        StickersBean stickers = getData();
        if (stickers == null || stickers.getPackets() == null) {
            return null;
        }
        for (StickersBean.PacketBean packet : stickers.getPackets()) {
            // A packet with another id or no sticker list is skipped. A matching packet without
            // the sticker falls through to later packets, so every packet with a duplicate id is
            // searched and the first hit wins.
            if (packet.getId() == setId && packet.getStickers() != null) {
                for (StickersBean.PacketBean.StickerBean sticker : packet.getStickers()) {
                    if (sticker.getId() == stickerId) {
                        return sticker;
                    }
                }
            }
        }
        return null;
    }
}
