// Stand-in for the Tencent IM SDK (V2TIM API): a friend request (only passed through by the app).
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
}
