package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The providers' common base under the name most of them extend; same as BaseMessageProvider.
 */
public abstract class BaseItemProvider<D extends MessageInfo, H extends MessageCustomHolder>
        extends BaseMessageProvider<D, H> {
}
