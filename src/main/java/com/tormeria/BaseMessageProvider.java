package com.tormeria;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A handler whose items are parsed from IM custom messages: getMsgTypes lists the custom tags it
 * parses (ChatEventBus maps each tag to it).
 */
public abstract class BaseMessageProvider<D extends MessageInfo, H extends MessageCustomHolder>
        extends MessageHandler<D, H, V2TIMMessage> {

    public abstract List<Integer> getMsgTypes();
}
