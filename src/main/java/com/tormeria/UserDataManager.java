package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;
import java.util.Set;

/**
 * {@link UserInfoService} under the name the screens use: the one instance of it, with the
 * shorter names of its calls.
 */
public class UserDataManager extends UserInfoService {

    public static UserDataManager getInstance() {
        return (UserDataManager) UserInfoService.getInstance();
    }

    public EventBus eventBus() {
        return getEventBus();
    }

    /** The user, from the cache or else from the server. */
    public Single2<TUser> getUser(long uid) {
        return getUserWithFallback(uid);
    }

    public Single2<TUser> fetchUser(long uid) {
        return getUserWithFallback(uid);
    }

    public Single2<TUser> getUserInfo(long uid) {
        return getUserWithFallback(uid);
    }

    public Single2<TUser> loadUser(long uid) {
        return getUserWithFallback(uid);
    }

    /** The users, from the cache or else from the server. */
    public Single2<List<TUser>> getUsers(List<Long> uids) {
        return getUsersWithFallback(uids);
    }

    public Single2<List<TUserExtendInfo>> getUserExtendInfos(List<Long> uids) {
        return getExtendInfosWithFallback(uids);
    }

    public Single2<List<UserIntimacy>> getIntimacies(List<Long> uids) {
        return fetchIntimacies(uids);
    }

    /** The cached online states of the users; forceUpdate asks the cache to refresh them. */
    public List<UserOnlineInfo> getCachedPaList(Set<Long> uids, boolean forceUpdate) {
        return getCachedOnlineInfos(uids, forceUpdate);
    }
}
