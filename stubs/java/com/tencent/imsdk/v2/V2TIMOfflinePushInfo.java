// Stand-in for the Tencent IM SDK (V2TIM API): offline push settings attached to a sent message.
// Kept on the message; nothing is pushed.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private boolean disablePush;
    private String oppoChannelID;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void disablePush(boolean disable) {
        this.disablePush = disable;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }
}
