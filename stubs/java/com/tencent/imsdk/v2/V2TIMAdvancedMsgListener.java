// Stand-in for the Tencent IM SDK (V2TIM API): told on the main thread of each new message
// addressed to the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
