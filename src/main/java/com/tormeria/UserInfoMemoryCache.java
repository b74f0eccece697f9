package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users last saved through {@link ClubManager}, kept in memory for synchronous reads.
 */
public final class UserInfoMemoryCache {

    /**
     * Told which users changed in the cache.
     */
    public interface Listener {
        void onChanged(UserInfoMemoryCache cache, List<TUser> users);
    }

    public static volatile UserInfoMemoryCache instance;

    public final Map<Long, TUser> users = new ConcurrentHashMap<>();
    @Nullable
    public volatile Listener listener;
    public boolean started;

    public static UserInfoMemoryCache getInstance() {
        if (instance == null) {
            synchronized (UserInfoMemoryCache.class) {
                if (instance == null) {
                    instance = new UserInfoMemoryCache();
                }
            }
        }
        return instance;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts following the users saved through {@link ClubManager}.
     */
    public synchronized void init() {
        if (!started) {
            started = true;
            ClubManager.getInstance().getEventBus().register(this);
        }
    }

    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        for (TUser user : event.getList()) {
            users.put(user.getUserId(), user);
        }
        Listener l = listener;
        if (l != null) {
            l.onChanged(this, event.getList());
        }
    }

    /**
     * The cached users in the order of uids, with null for a user not in memory.
     */
    public List<TUser> getUsers(List<Long> uids) {
        List<TUser> result = new ArrayList<>(uids.size());
        for (Long id : uids) {
            result.add(users.get(id));
        }
        return result;
    }
}
