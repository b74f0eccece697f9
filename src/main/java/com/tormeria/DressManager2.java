package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users' dress records kept by the app, by user id and dress type. A change of a user's
 * records is told on this manager's bus with a {@link UserDressInfoDbChangedEvent}.
 */
public final class DressManager2 extends BaseManager {

    public static volatile DressManager2 instance;

    public static DressManager2 getInstance() {
        if (instance == null) {
            synchronized (DressManager2.class) {
                if (instance == null) {
                    instance = new DressManager2();
                }
            }
        }
        return instance;
    }

    public final Map<Long, Map<Integer, List<TUserDressInfo>>> records = new ConcurrentHashMap<>();

    /**
     * The stored records of the user and type; an empty response when none were ever stored (an
     * empty list stored is a record).
     */
    public Single2<ApiResponse<List<TUserDressInfo>>> fetchDresses(long uid, int dressType) {
        return Single2.fromCallable(() -> {
            Map<Integer, List<TUserDressInfo>> byType = records.get(uid);
            List<TUserDressInfo> list = byType == null ? null : byType.get(dressType);
            return list == null ? ApiResponse.<List<TUserDressInfo>>empty() : ApiResponse.of(new ArrayList<>(list));
        });
    }
}
