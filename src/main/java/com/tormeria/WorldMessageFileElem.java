/*
 * Presents a stored file segment as an IM SDK file element. The overridden getters return values
 * fixed at construction instead of the SDK's own fields, and getUrl answers its callback at once
 * with the stored address. getNextElem asks the owning WorldMessage for the element at index plus
 * one, so the message's elements are walked as a chain.
 */
package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * The file element (file id, name, size, download flag, address) of a world chat history message;
 * the next element of the message comes from the message's segments, like WorldMessageTextElem.
 */
public class WorldMessageFileElem extends V2TIMFileElem {
    /**
     * When segments is null, getNextElem returns null and the chain ends at this element.
     */
    public final WorldMessage segments;
    public final int index;
    public final String uuid;
    public final String fileName;
    public final int fileSize;
    public final int downloadFlag;
    public final String url;

    public WorldMessageFileElem(WorldMessage segments, int index, String uuid, String fileName, int fileSize, int downloadFlag, String url) {
        super();
        this.segments = segments;
        this.index = index;
        this.uuid = uuid;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.downloadFlag = downloadFlag;
        this.url = url;
    }

    @Override
    public String getUUID() {
        return this.uuid;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public int getFileSize() {
        return this.fileSize;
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
        // For index 2 this asks segments for element 3; what comes back past the last segment is
        // decided by createElem.
        return this.segments.createElem(this.index + 1);
    }
}
