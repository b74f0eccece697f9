/*
 * Serves user data to the app through a lazily created singleton: profiles, extend info, dresses,
 * levels, gift walls, intimacy and online state, plus many thin passthroughs to server APIs. The
 * constructor forwards the memory caches' and managers' change listeners to this object's own
 * event bus, and subscribes to three other buses whose events the @Subscribe handlers repost or
 * convert before reposting. Most lookups are Single2 pipelines that read a local or cached source
 * first and ask the server only for the slots still null. The server results are written back into
 * those same slots, so each result list stays aligned with the requested id list. getInstance
 * builds the object before it calls init or register on the caches, so every listener is set
 * before those calls run.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserDressInfo;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.base.user.baseinfo.beans.UsersInfoBean;
import ai.whisper.center.http.modules.base.user.common.beans.DistanceBean;
import ai.whisper.center.http.modules.base.user.common.beans.FeedbackBean;
import ai.whisper.center.http.modules.base.user.common.beans.ReportUserBean;
import ai.whisper.center.http.modules.base.user.common.beans.SearchBean;
import ai.whisper.center.http.modules.base.user.follow.beans.FocusInfoBean;
import ai.whisper.center.http.modules.base.user.level.beans.InfoBean;
import ai.whisper.center.http.modules.base.user.photo.beans.ListBean;
import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.ExtendBean;
import ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserActiveBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNearbyBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNewComerBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNewComerV2Bean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRecommendBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRecommendV2Bean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRemarkBean;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserInfoService extends BaseManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor's writes are visible.
     */
    public static volatile UserInfoService instance;

    public UserInfoService() {
        UserInfoMemoryCache.getInstance()
            .setListener((cache, users) -> getEventBus().post(new UserInfoMemoryCacheChangedEvent(users)));
        UserExtendInfoMemoryCache.getInstance()
            .setListener((cache, infos) -> getEventBus()
                .post(new UserExtendInfoList2(infos)));
        UserOnlineInfoMemoryCache.getInstance()
            .setListener((cache, collect) -> getEventBus().post(new UserOnlineInfoMemoryCacheChangedEvent(collect)));
        IntimacyCacheManager.getInstance().setListener(new IntimacyCacheManager.Listener() {
            @Override
            public void onIntimacyUpdated(IntimacyCacheManager manager, UserIntimacy userIntimacy) {
                getEventBus().post(new UserIntimacyLevelUpEvent(userIntimacy));
            }

            @Override
            public void onIntimacyBatchUpdated(IntimacyCacheManager manager, List<UserIntimacy> datas) {
                getEventBus().post(new UserIntimacyInfoMemoryCacheChangedEvent(datas));
            }
        });
        DressManager.getInstance().setListener((manager, uid, type, list) -> getEventBus().post(new UserDressInfoMemoryCacheChangedEvent(uid, type, list)));
        ClubManager.getInstance().getEventBus().register(this);
        UserExtendInfoRepository.getInstance().getEventBus().register(this);

        DressManager2.getInstance().getEventBus().register(this);
    }

    /**
     * Double-checked: the unlocked null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building one. The
     * cache init and register calls run only on that first creation, after the constructor has set
     * their listeners.
     */
    public static UserInfoService getInstance() {
        if (instance == null) {
            synchronized (UserInfoService.class) {
                if (instance == null) {
                    instance = new UserDataManager();
                    UserInfoMemoryCache.getInstance().init();
                    UserExtendInfoMemoryCache.getInstance().init();
                    DressManager.getInstance().register();
                    UserOnlineInfoMemoryCache.getInstance().init();
                    IntimacyCacheManager.getInstance().register();
                }
            }
        }
        return instance;
    }

    /*
     * 异步加载用户信息
     */

    public Single2<List<TUser>> fetchUsersByNames(List<String> usernames) {
        // Keeps only entries whose code is 0 and keys them by user id, so a user returned twice
        // appears once. The result follows HashMap iteration order, not the order of the requested
        // names.
        return UserBaseInfoApi.getUsersByNames(usernames).map(usersInfoBean -> {
            Map<Long, TUser> temp = new HashMap<>();

            for (UsersInfoBean.UserInfoBean userInfoBean : usersInfoBean.getUsers()) {
                if (userInfoBean.getCode() == 0) {
                    TUser tUser = userInfoBean.toUser();
                    temp.put(tUser.getUserId(), tUser);
                }
            }

            List<TUser> ret = new ArrayList<>(temp.size());

            for (TUser tUser : temp.values()) {
                if (tUser != null) {
                    ret.add(tUser);
                }
            }
            return ret;
        });
    }

    /**
     * Synchronous read of the in-memory cache only; no server call is made.
     */
    public List<TUser> getCachedUsers(List<Long> uids) {
        return UserInfoMemoryCache.getInstance().getUsers(uids);
    }

    /**
     * Cached lookup through ClubManager. getUsersWithFallback relies on a non-empty result having
     * one slot per requested uid, in the same order.
     */
    public Single2<List<TUser>> loadCachedUsers(List<Long> uids) {
        return ClubManager.getInstance().getUsers(uids);
    }

    public Single2<List<TUser>> fetchUsersByIds(List<Long> uids) {
        // Entries with a non-zero code are dropped, and each requested uid is then looked up in
        // turn. The returned list is therefore index-aligned with uids, with null for missing
        // users. Example: uids [5, 7, 9], where 7 comes back with code 1, gives [user5, null,
        // user9]; a uid requested twice gets the same object twice.
        return UserBaseInfoApi.getUsersByIds(uids).map(usersInfoBean -> {
            Map<Long, TUser> temp = new HashMap<>();

            for (UsersInfoBean.UserInfoBean userInfoBean : usersInfoBean.getUsers()) {
                if (userInfoBean.getCode() == 0) {
                    TUser tUser = userInfoBean.toUser();
                    temp.put(tUser.getUserId(), tUser);
                }
            }

            List<TUser> ret = new ArrayList<>(uids.size());

            for (Long uid : uids) {
                ret.add(temp.get(uid));
            }
            return ret;
        });
    }

    // 优先加载本地缓存，如果不存在则从服务器获取
    public Single2<List<TUser>> getUsersWithFallback(List<Long> uids) {
        // An empty cached result is treated as a complete miss and fetched in full through
        // getUsersOrThrow. Otherwise the null positions and their uids are collected in step.
        // Example: uids [1, 2, 3] and cached [u1, null, u3] give nullUids [2] and nullIndex [1].
        return loadCachedUsers(uids).flatMap(cached -> {
            if (cached.size() == 0) {
                return getUsersOrThrow(uids);
            }
            List<Long> nullUids = new ArrayList<>();
            List<Integer> nullIndex = new ArrayList<>();
            for (int i = 0, cnt = uids.size(); i < cnt; ++i) {
                if (cached.get(i) == null) {
                    nullUids.add(uids.get(i));
                    nullIndex.add(i);
                }
            }
            if (nullUids.size() == 0) {
                return Single2.just(cached);
            }

            // fetchUsersByIds returns a list aligned with nullUids, so result i belongs at
            // nullIndex[i]. Users the server did not return stay null in cached, and the list
            // filled in place is what gets emitted.
            return fetchUsersByIds(nullUids).map(users -> {
                for (int i = 0, cnt = users.size(); i < cnt; ++i) {
                    TUser user = users.get(i);
                    if (user != null) {
                        cached.set(nullIndex.get(i), user);
                    }
                }
                return cached;
            });
        });
    }

    public Single2<List<TUser>> getUsersWithCacheFallback(List<Long> uids) {
        // Same merge as getUsersWithFallback, but the missing ids go through getUsersOrThrow. That
        // call fails the whole Single2 if any id cannot be resolved, so a successful result has no
        // null slots.
        return ClubManager.getInstance().getUsers(uids).flatMap(cached -> {
            if (cached.size() == 0) {
                return getUsersOrThrow(uids);
            }
            List<Long> nullUids = new ArrayList<>();
            List<Integer> nullIndex = new ArrayList<>();
            for (int i = 0, cnt = uids.size(); i < cnt; ++i) {
                if (cached.get(i) == null) {
                    nullUids.add(uids.get(i));
                    nullIndex.add(i);
                }
            }
            if (nullUids.size() == 0) {
                return Single2.just(cached);
            }

            // getUsersOrThrow only succeeds when every requested uid was found, and it returns
            // them in request order, so index i lines up with nullIndex[i].
            return getUsersOrThrow(nullUids).map(users -> {
                for (int i = 0, cnt = users.size(); i < cnt; ++i) {
                    TUser user = users.get(i);
                    if (user != null) {
                        cached.set(nullIndex.get(i), user);
                    }
                }
                return cached;
            });
        });
    }

    /**
     * Delegates to IntimacyCacheManager; updates reach listeners through the intimacy listener set
     * in the constructor.
     */
    public Single2<List<UserIntimacy>> fetchIntimacies(List<Long> uids) {
        return IntimacyCacheManager.getInstance().fetchIntimacy(uids);
    }

    /**
     * Synchronous cache read; forceUpdate is passed straight through to the manager.
     */
    public List<UserIntimacy> getCachedIntimacies(Set<Long> uids, boolean forceUpdate) {
        return IntimacyCacheManager.getInstance().getIntimacy2(uids, forceUpdate);
    }

    public Single2<LevelInfo> getUserLevelInfo(long uid) {
        // Waits for both the user's level data and the level configs, and carries the pair through
        // an Object[] that is cast back below.
        return Single2.zip(
            UserLevelApi.getInfo(uid),
            AppConfigHolder.getInstance().fetchLevelConfigs(),
            (InfoBean infoBean, ConfigsBean configsBean) -> new Object[]{infoBean, configsBean})
            .map(objects -> {
                InfoBean infoBean = (InfoBean) objects[0];
                ConfigsBean configsBean = (ConfigsBean) objects[1];

                LevelInfo levelInfo = new LevelInfo();
                int level = infoBean.getLevel();
                levelInfo.setLevel(level);
                levelInfo.setExp(infoBean.getExp());
                ConfigsBean.ExpBean curConfig = null;
                ConfigsBean.ExpBean nextConfig = null;
                // Scans the configs for the current level and the next one, and stops as soon as
                // both are found.
                for (ConfigsBean.ExpBean expBean : configsBean.getExps()) {
                    if (expBean.getLevel() == level) {
                        curConfig = expBean;
                    } else if (expBean.getLevel() == level + 1) {
                        nextConfig = expBean;
                    }
                    if (curConfig != null && nextConfig != null) {
                        break;
                    }
                }
                // Progress is the share of the current band already earned. Example: level 3
                // starts at 100 exp, level 4 at 300, and the user has 150: expToNextLevel is 150
                // and progress is (150 - 100) / (300 - 100) = 0.25. Multiplying by 1.0f makes the
                // division floating point.
                if (curConfig != null && nextConfig != null) {
                    levelInfo.setNextLevel(nextConfig.getLevel());
                    levelInfo.setExpToNextLevel(nextConfig.getExp() - infoBean.getExp());
                    levelInfo.setProgress((infoBean.getExp() - curConfig.getExp()) * 1.0f / (nextConfig.getExp() - curConfig.getExp()));
                } else {
                    levelInfo.setNextLevel(level);
                    levelInfo.setExpToNextLevel(0);
                    levelInfo.setProgress(1.0f);
                }
                // The title is looked up separately from the scan, so it is set even when the next
                // level has no config.
                ConfigsBean.ExpBean curLevelBean = configsBean.getLevelConfig(level);
                if (curLevelBean != null) {
                    levelInfo.setTitle(curLevelBean.getTitle());
                }
                return levelInfo;
            });
    }

    /**
     * Synchronous read of the online-state cache; forceUpdate is passed through unchanged.
     */
    public List<UserOnlineInfo> getCachedOnlineInfos(Set<Long> uids, boolean forceUpdate) {
        return UserOnlineInfoMemoryCache.getInstance().getOnlineInfos(uids, forceUpdate);
    }

    public Single2<UserRemarkBean> getUserRemark(long targetUserId) {
        return UserCommonApi.getRemark(targetUserId);
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.base.user.vip.beans.InfoBean>> getUserVipInfo(long targetUserId) {
        // Once the VIP info arrives, the locally stored user is loaded; any error there becomes an
        // empty response, so the VIP result is still returned. observeOn(io) keeps the cache read
        // and the save on the io scheduler.
        return UserVipApi.getInfo(targetUserId).observeOn(SchedulerProvider.io()).flatMap(apiResponse ->
            ClubManager.getInstance().getUser(targetUserId).onErrorReturn(throwable -> ApiResponse.empty())
                .observeOn(SchedulerProvider.io())
                .flatMap(apiResponseTUser -> {
                    // Only a user already in the cache is patched. A VIP response with no value
                    // clears the stored VIP flag so that an older cached value is not shown.
                    if (apiResponseTUser.hasValue()) {
                        TUser user = apiResponseTUser.getValue();
                        if (apiResponse.hasValue()) {
                            user.setVip(apiResponse.getValue().getVip());
                        } else {
                            // 由于可能存在旧的vip缓存，这里清空
                            user.setVip(null);
                        }
                        // Save errors are swallowed, and the emitted value is always the original
                        // VIP response, never the save result.
                        return ClubManager.getInstance().saveUsers(Collections.singletonList(user)).onErrorReturn(handlePair -> true).map(handlePair -> apiResponse);
                    }
                    return Single2.just(apiResponse);
                }));
    }

    public Single2<Object> submitRequest(SubmitRequestDto request) {
        return UserBaseInfoApi.submitRequest(request);
    }

    /**
     * 用于举报用户的接口
     *
     * @param targetUserId 被举报用户的id
     * @param title        举报标题
     * @param content      举报内容
     * @param images       图片，可为空
     * @return Single
     */
    public Single2<ApiResponse<ReportUserBean>> reportUser(long targetUserId, String title,
                                                           String content, @Nullable List<MediaResource> images) {
        // Without images the report goes out directly with a null image list. With images, they
        // are uploaded first and the uploader's result list is passed to the report call.
        if (images == null || images.size() == 0) {
            return UserCommonApi.reportUser(targetUserId, title, content, null);
        } else {
            return ServiceLocator.getInstance(MediaUploader.class).upload(images, null).observeOn(SchedulerProvider.io()).flatMap(imageList->UserCommonApi.reportUser(targetUserId, title, content, imageList));
        }
    }

    /**
     * 用于加载搜索到的用户列表
     */
    public Single2<SearchBean> searchUsers(@NonNull String keyword, int pageNo, int pageSize, @Nullable String preTag, @Nullable String postTag) {
        // Thin passthrough; preTag and postTag may be null and are forwarded as given.
        return UserCommonApi.searchUsers(keyword, pageNo, pageSize, preTag, postTag);
    }

    public Single2<Object> fetchEmptyResult() {
        return UserBaseInfoApi.fetchEmptyResult();
    }

    /*
     * 设置用户备注
     */
    public Single2<HashMap> setUserRemark(long targetUserId, String remark) {
        // Passthrough to the remark API; the raw HashMap response is returned untouched.
        return UserCommonApi.setRemark(targetUserId, remark);
    }

    /*
     * 获取指定性别近期活跃用户
     *
     * @param gender 指定性别：0-女,1-男
     * @return Single
     */
    public Single2<UserActiveBean> getActiveUsers(int gender) {
        return VoiceHallUserApi.getActiveUsers(gender);
    }

    /**
     * @param targetUserId 用户ID
     * @return 用户礼物墙对象
     */
    public Single2<GiftWall> getGiftWall(long targetUserId) {
        // Combines the user's owned gifts with the shop config so each entry carries full gift
        // details. The pair is passed through an Object[] and cast back.
        return Single2.zip(
            UserGiftWallApi.getInfo(targetUserId),
            GiftManager.getInstance().fetchShopConfig(),
            (giftsBean, configBean) -> new Object[]{giftsBean, configBean}
        ).map(objects -> {
            List<GiftWall.Item> usableGiftList = new ArrayList<>();
            List<GiftWall.Item> missGiftList = new ArrayList<>();
            ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean giftsBean = (ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean) objects[0];
            ConfigBean configBean = (ConfigBean) objects[1];
            for (ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean.GiftBean giftBean : giftsBean.getGifts()) {
                // Gifts with no matching id in the shop config are logged and skipped, so the wall
                // can have fewer items than the server reported.
                ConfigBean.GiftBean temp = configBean.getGiftById(giftBean.getId());
                if (temp == null) {
                    CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_gift_config_failed));
                    continue;
                }
                GiftWall.Item giftInfo = new GiftWall.Item();
                giftInfo.setGift(temp);
                giftInfo.setCount(giftBean.getNum());
                // Gifts with a positive count go to the first group and the rest to the second;
                // each group keeps server order. Example: counts [0, 3, 1] become [3, 1, 0].
                if (giftBean.getNum() > 0) {
                    usableGiftList.add(giftInfo);
                } else {
                    missGiftList.add(giftInfo);
                }
            }
            List<GiftWall.Item> giftList = new ArrayList<>(usableGiftList);
            giftList.addAll(missGiftList);
            GiftWall giftWall = new GiftWall();
            giftWall.setItems(giftList);
            return giftWall;
        });
    }

    /**
     * 获取指定性别附近的用户
     *
     * @param gender 指定性别：0-女,1-男
     * @return Single
     */
    public Single2<UserNearbyBean> getNearbyUsers(int gender) {
        return VoiceHallUserApi.getNearbyUsers(gender);
    }

    /**
     * 获取新人用户列表
     */
    public Single2<UserNewComerBean> getNewComers(int gender) {
        return VoiceHallUserApi.getNewComers(gender);
    }

    /**
     * 分页获取新人用户列表
     */
    public Single2<UserNewComerV2Bean> getNewComersV2(int gender, int page, int pageSize) {
        return VoiceHallUserApi.getNewComersV2(gender, page, pageSize);
    }

    /*
     * 获取指定用户的所有相册
     *
     * @param targetUserId 用户ID
     * @return Single
     */
    public Single2<ListBean> getUserPhotos(long targetUserId) {
        return UserPhotoApi.getList(targetUserId);
    }

    /*
     * 获取指定性别推荐用户
     *
     * @param gender 指定性别：0-女,1-男
     * @return Single
     */
    public Single2<UserRecommendBean> getRecommendUsers(int gender) {
        return VoiceHallUserApi.getRecommendUsers(gender);
    }

    /*
     * 获取指定性别推荐用户
     *
     * @param gender 指定性别：0-女,1-男
     * @return Single
     */
    public Single2<UserRecommendV2Bean> getRecommendUsersV2(int gender, int pageNo, int pageSize) {
        return VoiceHallUserApi.getRecommendUsersV2(gender, pageNo, pageSize);
    }

    /*
     * 提交用户反馈
     * */
    public Single2<ApiResponse<FeedbackBean>> getFeedback(String content) {
        // Sends content to the feedback submission API, despite the method's get prefix.
        return UserCommonApi.submitFeedback(content);
    }

    /*
     * 分页获取用户粉丝列表
     *
     * @param targetUserId 用户id
     * @param lastRecordId 上一页最后一条记录的id
     * @param pageSize     pageSize
     * @return Single
     */
    public Single2<List<TUser>> getFans(long targetUserId, @Nullable Long lastRecordId, int pageSize) {
        // The server returns fan user ids only. Those ids are turned into users through
        // getUsersWithCacheFallback, which fails if any id cannot be resolved. No ids means an
        // empty list with no further calls.
        return UserFollowApi.getFans(targetUserId, lastRecordId, pageSize)
            .flatMap(fansBean -> {
                if (fansBean.getFans().length > 0) {
                    return getUsersWithCacheFallback(Arrays.asList(fansBean.getFans()));
                }
                return Single2.just(new ArrayList<>());
            });
    }

    /*
     * 获取关注信息
     *
     * @param targetUserId 用户id
     * @return Single
     */
    public Single2<FocusInfoBean> getFocusInfo(long targetUserId) {
        // Passthrough returning the focus info bean as received.
        return UserFollowApi.getFocusInfo(targetUserId);
    }

    /*
     * 分页获取用户关注列表
     *
     * @param targetUserId 用户id
     * @param lastRecordId 上一页最后一条记录的id
     * @param pageSize     pageSize
     * @return Single
     */
    public Single2<List<TUser>> getFocuses(long targetUserId, @Nullable Long lastRecordId, int pageSize) {
        // Same id-to-user conversion as getFans, applied to the ids this user follows.
        return UserFollowApi.getFocuses(targetUserId, lastRecordId, pageSize)
            .flatMap(focusesBean -> {
                if (focusesBean.getFocuses().length > 0) {
                    return getUsersWithCacheFallback(Arrays.asList(focusesBean.getFocuses()));
                }
                return Single2.just(new ArrayList<>());
            });
    }

    public Single2<HashMap> fetchRawConfig() {
        return UserBaseInfoApi.fetchRawConfig();
    }

    /**
     * Synchronous per-user read from DressManager, one entry per userId in input order. An empty
     * input returns the shared immutable Collections.EMPTY_LIST, which callers must not modify.
     */
    public List<List<ExpiringDress>> getDressLists(List<Long> userIds, int dressType) {
        if (userIds.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        List<List<ExpiringDress>> ret = new ArrayList<>(userIds.size());
        for (Long userId : userIds) {
            ret.add(DressManager.getInstance().getDresses(userId, dressType));
        }
        return ret;
    }

    public Single2<List<List<ExpiringDress>>> getDressListsWithConfig(List<Long> userIds, int dressType) {
        // Returns early for an empty list so zipList is never given zero sources.
        if (userIds.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }

        List<Single2<ApiResponse<List<ExpiringDress>>>> creator = new ArrayList<>(userIds.size());
        for (Long userId : userIds) {
            creator.add(getDressesWithConfig(userId, dressType));
        }

        // zipList passes results in the order the sources were added, so slot i belongs to
        // userIds[i]. A response without a value becomes a null slot rather than being dropped,
        // which keeps that alignment.
        return Single2.zipList(creator, datas -> {
            List<List<ExpiringDress>> ret = new ArrayList<>(datas.length);
            for (Object data : datas) {
                ApiResponse<List<ExpiringDress>> dresses = (ApiResponse<List<ExpiringDress>>) data;
                if (dresses.hasValue()) {
                    ret.add(dresses.getValue());
                } else {
                    ret.add(null);
                }
            }
            return ret;
        });
    }

    /**
     * Per-user server reads combined in input order; each slot holds whatever
     * getUserDressesFromServer emitted for that user.
     */
    public Single2<List<List<ExpiringDress>>> getDressListsFromServer(List<Long> userIds, int dressType) {
        if (userIds.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }

        List<Single2<List<ExpiringDress>>> creator = new ArrayList<>(userIds.size());
        for (Long userId : userIds) {
            creator.add(getUserDressesFromServer(userId, dressType));
        }

        return Single2.zipList(creator, datas -> {
            List<List<ExpiringDress>> ret = new ArrayList<>(datas.length);
            for (Object data : datas) {
                ret.add((List<ExpiringDress>) data);
            }
            return ret;
        });
    }

    /**
     * Per-user lookups that use the local record when present and the server otherwise, combined
     * in input order.
     */
    public Single2<List<List<ExpiringDress>>> getDressListsWithFallback(List<Long> userIds, int dressType) {
        if (userIds.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }

        List<Single2<List<ExpiringDress>>> creator = new ArrayList<>(userIds.size());
        for (Long userId : userIds) {
            creator.add(getUserDressesWithFallback(userId, dressType));
        }

        return Single2.zipList(creator, datas -> {
            List<List<ExpiringDress>> ret = new ArrayList<>(datas.length);
            for (Object data : datas) {
                ret.add((List<ExpiringDress>) data);
            }
            return ret;
        });
    }

    public Single2<HashMap> getAidInfo(String aid) {
        return UserBaseInfoApi.getAidInfo(aid);
    }

    public Single2<LevelInfo> getCharmLevelInfo(long uid) {
        // Like getUserLevelInfo, but the user is also loaded (cache first, then server) because
        // the title depends on gender.
        return Single2.zip3(
            UserCharmLevelApi.getInfo(uid),
            AppConfigHolder.getInstance().fetchCharmLevelConfigs(),
            getInstance().getUserWithFallback(uid),
            (ai.whisper.center.http.modules.base.user.charmLevel.beans.InfoBean infoBean,
             ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean configsBean,
             TUser tUser
            ) -> new Object[]{infoBean, configsBean, tUser})
            .map(objects -> {
                ai.whisper.center.http.modules.base.user.charmLevel.beans.InfoBean infoBean = (ai.whisper.center.http.modules.base.user.charmLevel.beans.InfoBean) objects[0];
                ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean configsBean = (ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean) objects[1];
                TUser tUser = (TUser) objects[2];

                LevelInfo levelInfo = new LevelInfo();
                int level = infoBean.getLevel();
                levelInfo.setLevel(level);
                levelInfo.setExp(infoBean.getExp());
                ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean.ExpBean curConfig = null;
                ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean.ExpBean nextConfig = null;
                // Finds the configs for the current and next charm level, as in getUserLevelInfo,
                // and stops once both are found.
                for (ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean.ExpBean expBean : configsBean.getExps()) {
                    if (expBean.getLevel() == level) {
                        curConfig = expBean;
                    } else if (expBean.getLevel() == level + 1) {
                        nextConfig = expBean;
                    }
                    if (curConfig != null && nextConfig != null) {
                        break;
                    }
                }
                // Same band calculation as the wealth level: exp still needed is the next
                // threshold minus current exp, and progress is the fraction of the current band.
                // Missing bounds give progress 1 and no further level.
                if (curConfig != null && nextConfig != null) {
                    levelInfo.setNextLevel(nextConfig.getLevel());
                    levelInfo.setExpToNextLevel(nextConfig.getExp() - infoBean.getExp());
                    levelInfo.setProgress((infoBean.getExp() - curConfig.getExp()) * 1.0f / (nextConfig.getExp() - curConfig.getExp()));
                } else {
                    levelInfo.setNextLevel(level);
                    levelInfo.setExpToNextLevel(0);
                    levelInfo.setProgress(1.0f);
                }
                ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean.ExpBean curLevelBean = configsBean.getLevelConfig(level);
                if (curLevelBean != null) {
                    // Gender 0 gets the woman title; every other gender value gets the plain
                    // title.
                    if (tUser.getGender() == 0) {
                        levelInfo.setTitle(curLevelBean.getWomanTitle());
                    } else {
                        levelInfo.setTitle(curLevelBean.getTitle());
                    }
                }
                return levelInfo;
            });
    }

    /**
     * 获取用户的距离信息
     *
     * @param uids uid列表
     * @return Single2
     */
    public Single2<DistanceBean> getUserDistance(List<Long> uids) {
        // Passthrough that returns the distance bean for the given uids.
        return UserCommonApi.getDistance(uids);
    }

    /*
     * 获取用户拥有的装饰列表 - 只读本地
     * */
    public List<ExpiringDress> getUserDressList(long userId, int dressType) {
        // Synchronous local read; no config matching or server call.
        return DressManager.getInstance().getDresses(userId, dressType);
    }

    /*
     * 获取用户拥有的装饰列表 - 读取本地记录并匹配装饰配置
     * */
    public Single2<ApiResponse<List<ExpiringDress>>> getDressesWithConfig(long uid, int dressType) {
        // A DressManager2 response without a value becomes an empty response and skips the
        // shop-config fetch. getUserDressesWithFallback uses that to decide whether to call the
        // server.
        return DressManager2.getInstance().fetchDresses(uid, dressType).observeOn(SchedulerProvider.io()).flatMap(apiResponse -> {
            if (!apiResponse.hasValue()) {
                return Single2.just(ApiResponse.empty());
            }
            // Each stored record is matched to its shop config by dress id. Records without a
            // config are logged and skipped, and the record's end time is kept on the
            // ExpiringDress.
            return ShopManager.getInstance().fetchConfig().map(configBean -> {
                List<TUserDressInfo> userDresses = apiResponse.getValue();
                List<ExpiringDress> dresses = new ArrayList<>(userDresses.size());
                for (TUserDressInfo dressInfo : userDresses) {
                    ConfigBean.DressBean dressBean = configBean.getDressById(dressInfo.getDressId());
                    if (dressBean == null) {
                        CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_dress_config_failed));
                        continue;
                    }
                    dresses.add(new ExpiringDress(dressBean, dressInfo.getDressEndTime()));
                }
                return ApiResponse.of(dresses);
            });
        });
    }

    /**
     * Reposts the extend-info event received from a registered bus, so subscribers of this service
     * see it too.
     */
    @Subscribe
    public void onUserExtendInfoChanged(UserExtendInfoChangedEvent event) {
        getEventBus().post(event);
    }

    /**
     * Reposts user-info changes on this service's bus unchanged.
     */
    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        getEventBus().post(event);
    }

    /**
     * An empty change is reposted straight away with an empty list, without reading the shop
     * config.
     */
    @Subscribe
    public void onUserTUserDressInfoChanged(UserDressInfoDbChangedEvent event) {
        if (event.getDressInfos().isEmpty()) {
            getEventBus().post(new UserDressChangedEvent(event.getUserId(), event.getDressType(), Collections.EMPTY_LIST));
            return;
        }
        // Uses the shop config already held in memory rather than fetching it, because this
        // handler runs synchronously. Records whose dress id has no config are logged and dropped
        // before the event is posted.
        ConfigBean configBean = ShopManager.getInstance().getConfig();
        List<ExpiringDress> dresses = new ArrayList<>(event.getDressInfos().size());
        for (TUserDressInfo dressInfo : event.getDressInfos()) {
            ConfigBean.DressBean dressBean = configBean.getDressById(dressInfo.getDressId());
            if (dressBean == null) {
                CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_dress_config_failed));
                continue;
            }
            dresses.add(new ExpiringDress(dressBean, dressInfo.getDressEndTime()));
        }
        getEventBus().post(new UserDressChangedEvent(event.getUserId(), event.getDressType(), dresses));
    }

    /*
     * 获取用户拥有的装饰列表 - 直接从服务器读取数据
     * */
    public Single2<List<ExpiringDress>> getUserDressesFromServer(long uid, int dressType) {
        // Asks the server for one user only, so just the first user entry is read. No users or no
        // dresses returns an empty list without fetching the shop config.
        return UserDressApi.getInfo(Collections.singletonList(uid), dressType).observeOn(SchedulerProvider.io()).flatMap(infoBean -> {
            if (infoBean.getUsers().isEmpty()) {
                return Single2.just(Collections.<ExpiringDress>emptyList());
            }
            List<ai.whisper.center.http.modules.base.user.dress.beans.InfoBean.UserBean.DressBean> dressUserInfo = infoBean.getUsers().get(0).getDresses();
            if (dressUserInfo.isEmpty()) {
                return Single2.just(Collections.<ExpiringDress>emptyList());
            }

            return ShopManager.getInstance().fetchConfig().map(configBean -> {
                List<ExpiringDress> dresses = new ArrayList<>(dressUserInfo.size());
                for (ai.whisper.center.http.modules.base.user.dress.beans.InfoBean.UserBean.DressBean dressInfo : dressUserInfo) {
                    // Server records are matched by item id against the shop config; unknown ids
                    // are logged and skipped.
                    ConfigBean.DressBean dressBean = configBean.getDressById(dressInfo.getItemId());
                    if (dressBean == null) {
                        CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_dress_config_failed));
                        continue;
                    }
                    dresses.add(new ExpiringDress(dressBean, dressInfo.getEndTime()));
                }
                return dresses;
            });
        });
    }

    /*
     * 获取用户拥有的装饰列表 - 先读取本地记录，如果不存在则从服务器读取
     * */
    public Single2<List<ExpiringDress>> getUserDressesWithFallback(long uid, int dressType) {
        // The server is consulted only when the local path returns no value. A local response with
        // a value is used as is, even when its list is empty.
        return getDressesWithConfig(uid, dressType).flatMap(apiResponse -> {
            if (apiResponse.hasValue()) {
                return Single2.just(apiResponse.getValue());
            }

            return getUserDressesFromServer(uid, dressType);
        });
    }

    /*
     * 获取用户拓展信息 - 只读取本地
     * */
    public List<TUserExtendInfo> getExtendInfos(List<Long> uids) {
        // Synchronous read of the extend-info memory cache.
        return UserExtendInfoMemoryCache.getInstance().getExtendInfos(uids);
    }

    /*
     * 异步读取本地保存的用户拓展信息
     * */
    public Single2<List<TUserExtendInfo>> getExtendInfosAsync(List<Long> uids) {
        // Empty input returns the immutable Collections.EMPTY_LIST without touching the
        // repository.
        if (uids.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }
        return UserExtendInfoRepository.getInstance().getExtendInfos(uids);
    }

    /*
     * 获取用户拓展信息 - 从服务器读取
     * */
    public Single2<List<TUserExtendInfo>> getExtendInfosByServer(List<Long> uids) {
        if (uids.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }
        // Results are keyed by user id and then read back in request order. The list is therefore
        // aligned with uids, with null for users the server left out; if a user appears twice in
        // the response, the later entry wins.
        return UserExtendApi.getExtendInfos(uids).map(extendBean -> {
            Map<Long, TUserExtendInfo> temp = new HashMap<>();

            for (ExtendBean.UserBean userBean : extendBean.getUsers()) {
                temp.put(userBean.getUserId(), userBean.toExtendInfo());
            }

            List<TUserExtendInfo> ret = new ArrayList<>(uids.size());

            for (Long userId : uids) {
                ret.add(temp.get(userId));
            }
            return ret;
        });
    }

    /*
     * 获取用户拓展信息 - 先读取本地，缺失的部分从服务器读取
     * */
    public Single2<List<TUserExtendInfo>> getExtendInfosWithFallback(List<Long> uids) {
        if (uids.isEmpty()) {
            return Single2.just(Collections.EMPTY_LIST);
        }
        // Same pattern as getUsersWithFallback. An empty local result means a full server read;
        // otherwise only the null slots are fetched.
        return getExtendInfosAsync(uids).flatMap(cached -> {
            if (cached.size() == 0) {
                return getExtendInfosByServer(uids);
            }
            List<Long> nullUids = new ArrayList<>();
            List<Integer> nullIndex = new ArrayList<>();
            for (int i = 0, cnt = uids.size(); i < cnt; ++i) {
                if (cached.get(i) == null) {
                    nullUids.add(uids.get(i));
                    nullIndex.add(i);
                }
            }
            if (nullUids.size() == 0) {
                return Single2.just(cached);
            }

            // getExtendInfosByServer returns a list aligned with nullUids, so entry i is written
            // to nullIndex[i]. Ids the server still lacks stay null.
            return getExtendInfosByServer(nullUids).map(users -> {
                for (int i = 0, cnt = users.size(); i < cnt; ++i) {
                    TUserExtendInfo user = users.get(i);
                    if (user != null) {
                        cached.set(nullIndex.get(i), user);
                    }
                }
                return cached;
            });
        });
    }

    public Single2<ApiResponse<TUser>> getUserResult(long uid) {
        // Cached single-user lookup; an empty ApiResponse means the user is not cached.
        return ClubManager.getInstance().getUser(uid);
    }

    public Single2<TUser> getUserOrThrow(long uid) {
        // Only the first returned entry is examined. Status is checked before code, so a banned
        // (1) or deactivated (2) user reports that state even when the code is also set. The
        // messages read "this user is banned" and "this user has been deactivated".
        return UserBaseInfoApi.getUsersByIds(Collections.singletonList(uid)).map(usersInfoBean -> {
            UsersInfoBean.UserInfoBean userInfoBean = usersInfoBean.getUsers()[0];
            if (userInfoBean.getStatus() == 1) {
                throw new ApiException(1, "该用户已封禁！");
            } else if (userInfoBean.getStatus() == 2) {
                throw new ApiException(1, "该用户已注销！");
            } else if (userInfoBean.getCode() == 1) {
                // Code 1 means the user does not exist. Any other code with a normal status falls
                // through to toUser.
                throw new ApiException(1, Utils.getApp().getString(R.string.datacenter_user_not_exist));
            }
            return userInfoBean.toUser();
        });
    }

    public Single2<TUser> getUserWithFallback(long uid) {
        // Uses the cached user when present. Otherwise it goes to the server, where a banned,
        // deactivated or missing user fails the Single2 instead of emitting null.
        return getUserResult(uid).flatMap(apiResponse -> {
            if (apiResponse.hasValue()) {
                return Single2.just(apiResponse.getValue());
            }
            return getUserOrThrow(uid);
        });
    }

    // 检测用户是否正常获取，需要缓存获取
    public Single2<List<TUser>> getUsersChecked(List<Long> uids) {
        // Cache-only lookup that fails the whole result if any requested user is missing, instead
        // of returning null slots.
        return ClubManager.getInstance().getUsers(uids).map(users -> {
            if (users.contains(null)) {
                throw new ApiException(1, Utils.getApp().getString(R.string.datacenter_get_user_base_info_failed));
            }
            return users;
        });
    }

    // 检测用户是否正常获取，需要服务器获取
    public Single2<List<TUser>> getUsersOrThrow(List<Long> uids) {
        // Entries with a code other than 0 are ignored, and each requested uid is looked up in
        // turn, so the result follows request order. Example: uids [1, 2] with only 1 found gives
        // a list of size 1, and the size check below throws. A uid repeated in the request is
        // looked up twice, so duplicates do not trigger the error.
        return UserBaseInfoApi.getUsersByIds(uids).map(usersInfoBean -> {
            Map<Long, TUser> temp = new HashMap<>();

            for (UsersInfoBean.UserInfoBean userInfoBean : usersInfoBean.getUsers()) {
                if (userInfoBean.getCode() == 0) {
                    TUser tUser = userInfoBean.toUser();
                    temp.put(tUser.getUserId(), tUser);
                }
            }

            List<TUser> ret = new ArrayList<>(temp.size());

            for (Long uid : uids) {
                TUser user = temp.get(uid);
                if (user != null) {
                    ret.add(user);
                }
            }

            if (ret.size() != uids.size()) {
                throw new ApiException(1, Utils.getApp().getString(R.string.datacenter_get_user_base_info_failed));
            }

            return ret;
        });
    }
}
