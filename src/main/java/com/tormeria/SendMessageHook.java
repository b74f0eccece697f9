package com.tormeria;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The aspect TUIKit runs before each message it sends: it logs where the message goes (a user or
 * a group) and its element type.
 */
public class SendMessageHook implements TUIKit.SendMessageInterceptor {
    public static final String TAG = "SendMessageHook";
    public static SendMessageHook instance;

    public static SendMessageHook getInstance() {
        if (instance == null) {
            instance = new SendMessageHook();
        }
        return instance;
    }

    @Override
    public void beforeSendMessage(V2TIMMessage message, String receiver, String groupID) {
        ServiceLocator.getInstance(AppLogger.class).v(TAG, "send type " + message.getElemType()
                + (groupID != null && !groupID.isEmpty() ? " to group " + groupID : " to " + receiver));
    }
}
