/*
 * A chat message that carries one fixed boolean and sets its message type to 10006 when built.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 布尔消息
 */
public class BooleanMessageInfo extends MessageInfo {
    public final boolean enabled;

    public BooleanMessageInfo(boolean enabled) {
        setMsgType(10006);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
