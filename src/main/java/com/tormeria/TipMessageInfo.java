package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat item that shows one line of text, as a centred tip row or as a bubble; the providers
 * that build it give it their message type. The ids let a tap act on the user or item the text
 * names.
 */
public class TipMessageInfo extends MessageInfo {
    private final CharSequence text;
    private final long targetId;
    private final long itemId;
    private final int count;

    public TipMessageInfo(int msgType, CharSequence text, long targetId, long itemId, int count) {
        setMsgType(msgType);
        this.text = text;
        this.targetId = targetId;
        this.itemId = itemId;
        this.count = count;
    }

    public CharSequence getText() {
        return text;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getItemId() {
        return itemId;
    }

    public int getCount() {
        return count;
    }
}
