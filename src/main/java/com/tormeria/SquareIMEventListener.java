/*
 * Both group callbacks run the superclass handling first, then finish SquareChatActivity when the
 * event's group id equals the activity's squareId; events for other groups change nothing.
 */
package com.tormeria;

import ai.whisper.love.ui.message.square.SquareChatActivity;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * IM events of the square chat: leaving the square's group (kicked out or dismissed) closes the
 * screen.
 */
public final class SquareIMEventListener extends IMEventListener {
    public final SquareChatActivity activity;

    public SquareIMEventListener(SquareChatActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onKickOffFromGroup(String groupID) {
        super.onKickOffFromGroup(groupID);
        closeIfSquare(groupID);
    }

    @Override
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
        super.onGroupDismissed(groupID, opUser);
        closeIfSquare(groupID);
    }

    private void closeIfSquare(String groupID) {
        // A null group id is skipped before equals, so it never matches.
        if (groupID != null && groupID.equals(activity.squareId)) {
            activity.finish();
        }
    }
}
