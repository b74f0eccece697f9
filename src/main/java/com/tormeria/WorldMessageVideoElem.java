/*
 * Presents a stored video segment as an IM SDK video element with two parts, the video and its
 * snapshot. Each part has its own file id, size, download flag and address, and the snapshot also
 * has width and height. The getters return these constructor values instead of the SDK's own
 * fields, and both address getters answer their callback at once. getNextElem asks the owning
 * WorldMessage for the element at index plus one, so the message's elements are walked as a chain.
 */
package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * The video element (video and snapshot: file id, size, seconds or dimensions, download flag,
 * address) of a world chat history message; the next element of the message comes from the
 * message's segments, like WorldMessageTextElem.
 */
public class WorldMessageVideoElem extends V2TIMVideoElem {
    /**
     * When segments is null, getNextElem returns null and the chain ends at this element.
     */
    public final WorldMessage segments;
    public final int index;
    public final String videoUuid;
    public final int videoSize;
    public final int duration;
    public final int videoDownloadFlag;
    public final String videoUrl;
    public final String snapshotUuid;
    public final int snapshotSize;
    public final int snapshotWidth;
    public final int snapshotHeight;
    public final int snapshotDownloadFlag;
    public final String snapshotUrl;

    /**
     * The arguments come in two groups: video id, size, seconds, flag and address, then snapshot
     * id, size, width, height, flag and address. Swapping two int arguments would still compile,
     * so their order matters.
     */
    public WorldMessageVideoElem(WorldMessage segments, int index, String videoUuid, int videoSize, int duration, int videoDownloadFlag, String videoUrl, String snapshotUuid, int snapshotSize, int snapshotWidth, int snapshotHeight, int snapshotDownloadFlag, String snapshotUrl) {
        super();
        this.segments = segments;
        this.index = index;
        this.videoUuid = videoUuid;
        this.videoSize = videoSize;
        this.duration = duration;
        this.videoDownloadFlag = videoDownloadFlag;
        this.videoUrl = videoUrl;
        this.snapshotUuid = snapshotUuid;
        this.snapshotSize = snapshotSize;
        this.snapshotWidth = snapshotWidth;
        this.snapshotHeight = snapshotHeight;
        this.snapshotDownloadFlag = snapshotDownloadFlag;
        this.snapshotUrl = snapshotUrl;
    }

    @Override
    public String getVideoUUID() {
        return this.videoUuid;
    }

    @Override
    public int getVideoSize() {
        return this.videoSize;
    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        // The callback is called at once on the caller's thread with the stored video address,
        // which may be null; there is no failure path.
        callback.onSuccess(this.videoUrl);
    }

    @Override
    public String getSnapshotUUID() {
        return this.snapshotUuid;
    }

    @Override
    public int getSnapshotSize() {
        return this.snapshotSize;
    }

    @Override
    public int getSnapshotWidth() {
        return this.snapshotWidth;
    }

    @Override
    public int getSnapshotHeight() {
        return this.snapshotHeight;
    }

    @Override
    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        // Answers with the snapshot address, not the video one, at once and with no failure path.
        callback.onSuccess(this.snapshotUrl);
    }

    @Override
    public V2TIMElem getNextElem() {
        if (this.segments == null) {
            return null;
        }
        // For index 1 this asks segments for element 2; what comes back past the last segment is
        // decided by createElem.
        return this.segments.createElem(this.index + 1);
    }
}
