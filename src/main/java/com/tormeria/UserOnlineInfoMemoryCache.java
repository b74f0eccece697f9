package com.tormeria;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users seen coming online (pushed through {@link ApiManager}), kept in memory for synchronous
 * reads.
 */
public final class UserOnlineInfoMemoryCache {

    /**
     * Told which online infos changed in the cache.
     */
    public interface Listener {
        void onChanged(UserOnlineInfoMemoryCache cache, List<UserOnlineInfo> infos);
    }

    public static volatile UserOnlineInfoMemoryCache instance;

    public final Map<Long, UserOnlineInfo> infos = new ConcurrentHashMap<>();
    @Nullable
    public volatile Listener listener;
    public boolean started;

    public static UserOnlineInfoMemoryCache getInstance() {
        if (instance == null) {
            synchronized (UserOnlineInfoMemoryCache.class) {
                if (instance == null) {
                    instance = new UserOnlineInfoMemoryCache();
                }
            }
        }
        return instance;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts following the online pushes.
     */
    public synchronized void init() {
        if (!started) {
            started = true;
            ApiManager.getInstance().getEventBus().register(this);
        }
    }

    @Subscribe
    public void onUserOnline(UserOnlineEtEvent event) {
        if (event.userId == null) {
            return;
        }
        UserOnlineInfo info = new UserOnlineInfo(event.userId, true);
        infos.put(event.userId, info);
        Listener l = listener;
        if (l != null) {
            l.onChanged(this, Collections.singletonList(info));
        }
    }

    /**
     * The cached infos for uids, with null for a user not in memory. Only pushes fill the cache,
     * so forceUpdate has nothing further to fetch.
     */
    public List<UserOnlineInfo> getOnlineInfos(Set<Long> uids, boolean forceUpdate) {
        List<UserOnlineInfo> result = new ArrayList<>(uids.size());
        for (Long id : uids) {
            result.add(infos.get(id));
        }
        return result;
    }
}
