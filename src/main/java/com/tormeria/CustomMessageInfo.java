/*
 * Message subclass carrying an immutable payload string and timestamp, with one fixed message type
 * code set at construction.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageInfo extends MessageInfo {

    public final String payload;
    public final long timestamp;
    public CustomMessageInfo(final String payload,final long timestamp) {

        super();

        // Every instance gets the same code, whatever its payload.
        setMsgType(100017);

        this.payload = payload;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {

        return timestamp;
    }

    public String getPayload() {

        return payload;
    }
}
