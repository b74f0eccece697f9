package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A gift chat item: gift kind (0 a gift, otherwise a heart gift), gift id and count, and the custom
 * message type it came from.
 */
public class GiftMessageBean extends MessageInfo {
    private final int type;
    private final long giftId;
    private final int giftNum;
    private final int customType;

    public GiftMessageBean(int type, long giftId, int giftNum, int customType) {
        this.type = type;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.customType = customType;
        setMsgType(10008);
    }

    public int getType() {
        return type;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getCustomType() {
        return customType;
    }
}
