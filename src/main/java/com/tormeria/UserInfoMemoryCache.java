package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    /**
     * Users asked for while not in memory and being loaded, so each is requested once at a time.
     */
    public final Set<Long> loading = ConcurrentHashMap.newKeySet();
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
     * The cached users in the order of uids, with null for a user not in memory. Users not in
     * memory are loaded (stored copy, else the server) and saved through {@link ClubManager}, so
     * they arrive here and are announced to the listener.
     */
    public List<TUser> getUsers(List<Long> uids) {
        List<TUser> result = new ArrayList<>(uids.size());
        List<Long> missing = new ArrayList<>();
        for (Long id : uids) {
            TUser user = users.get(id);
            result.add(user);
            if (user == null && started && loading.add(id)) {
                missing.add(id);
            }
        }
        if (!missing.isEmpty()) {
            UserDataManager.getInstance().getUsers(missing).flatMap(found -> {
                List<TUser> known = new ArrayList<>();
                for (TUser user : found) {
                    if (user != null) {
                        known.add(user);
                    }
                }
                return ClubManager.getInstance().saveUsers(known);
            }).subscribe(ok -> loading.removeAll(missing), e -> loading.removeAll(missing));
        }
        return result;
    }
}
