package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A fate/reward notice chat item: the text shown in the notice row.
 */
public class MessageItem extends MessageInfo {
    private final CharSequence text;

    public MessageItem(CharSequence text) {
        this.text = text;
        setMsgType(100004);
    }

    public CharSequence getText() {
        return text;
    }
}
