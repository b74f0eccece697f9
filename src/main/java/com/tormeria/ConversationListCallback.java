/*
 * Filters the SDK conversation list before emitting it. C2C conversations with no user id, and any
 * other conversation with no group id, are removed and handed to InvalidConversationHandler. The
 * rest are emitted in their original order.
 */
package com.tormeria;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationListCallback implements V2TIMValueCallback<V2TIMConversationResult> {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public ConversationListCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(V2TIMConversationResult result) {
        // Removal works on a copy, so the SDK result's own list is left as it came.
        List<V2TIMConversation> list = new ArrayList<>(result.getConversationList());
        InvalidConversationHandler handler = ServiceLocator.getInstance(InvalidConversationHandler.class);
        // Walking backwards keeps the indices of entries not yet visited valid after
        // list.remove(i).
        for (int i = list.size() - 1; i >= 0; --i) {
            V2TIMConversation conv = list.get(i);
            if (conv.getType() == V2TIMConversation.V2TIM_C2C) {
                if (TextUtils.isEmpty(conv.getUserID())) {
                    list.remove(i);
                    handler.handleInvalidC2c(conv);
                }
            } else if (TextUtils.isEmpty(conv.getGroupID())) {
                list.remove(i);
                handler.handleInvalidGroup(conv);
            }
        }
        emitter.onSuccess(list);
    }

    @Override
    public void onError(int code, String desc) {
        // Any SDK failure becomes ApiException code 1 with the SDK's description.
        emitter.onError(new ApiException(1, desc));
    }
}
