/*
 * Passes the SDK's group info result list unchanged to the emitter from fetchGroupsInfo, or fails
 * it with ApiException code 1. isGroupMuted then reads only the first entry.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class GroupInfoCallback implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public GroupInfoCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<V2TIMGroupInfoResult> result) {
        emitter.onSuccess(result);
    }

    @Override
    public void onError(int code, String desc) {
        emitter.onError(new ApiException(1, desc));
    }
}
