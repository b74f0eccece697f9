package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users' extend infos saved by the app, by user id. Saving posts a
 * {@link UserExtendInfoChangedEvent} on this repository's bus.
 */
public final class UserExtendInfoRepository extends BaseManager {

    public static volatile UserExtendInfoRepository instance;

    public static UserExtendInfoRepository getInstance() {
        if (instance == null) {
            synchronized (UserExtendInfoRepository.class) {
                if (instance == null) {
                    instance = new UserExtendInfoRepository();
                }
            }
        }
        return instance;
    }

    public final Map<Long, TUserExtendInfo> infos = new ConcurrentHashMap<>();

    /**
     * Stores the infos, replacing any stored copy of the same user.
     */
    public Single2<Boolean> saveExtendInfos(List<TUserExtendInfo> list) {
        final List<TUserExtendInfo> copy = new ArrayList<>(list);
        return Single2.fromCallable(() -> {
            if (!copy.isEmpty()) {
                for (TUserExtendInfo info : copy) {
                    infos.put(info.getUserId(), info);
                }
                getEventBus().post(new UserExtendInfoChangedEvent(copy));
            }
            return true;
        });
    }

    /**
     * The stored infos in the order of uids, with null for a user none is stored for.
     */
    public Single2<List<TUserExtendInfo>> getExtendInfos(List<Long> uids) {
        final List<Long> ids = new ArrayList<>(uids);
        return Single2.fromCallable(() -> {
            List<TUserExtendInfo> result = new ArrayList<>(ids.size());
            for (Long id : ids) {
                result.add(infos.get(id));
            }
            return result;
        });
    }
}
