package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users kept in the logged-in user's local database: read by id, saved as the server sends
 * them. Every save is told on the manager's bus with {@link UserInfoChangedEvent}.
 */
public final class ClubManager extends BaseManager {

    public static volatile ClubManager instance;

    public static ClubManager getInstance() {
        if (instance == null) {
            synchronized (ClubManager.class) {
                if (instance == null) {
                    instance = new ClubManager();
                }
            }
        }
        return instance;
    }

    /**
     * The stored user; empty when the user was never saved.
     */
    public Single2<ApiResponse<TUser>> getUser(long userId) {
        return Single2.fromCallable(() -> ApiResponse.of(ImService.getInstance().execute(db -> db.userDao().getUserById(userId))))
                .subscribeOn(ImService.getInstance().getScheduler());
    }

    /**
     * The stored users in the order of userIds, with null for a user never saved.
     */
    public Single2<List<TUser>> getUsers(List<Long> userIds) {
        return Single2.fromCallable(() -> {
            List<TUser> found = ImService.getInstance().execute(db -> db.userDao().getUsersByIds(userIds));
            Map<Long, TUser> byId = new HashMap<>();
            for (TUser user : found) {
                byId.put(user.getUserId(), user);
            }
            List<TUser> result = new ArrayList<>(userIds.size());
            for (Long id : userIds) {
                result.add(byId.get(id));
            }
            return result;
        }).subscribeOn(ImService.getInstance().getScheduler());
    }

    public Single2<List<TUser>> loadUsers(List<Long> userIds) {
        return getUsers(userIds);
    }

    /**
     * Stores the users, replacing any stored copy.
     */
    public Single2<Boolean> saveUsers(List<? extends TUser> users) {
        final List<TUser> list = new ArrayList<>(users);
        return Single2.fromCallable(() -> {
            if (!list.isEmpty()) {
                ImService.getInstance().execute(db -> db.userDao().insertOrReplaceAll(list));
                getEventBus().post(new UserInfoChangedEvent(list));
            }
            return true;
        }).subscribeOn(ImService.getInstance().getScheduler());
    }

    public Single2<Boolean> updateUsers(List<? extends TUser> users) {
        return saveUsers(users);
    }

    public Single2<Boolean> fetchUsers(List<? extends TUser> users) {
        return saveUsers(users);
    }
}
