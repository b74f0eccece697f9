// Stand-in for the Tencent IM SDK (V2TIM API): video element.
package com.tencent.imsdk.v2;

/**
 * Gives null, 0 or null URLs where the SDK gives the video's real data.
 */
public class V2TIMVideoElem extends V2TIMElem {
    public String getVideoUUID() {
        return null;
    }

    public int getVideoSize() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        callback.onSuccess(null);
    }

    public String getSnapshotUUID() {
        return null;
    }

    public int getSnapshotSize() {
        return 0;
    }

    public int getSnapshotWidth() {
        return 0;
    }

    public int getSnapshotHeight() {
        return 0;
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        callback.onSuccess(null);
    }
}
