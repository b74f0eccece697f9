package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The extend infos last saved through {@link UserExtendInfoRepository}, kept in memory for
 * synchronous reads.
 */
public final class UserExtendInfoMemoryCache {

    /**
     * Told which extend infos changed in the cache.
     */
    public interface Listener {
        void onChanged(UserExtendInfoMemoryCache cache, List<TUserExtendInfo> infos);
    }

    public static volatile UserExtendInfoMemoryCache instance;

    public final Map<Long, TUserExtendInfo> infos = new ConcurrentHashMap<>();
    @Nullable
    public volatile Listener listener;
    public boolean started;

    public static UserExtendInfoMemoryCache getInstance() {
        if (instance == null) {
            synchronized (UserExtendInfoMemoryCache.class) {
                if (instance == null) {
                    instance = new UserExtendInfoMemoryCache();
                }
            }
        }
        return instance;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts following the extend infos saved through {@link UserExtendInfoRepository}.
     */
    public synchronized void init() {
        if (!started) {
            started = true;
            UserExtendInfoRepository.getInstance().getEventBus().register(this);
        }
    }

    @Subscribe
    public void onUserExtendInfoChanged(UserExtendInfoChangedEvent event) {
        for (TUserExtendInfo info : event.getList()) {
            infos.put(info.getUserId(), info);
        }
        Listener l = listener;
        if (l != null) {
            l.onChanged(this, event.getList());
        }
    }

    /**
     * The cached infos in the order of uids, with null for a user not in memory.
     */
    public List<TUserExtendInfo> getExtendInfos(List<Long> uids) {
        List<TUserExtendInfo> result = new ArrayList<>(uids.size());
        for (Long id : uids) {
            result.add(infos.get(id));
        }
        return result;
    }
}
