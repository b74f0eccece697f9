// Stand-in for the Tencent IM SDK (V2TIM API): groups known to this client. A group becomes known
// when a message is sent to or stored for it; its receive option is kept per group id.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final String DEFAULT_GROUP_TYPE = "Public";

    private final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    private final Map<String, Integer> recvOpts = new HashMap<>();

    V2TIMGroupManager() {
    }

    void clear() {
        groups.clear();
        recvOpts.clear();
    }

    /** Caller holds V2TIMManager.LOCK. */
    V2TIMGroupInfo ensureGroup(String groupID) {
        V2TIMGroupInfo info = groups.get(groupID);
        if (info == null) {
            info = new V2TIMGroupInfo();
            info.groupID = groupID;
            info.groupType = DEFAULT_GROUP_TYPE;
            Integer opt = recvOpts.get(groupID);
            info.recvOpt = opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
            groups.put(groupID, info);
        }
        return info;
    }

    /** Caller holds V2TIMManager.LOCK. */
    int getRecvOpt(String groupID) {
        Integer opt = recvOpts.get(groupID);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    /** Caller holds V2TIMManager.LOCK. */
    void setRecvOpt(String groupID, int opt) {
        recvOpts.put(groupID, opt);
        V2TIMGroupInfo info = groups.get(groupID);
        if (info != null) info.recvOpt = opt;
    }

    /**
     * One result per id, in order. An unknown group answers code 10010 with an info holding only
     * its id and receive option.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String id : groupIDList) {
                V2TIMGroupInfo known = groups.get(id);
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.groupID = id;
                info.recvOpt = getRecvOpt(id);
                if (known != null) {
                    info.groupType = known.groupType;
                    results.add(new V2TIMGroupInfoResult(0, "", info));
                } else {
                    results.add(new V2TIMGroupInfoResult(10010, "group not found", info));
                }
            }
        }
        if (callback != null) callback.onSuccess(results);
    }
}
