/*
 * Presents a stored sound segment as an IM SDK sound element. The overridden getters return the
 * size and seconds fixed at construction, and getUrl answers its callback at once with the stored
 * address. getNextElem asks the owning WorldMessage for the element at index plus one, so the
 * message's elements are walked as a chain.
 */
package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * The sound element (file id, size, seconds, download flag, address) of a world chat history
 * message; the next element of the message comes from the message's segments, like
 * WorldMessageTextElem.
 */
public class WorldMessageSoundElem extends V2TIMSoundElem {
    /**
     * When segments is null, getNextElem returns null and the chain ends at this element.
     */
    public final WorldMessage segments;
    public final int index;
    public final String uuid;
    public final int dataSize;
    public final int duration;
    public final int downloadFlag;
    public final String url;

    public WorldMessageSoundElem(WorldMessage segments, int index, String uuid, int dataSize, int duration, int downloadFlag, String url) {
        super();
        this.segments = segments;
        this.index = index;
        this.uuid = uuid;
        this.dataSize = dataSize;
        this.duration = duration;
        this.downloadFlag = downloadFlag;
        this.url = url;
    }

    @Override
    public String getUUID() {
        return this.uuid;
    }

    @Override
    public int getDataSize() {
        return this.dataSize;
    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public void getUrl(V2TIMValueCallback<String> callback) {
        // The callback is called at once on the caller's thread, with no download or failure path;
        // a null url is passed on as it is.
        callback.onSuccess(this.url);
    }

    @Override
    public V2TIMElem getNextElem() {
        if (this.segments == null) {
            return null;
        }
        // For index 0 this asks segments for element 1; what comes back past the last segment is
        // decided by createElem.
        return this.segments.createElem(this.index + 1);
    }
}
