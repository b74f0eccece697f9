/*
 * Builds a message info that carries a text and a self flag and sets message type 100014 in its
 * constructor. getFlag returns isSelf.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TextMessageInfo extends MessageInfo {

    public TextMessageInfo(CharSequence text, boolean isSelf) {
        setMsgType(100014);
        this.text = text;
        this.isSelf = isSelf;
    }

    public final CharSequence text;

    public final boolean isSelf;

    public CharSequence getText() {
        return text;
    }

    public boolean getFlag() {
        return isSelf;
    }

}
