// Stand-in for the Tencent IM SDK (V2TIM API): a group's profile as this client knows it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupType;
    int recvOpt;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getRecvOpt() {
        return recvOpt;
    }
}
