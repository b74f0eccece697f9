package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat item for a message this app cannot show; administrator messages show as a tip.
 */
public class ChatUnsupportedBean extends MessageInfo {
    private final boolean fromAdministrator;

    public ChatUnsupportedBean(boolean fromAdministrator) {
        this.fromAdministrator = fromAdministrator;
        setMsgType(100003);
    }

    public boolean isFromAdministrator() {
        return fromAdministrator;
    }
}
