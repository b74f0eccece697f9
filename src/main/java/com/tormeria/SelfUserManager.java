/*
 * Keeps the signed-in user's client-side state and wraps the account, profile, media, tone,
 * certification and wallet server calls that touch it. Most methods either pass straight through
 * to a static API class, or call the server and then patch the cached TUser, SelfProfile or
 * TUserExtendInfo held by UserSessionManager, saving it through ClubManager or
 * UserExtendInfoRepository. The constructor subscribes the instance to IM group and message
 * callbacks, to topic results through onResult, and to the event buses of five other managers,
 * whose self-related events it mostly re-posts on its own bus. Login starts music and tone list
 * refreshes, and logout resets the music list, flags, tone list and bound activity.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.base.user.account.beans.CoinNumBean;
import ai.whisper.center.http.modules.base.user.bags.beans.ItemsNumBean;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyBean;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyStateBean;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyTypeBean;
import ai.whisper.center.http.modules.base.user.certify.beans.IDBean;
import ai.whisper.center.http.modules.base.user.follow.beans.FocusInfoBean;
import ai.whisper.center.http.modules.base.user.follow.beans.IsFocusBean;
import ai.whisper.center.http.modules.base.user.mine.beans.BindTripartiteBean;
import ai.whisper.center.http.modules.base.user.mine.beans.UserInfoBean;
import ai.whisper.center.http.modules.base.user.mine.beans.VerifyPhoneBean;
import ai.whisper.center.http.modules.base.user.music.beans.ListBean;
import ai.whisper.center.http.modules.base.user.music.beans.UploadBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.ResetPasswordBean;
import ai.whisper.center.http.modules.base.user.task.beans.RewardBean;
import ai.whisper.center.http.modules.base.user.task.beans.StateBean;
import ai.whisper.center.http.modules.base.user.task.beans.TaskLogBean;
import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;
import ai.whisper.center.http.modules.business.im.iminfo.beans.LoginInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.CoinLogsSum;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.CouponInfo;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.ExchangeLogsBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.MyChatPrice;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.TodayItemInfo;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.WeChatBuLog;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BindPhoneState;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.RatingBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.DeleteBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.MoveBean;
import ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans.IdBean;
import ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans.VerifyBean;
import ai.whisper.center.notify.UserCoinNumChangedNotify;
import ai.whisper.center.proxy.beans.SelfInfo.SelfProfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the state manager of self user, which manage infos of `TUser`,
 * `SelfProfile`, `TUserExtendInfo`, etc.
 */
public class SelfUserManager extends BaseManager implements ResultCallback {
    /**
     * Returned by getTag; the IM listener's error handlers call getTag and do nothing else with
     * the error, so those failures are dropped.
     */
    public static final String TAG = "cf7";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object. It is public and writable, so assigning it directly goes around that
     * lock.
     */
    public static volatile SelfUserManager instance;

    /**
     * Static, so it is shared process-wide; it is updated from received C2C messages, and a
     * message notification opens that user's chat.
     */
    public static long lastMessageUserId = 0;
    /**
     * Null until refreshMusicList succeeds, and null again after logout. refreshMusicList replaces
     * it with a new ArrayList, deleteMusic removes from that list in place, and each change posts
     * a MusicListChangedEvent carrying this same list object.
     */
    public List<ListBean.MusicBean> musicList;
    /**
     * Set to true by the first setEnabled call, even when the value passed equals the current one,
     * and reset to false by onLogout.
     */
    public boolean valueSet;
    /**
     * Starts as true and is put back to true on logout; setEnabled posts an EnabledChangedEvent
     * only when the value really changes.
     */
    public boolean enabled = true;

    /**
     * Each construction adds a new IM listener, another topic handler and five bus registrations,
     * so instances should come from getInstance.
     */
    public SelfUserManager() {
        ModuleRegistry.getInstance().getEventDispatcher().addListener(new ImSdkHelper.ImEventListenerAdapter() {
            @SuppressLint("CheckResult")
            @Override
            public void onGroupMemberChanged(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupMemberChanged(groupID, opUser);

                // ensureLoggedIn makes no server call: it succeeds or fails from the cached
                // SelfProfile alone, and the error handler ignores a failure.
                ensureLoggedIn().subscribe(AppSchedulers.mainThread(), e -> getTag());
            }

            @SuppressLint("CheckResult")
            @Override
            public void onGroupMembersChanged(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onGroupMembersChanged(groupID, memberList);

                // Events of the world chat room are ignored.
                if (!Objects.equals(ApiManager.getInstance().getCachedHallConfig().getWorldChatRoom(), groupID)) {
                    TUser selfUser = getInstance().getSelfUser();
                    // Without a cached self user there is no id to compare against, so the member
                    // list is not scanned.
                    if (selfUser != null) {
                        long selfUserId = selfUser.getUserId();

                        // Stops at the first member whose parsed id equals the self id, so
                        // ensureLoggedIn runs at most once per event; for example, members 5, 9
                        // and 9 with self id 9 cause one call.
                        for (V2TIMGroupMemberInfo member : memberList) {
                            long userId = IdentifierUtil.parseIdFromImId(member.getUserID());
                            if (userId == selfUserId) {
                                ensureLoggedIn().subscribe(AppSchedulers.mainThread(), e -> getTag());
                                break;
                            }
                        }
                    }
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onGroupRevoked(String groupID) {
                super.onGroupRevoked(groupID);

                ensureLoggedIn().subscribe(AppSchedulers.mainThread(), e -> getTag());
            }

            @Override
            public void onMessageReceived(V2TIMMessage v2TIMMessage) {
                super.onMessageReceived(v2TIMMessage);
                try {
                    // A message with a null or empty user id leaves lastMessageUserId at its
                    // previous value.
                    if (v2TIMMessage != null &&
                            v2TIMMessage.getUserID() != null &&
                            !StringUtils.isNullOrEmpty(v2TIMMessage.getUserID())) {
                        setLastMessageUserId(IdentifierUtil.parseIdFromImId(v2TIMMessage.getUserID()));
                    }
                } catch (Exception e) {
                    // Ignore user ids that cannot be parsed.
                }
            }
        });

        // Topic messages from UserSessionManager2 arrive in onResult below.
        UserSessionManager2.getInstance().addHandler(this);

        // The @Subscribe methods below receive events from these five buses; many of them re-post
        // the event unchanged on this manager's own bus, so a listener only needs to register
        // here.
        UserSessionManager.getInstance().getEventBus().register(this);
        ToneManager.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
        RoomManager.getInstance().getEventBus().register(this);
        UserDataManager.getInstance().getEventBus().register(this);
    }

    /**
     * The unlocked null check avoids taking the class lock on every call. The second check inside
     * the lock stops two threads that both saw null from each building an instance.
     */
    public static SelfUserManager getInstance() {
        if (instance == null) {
            synchronized (SelfUserManager.class) {
                if (instance == null) {
                    instance = new SelfUserManager();
                }
            }
        }

        return instance;
    }

    /**
     * Sends the ids straight to PhotoApi.deletePhotos and does not change musicList; unlike
     * deleteMusic, it posts no MusicListChangedEvent.
     */
    public Single2<ApiResponse<DeleteBean>> deleteMusics(List<Long> ids) {
        return PhotoApi.deletePhotos(ids);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static, so the IM listener inside the constructor can update it; the most recent message
     * wins.
     */
    public static void setLastMessageUserId(long lastMessageUserId) {
        SelfUserManager.lastMessageUserId = lastMessageUserId;
    }

    /**
     * Builds the full owned list through getDressList and scans it for the item id. Items dropped
     * there for lacking a config entry can never match, so such an item yields false.
     */
    public Single2<Boolean> hasDressItem(int dressType, long dressItemId) {
        return getDressList(dressType).map(dressList -> {
            for (DressItem dressItem : dressList) {
                if (dressItem.getDress().getItemId() == dressItemId) {
                    return true;
                }
            }

            return false;
        });
    }

    /**
     * After the server call, posts UserTypeInfo with the status the caller passed, not a value
     * read from the response, and then reduces the result to true.
     */
    public Single2<Boolean> changeFocus(long userId, int status) {
        return FollowApi.changeFocus(userId, status)
                .subscribeOn(SchedulerProvider.io())
                .map(d -> {
                    getEventBus().post(new UserTypeInfo(userId, status));
                    return true;
                });
    }

    public Single2<IsFocusBean> queryFocusState(List<Long> userIds) {
        return FollowApi.queryFocusState(userIds);
    }

    public Single2<BindPhoneState> getBindPhoneState() {
        return UserApi.fetchBindPhoneState();
    }

    /**
     * Needs both a positive vip value and an expiry later than the server time from
     * AppConfigHolder. For example, vip 2 with expire time 100 against server time 150 gives
     * false, as does no cached vip info.
     */
    public boolean isVip() {
        InfoBean vipInfo = getVipInfo();
        return vipInfo != null &&
                vipInfo.getVip() > 0 &&
                vipInfo.getExpireTime() > AppConfigHolder.getInstance().getServerTime();
    }

    /**
     * Fetches the shop config first, then the owned dress list, and joins each owned item to its
     * config entry by item id. Items without a config entry are logged and skipped, so the result
     * can be shorter than the server list.
     */
    public Single2<List<DressItem>> getDressList(int dressType) {
        return ShopManager.getInstance().fetchShopConfig().flatMap(config -> {
            return DressApi.fetchDressList(dressType).map(list -> {
                List<DressItem> dressItemList = new ArrayList<>();

                // Fully qualified because the imported ListBean is the music list type.
                for (ai.whisper.center.http.modules.base.user.dress.beans.ListBean.ItemBean dress : list.getItems()) {
                    DressItem dressItem = new DressItem();
                    dressItem.setType(dress.getType());
                    dressItem.setEndTime(dress.getEndTime());
                    dressItem.setIsInUse(dress.getIsInUse());

                    ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.DressBean dressConfig = config.getDressById(dress.getItemId());
                    if (dressConfig != null) {
                        dressItem.setDress(dressConfig);
                    } else {
                        CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_dress_config_failed));
                        continue;
                    }

                    dressItemList.add(dressItem);
                }

                return dressItemList;
            });
        });
    }

    public boolean isToneSyncing() {
        return ToneManager.getInstance().isSyncing();
    }

    public Single2<Boolean> updateHometownAndAttributes(@Nullable String hometown,
                                                        @Nullable List<Long> attributes) {
        // A call with nothing to change fails with ApiException code 2 before any network request.
        if (hometown == null && attributes == null) {
            return Single2.error(new ApiException(2, Utils.getApp().getString(R.string.datacenter_http_code_params_error)));
        }

        // The cached extend info is patched only after the server accepts. If none is cached, true
        // is returned and nothing is saved locally.
        return ProfileApi.updateHometown(hometown, attributes).flatMap(d -> {
            TUserExtendInfo info = getExtendInfo();
            if (info == null) {
                return Single2.just(true);
            }

            if (hometown != null) {
                info.setHometown(hometown);
            }

            if (attributes != null) {
                // Copies the boxed list into a long array in order; a null element would throw
                // while unboxing.
                long[] attrs = new long[attributes.size()];
                for (int i = 0, size = attributes.size(); i < size; i++) {
                    attrs[i] = attributes.get(i);
                }
                info.setAttributes(attrs);
            }

            return UserExtendInfoRepository.getInstance().saveExtendInfos(Collections.singletonList(info));
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Uploads the file first, then sends only the returned path as the new portrait through
     * updateUserInfo, whose other fields are null and so stay unchanged. The file's local path is
     * set to the uploaded path only after the profile update succeeds.
     */
    public Single2<Boolean> uploadAvatar(MediaResource file) {
        return ServiceLocator.getInstance(MediaUploader.class)
                .uploadFile(file, null)
                .subscribeOn(SchedulerProvider.io())
                .flatMap(path -> {
                    return updateUserInfo(null, path, null, null, null, null, null, null)
                            .subscribeOn(SchedulerProvider.io())
                            .map(result -> {
                                file.setLocalPath(path);
                                return result;
                            });
                });
    }

    public boolean isValueSet() {
        return valueSet;
    }

    public Single2<Boolean> updateTags(List<String> tags) {
        // The cached extend info gets the new tags only after the server accepts; if none is
        // cached, true is returned without a local save.
        return ProfileApi.updateTags(tags).flatMap(d -> {
            TUserExtendInfo info = getExtendInfo();
            if (info == null) {
                return Single2.just(true);
            }

            info.setTags(tags);

            return UserExtendInfoRepository.getInstance().saveExtendInfos(Collections.singletonList(info));
        });
    }

    /**
     * Reads the static field, which is 0 until a message with a parsable user id has arrived.
     */
    public long getLastMessageUserId() {
        return lastMessageUserId;
    }

    /**
     * A null argument means leave unchanged: the same nulls go to the server and are skipped when
     * patching the cached TUser, which is then saved through ClubManager. With no cached user the
     * server result alone gives true.
     */
    public Single2<Boolean> updateUserInfo(@Nullable String nickname, @Nullable String portrait,
                                           @Nullable Integer gender, @Nullable String sign, @Nullable String region,
                                           @Nullable Long birthday, @Nullable String job, @Nullable Integer star) {
        return UserMineApi.updateUserInfo(nickname, portrait, gender, sign, region, birthday, job, star)
                .subscribeOn(SchedulerProvider.io())
                .flatMap(config -> {
                    TUser self = getSelfUser();

                    if (self == null) {
                        return Single2.just(true);
                    }

                    if (nickname != null) {
                        self.setNickName(nickname);
                    }
                    if (portrait != null) {
                        self.setPortrait(portrait);
                    }
                    if (gender != null) {
                        self.setGender(gender);
                    }
                    if (sign != null) {
                        self.setSign(sign);
                    }
                    if (region != null) {
                        self.setRegion(region);
                    }
                    if (birthday != null) {
                        self.setBirthday(birthday);
                    }
                    if (job != null) {
                        self.setJob(job);
                    }
                    if (star != null) {
                        self.setStar(star);
                    }

                    return ClubManager.getInstance().saveUsers(Collections.singletonList(self));
                });
    }

    /**
     * May be null before the first successful refresh and after logout.
     */
    public List<ListBean.MusicBean> getMusicList() {
        return musicList;
    }

    public Single2<ApiResponse<MoveBean>> moveMusic(long id, int index) {
        return PhotoApi.movePhoto(id, index);
    }

    public Single2<MyChatPrice> getChatPrice(Long userId) {
        return AccountApi.fetchFreeMsgInfo(userId);
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.base.user.music.beans.DeleteBean>> deleteMusic(long musicId) {
        // Removes at most one entry, the first whose id matches, and posts the change only when
        // something was removed.
        return MusicApi.deleteMusic(musicId).map(result -> {
            boolean deleted = false;

            if (musicList != null) {
                // size is read once, which is why the loop breaks right after removing: continuing
                // would index past the shrunken list.
                for (int i = 0, size = musicList.size(); i < size; i++) {
                    if (musicList.get(i).getId() == musicId) {
                        musicList.remove(i);
                        deleted = true;
                        break;
                    }
                }
            }

            if (deleted) {
                getEventBus().post(new MusicListChangedEvent(musicList));
            }

            return result;
        });
    }

    public Single2<CouponInfo> getCoupon(Long userId) {
        return AccountApi.fetchCoupon(userId);
    }

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<UploadBean>> uploadMusic(MediaResource file,
                                                        String name,
                                                        @Nullable String singer,
                                                        int duration,
                                                        @Nullable MediaUploader.UploadListener listener) {
        // After the server records the music, refreshMusicList is started without waiting and its
        // errors are ignored, so the returned result does not depend on the refresh.
        return ServiceLocator.getInstance(MediaUploader.class).uploadFile(file, listener)
                .subscribeOn(SchedulerProvider.io())
                .flatMap(path -> MusicApi.uploadMusic(name, singer, duration, path).subscribeOn(SchedulerProvider.io()).map(result -> {
                    file.setLocalPath(path);
                    refreshMusicList().subscribe(AppSchedulers.mainThread(), e -> {
                    });
                    return result;
                }));
    }

    public Single2<Integer> getTotalCount() {
        return AccountApi.fetchFreeMsgNum();
    }

    public Single2<IdBean> submitIdPhoto(String img) {
        return RealPersonApi.submitIdPhoto(img);
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.photo.beans.InfoBean> getPhotoInfo(long id) {
        return PhotoApi.fetchPhotoInfo(id);
    }

    public Single2<CertifyStateBean> getRealPersonCertifyState() {
        return RealPersonApi.fetchRealPersonState();
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean> getPhotoList(int pageNo, int pageSize, long userId) {
        return PhotoApi.fetchPhotoList(pageNo, pageSize, userId);
    }

    /**
     * Runs three steps in order: submit ZIMFacade meta info to get a certify id, run ZIMFacade
     * verification with that id on the top activity, then confirm the id with the server and mark
     * the cached user as a real person.
     */
    public Single2<ApiResponse<VerifyBean>> realPersonVerify() {
        return RealPersonApi.submitMetaInfo(ZIMFacade.getMetaInfos(Utils.getApp())).flatMap(realPersonEntity -> {
            return Single2.<Boolean>create(zv -> {
                // ActivityUtils.getTopActivity supplies the activity, so this needs an activity in
                // the foreground.
                ZIMFacadeBuilder.create(ActivityUtils.getTopActivity()).verify(realPersonEntity.getCertifyId(), true, (result) -> {
                    if (result == null) {
                        zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_failed)));
                        return true;
                    }

                    // Only result code 1000 lets the chain continue to the server check. 1003
                    // fails with the canceled message, and any other code, or a null result, fails
                    // with the failed message.
                    switch (result.code) {
                        case 1000:
                            zv.onSuccess(true);
                            break;

                        case 1003:
                            zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_canceled)));
                            break;

                        default:
                            zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_failed)));
                            break;
                    }

                    return true;
                });
            }).observeOn(SchedulerProvider.io()).flatMap(d -> RealPersonApi.verifyCertifyId(realPersonEntity.getCertifyId())).flatMap(zfbCompanyAccount -> {
                TUser user = getSelfUser();

                if (user == null) {
                    return Single2.just(zfbCompanyAccount);
                }

                // The flag is set on the cached object itself, so getSelfUser shows it even if the
                // following save fails.
                user.setIsRealPerson(true);

                return ClubManager.getInstance().saveUsers(Collections.singletonList(user)).map(d -> zfbCompanyAccount);
            });
        });
    }

    public Single2<ai.whisper.center.http.modules.base.user.alipay.beans.InfoBean> getAlipayInfo() {
        return AlipayApi.fetchAlipayInfo();
    }

    public Single2<ListBean> refreshMusicList() {
        // Asks for one page of Integer.MAX_VALUE items to get the whole list at once. The returned
        // array is copied into a new ArrayList because Arrays.asList alone is fixed size, and
        // deleteMusic removes from this list.
        return MusicApi.fetchMusicList(null, Integer.MAX_VALUE).map(listBean -> {
            musicList = new ArrayList<>(Arrays.asList(listBean.getMusics()));
            getEventBus().post(new MusicListChangedEvent(musicList));
            return listBean;
        });
    }

    public Single2<LogsBean> getCoinLogs(@Nullable Long lastRecordId) {
        return AccountApi.fetchBagLogs(lastRecordId);
    }

    /**
     * Maps the server tones to SelectableToneBean, then, when album settings give a non-empty
     * video URL, inserts a default entry with id 0 at the front. For example, tones A (in use) and
     * B give [default off, A, B]; with no tone in use the default is on.
     */
    public Single2<List<SelectableToneBean>> refreshToneList() {
        return ToneApi.listTones(null, Integer.MAX_VALUE).map(listBean -> {
            boolean videoInUse = false;
            List<SelectableToneBean> toneList = new ArrayList<>();

            for (ai.whisper.center.http.modules.base.user.tone.bean.ListBean.ToneBean bean : listBean.getTones()) {
                if (bean.getIsInUse()) {
                    videoInUse = true;
                }

                SelectableToneBean toneBean = new SelectableToneBean();
                toneBean.setId(bean.getId());
                toneBean.setName(bean.getName());
                toneBean.setDuration(bean.getDuration());
                toneBean.setUrl(bean.getUrl());
                toneBean.setIsInUse(bean.getIsInUse());
                toneBean.setDefault(false);

                toneList.add(toneBean);
            }

            AlbumSettings.Settings settings = ServiceLocator.getInstance(AlbumSettings.class).getSettings();
            if (settings != null) {
                String videoPlayUrl = ServiceLocator.getInstance(VideoModule.class).getVideoUrl(settings.getPath());
                if (!TextUtils.isEmpty(videoPlayUrl)) {
                    SelectableToneBean toneBean = new SelectableToneBean();
                    toneBean.setId(0L);
                    toneBean.setName(settings.getName());
                    toneBean.setDuration(settings.getDuration());
                    toneBean.setUrl(videoPlayUrl);
                    toneBean.setIsInUse(!videoInUse);
                    toneBean.setDefault(true);

                    toneList.add(0, toneBean);
                }
            }

            // The built list replaces ToneManager's list as a whole, including the default entry
            // when one was added.
            ToneManager.getInstance().replaceToneList(toneList);

            return toneList;
        });
    }

    /**
     * Fails at once with code 1 when no self profile is cached; otherwise asks
     * UserDataManager.getCharmLevelInfo for the self id.
     */
    public Single2<LevelInfo> getFamilyInfo() {
        SelfProfile selfInfo = getSelfInfo();
        if (selfInfo == null) {
            return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.datacenter_http_code_failed)));
        }

        return UserDataManager.getInstance().getCharmLevelInfo(selfInfo.getUserId());
    }

    public Single2<Boolean> deleteTone(long id) {
        // The local tone is removed only after the server delete succeeds; the response body is
        // not used.
        return ToneApi.deleteTone(id).map(listBean -> {
            ToneManager.getInstance().deleteLocalTone(id);
            return true;
        });
    }

    public Single2<LogsBean> getCoinLogsByCoin(int coinId, @Nullable Long lastRecordId, Integer num) {
        return AccountApi.fetchCoinLogs(coinId, lastRecordId, num);
    }

    public Single2<ApiResponse<ResetPasswordBean>> resetPassword(@NonNull String phone,
                                                                 @NonNull String verification,
                                                                 @NonNull String password) {
        // The password goes through CommonUtils.normalizeKey before sending, as in verifyPassword
        // and changePassword; phone and code are sent as given.
        return UserPassportApi.resetPassword(phone, verification, CommonUtils.normalizeKey(password));
    }

    public Single2<LogsBean> getFilteredLogs(int coinId, String category,
                                             String startTime, String endTime, @Nullable Long lastRecordId, Integer num) {
        return AccountApi.fetchCoinLogsFiltered(coinId, category, startTime, endTime, lastRecordId, num);
    }

    /**
     * Updates the session profile and user right away, before the database save, so in-memory
     * state changes even if saving fails. toTUser is called once for the session and once more for
     * the save.
     */
    public Single2<SelfProfile> saveUserInfo(UserInfoBean bean) {
        SelfProfile selfProfile = SelfProfile.fromUserInfo(bean);
        UserSessionManager.getInstance().updateInfo(selfProfile);
        UserSessionManager.getInstance().setUser(bean.toTUser());

        return ClubManager.getInstance()
                .saveUsers(Collections.singletonList(bean.toTUser()))
                .map(d -> {
                    return selfProfile;
                });
    }

    public Single2<CoinLogsSum> getCoinSummary(int coinId, String category, String startTime, String endTime) {
        return AccountApi.fetchLogsSum(coinId, category, startTime, endTime);
    }

    /**
     * valueSet is set before the equality check, so isValueSet reports whether setEnabled was ever
     * called, even with an unchanged value.
     */
    public void setEnabled(boolean enabled) {
        valueSet = true;

        if (this.enabled == enabled) {
            return;
        }

        this.enabled = enabled;
        getEventBus().post(new EnabledChangedEvent(enabled));
    }

    /**
     * Only coin id 1 is copied into the session's diamond count; for any other id the bean is just
     * returned.
     */
    public Single2<CoinNumBean> refreshCoinNum(int coinId) {
        return CoinApi.fetchCoinNum(coinId)
                .subscribeOn(SchedulerProvider.io())
                .map(coinNumBean -> {
                    if (coinNumBean != null && coinId == 1) {
                        UserSessionManager.getInstance().setDiamonds(coinNumBean.getNum());
                    }

                    return coinNumBean;
                });
    }

    public Single2<Boolean> setMusicOpened(boolean opened) {
        // The flag is applied at once, before the returned result, which is already successful.
        ToneManager.getInstance().setOpened(opened);
        return Single2.just(true);
    }

    /**
     * Reads the session diamond count that refreshCoinNum and topic type 1018 keep current for
     * coin id 1.
     */
    public long getCoinNum() {
        return UserSessionManager.getInstance().getDiamonds();
    }

    /**
     * Sends the normalized password through UserMineApi.setPassword. On success it marks the
     * cached profile as having a password and pushes it back to the session, skipping that when
     * the flag was already set.
     */
    public Single2<Boolean> verifyPassword(@NonNull String password) {
        return UserMineApi.setPassword(CommonUtils.normalizeKey(password))
                .subscribeOn(SchedulerProvider.io())
                .map(result -> {
                    SelfProfile info = getSelfInfo();
                    if (info != null && !info.isPasswordSet()) {
                        info.setPasswordSet(true);
                        UserSessionManager.getInstance().updateInfo(info);
                    }

                    return true;
                });
    }

    public Single2<ExchangeLogsBean> getExchangeLogs(@Nullable Long lastRecordId, int pageSize) {
        return AccountApi.fetchExchangeLogs(lastRecordId, pageSize);
    }

    /**
     * Delegates to ActivityBinder; onLogout calls unbindActivity.
     */
    public void bindActivity(Activity activity) {
        ActivityBinder.getInstance().bindActivity(activity);
    }

    @Nullable
    public TUserExtendInfo getExtendInfo() {
        return UserSessionManager.getInstance().getUserExtendInfo();
    }

    public void unbindActivity() {
        ActivityBinder.getInstance().unbindActivity();
    }

    public Single2<TUserExtendInfo> getExtendInfoRemote() {
        SelfProfile selfInfo = getSelfInfo();
        if (selfInfo == null) {
            return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.datacenter_http_code_failed)));
        }

        // Takes element 0 of the returned list; an empty list would throw
        // IndexOutOfBoundsException inside the mapping step.
        return UserDataManager.getInstance()
                .getExtendInfosByServer(Collections.singletonList(selfInfo.getUserId()))
                .map(userList -> userList.get(0));
    }

    public Single2<ApiResponse<RewardBean>> receiveTaskReward(long taskId) {
        return TaskApi.claimReward(taskId);
    }

    @Nullable
    public Long getSelfFamilyId() {
        return UserSessionManager.getInstance().getFamilyId();
    }

    public Single2<Boolean> changePassword(@NonNull String oldPassword,
                                           @NonNull String newPassword) {
        // Both passwords are normalized before sending, and the response is reduced to true.
        return UserMineApi.updatePassword(CommonUtils.normalizeKey(oldPassword), CommonUtils.normalizeKey(newPassword))
                .map(g -> true);
    }

    /**
     * Makes no network call: fails with code 1 when no SelfProfile is cached, otherwise succeeds
     * with an ApiResponse carrying null data.
     */
    public Single2<ApiResponse<Long>> ensureLoggedIn() {
        SelfProfile info = getSelfInfo();

        if (info == null) {
            return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.datacenter_http_code_failed)));
        } else {
            return Single2.just(ApiResponse.success(null));
        }
    }

    public Single2<List<String>> uploadFiles(List<MediaResource> files, @Nullable MediaUploader.UploadListener listener) {
        return ServiceLocator.getInstance(MediaUploader.class).uploadFiles(files, listener);
    }

    /**
     * Resolves the self profile from the cache or the server first, then passes the caller's
     * cursor and count to UserDataManager.getFans.
     */
    public Single2<List<TUser>> getFriendList(@Nullable Long lastRecordId, int num) {
        return getSelfInfoOrFetch().flatMap(info -> UserDataManager.getInstance().getFans(info.getUserId(), lastRecordId, num));
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.photo.beans.UploadBean> uploadPhotos(List<MediaResource> files,
                                            @Nullable MediaUploader.UploadListener listener) {
        // Each input file's local path is set to the uploaded path at the same index, so this
        // expects one path per file in the same order; a shorter path list would throw.
        return ServiceLocator.getInstance(MediaUploader.class).uploadFiles(files, listener)
                .subscribeOn(SchedulerProvider.io())
                .flatMap(images -> PhotoApi.uploadPhotos(images)
                        .subscribeOn(SchedulerProvider.io())
                        .map(result -> {
                            for (int i = 0, size = files.size(); i < size; i++) {
                                files.get(i).setLocalPath(images.get(i));
                            }
                            return result;
                        }));
    }

    /**
     * Reads the session gold value, which refreshDeadline sets and topic type 1001011 resets to 0.
     */
    public long getSelfDiamond() {
        return UserSessionManager.getInstance().getGold();
    }

    /**
     * duration is divided by 1000 and truncated, for example 65900 becomes 65. The new tone is
     * added to ToneManager with the file path as its name, not in use and not default.
     */
    public Single2<Boolean> uploadTone(MediaResource file, long duration) {
        return ServiceLocator.getInstance(MediaUploader.class).uploadFile(file, null)
                .subscribeOn(SchedulerProvider.io())
                .flatMap(path -> ToneApi.uploadTone(file.getPath(), (int) (duration / 1000), path).map(result -> {
                    file.setLocalPath(path);

                    SelectableToneBean toneBean = new SelectableToneBean();
                    toneBean.setId(result.getToneId());
                    toneBean.setName(file.getPath());
                    toneBean.setDuration((int) (duration / 1000));
                    toneBean.setUrl(path);
                    toneBean.setIsInUse(false);
                    toneBean.setDefault(false);

                    ToneManager.getInstance().addTone(toneBean);

                    return true;
                }));
    }

    public Single2<Long> refreshDeadline() {
        // The fetched deadline is stored through UserSessionManager.setGold and also returned.
        return RechargeDeadlineApi.fetchDeadline().subscribeOn(SchedulerProvider.io()).map(bean -> {
            UserSessionManager.getInstance().setGold(bean.getDeadline());
            return bean.getDeadline();
        });
    }

    /**
     * Looks the id up in ToneManager's list. A default tone is removed locally without a server
     * call; any other id, including one not in the list, is first sent to useTone and removed
     * locally only after that succeeds.
     */
    public Single2<Boolean> toggleTone(long id) {
        boolean selected = false;

        for (SelectableToneBean bean : ToneManager.getInstance().getToneList()) {
            if (bean.getId() == id) {
                selected = bean.isDefault();
                break;
            }
        }

        if (selected) {
            ToneManager.getInstance().removeTone(id);
            return Single2.just(true);
        } else {
            return ToneApi.useTone(id, true).map(d2 -> {
                ToneManager.getInstance().removeTone(id);
                return true;
            });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResult(int type, TopicMessage topicMessage) {
        switch (type) {
            case 1018:
                UserCoinNumChangedNotify notify = new Gson().fromJson(topicMessage.getMessage(), UserCoinNumChangedNotify.class);

                if (notify.getData().getCoinId() == 1) {
                    UserSessionManager.getInstance().setDiamonds(notify.getData().getNum());
                    break;
                }

                break;

            case 1001011:
                TUser user = getSelfUser();

                // With no self user, this returns before gold is reset or any event is posted.
                if (user == null) {
                    return;
                }

                UserSessionManager.getInstance().setGold(0L);

                // The cached user is changed in place, while a copy built by new TUser(user) is
                // saved without waiting and with errors ignored; this runs only the first time the
                // flag changes.
                if (!user.getIsCharged()) {
                    user.setIsCharged(true);
                    ClubManager.getInstance()
                            .saveUsers(Collections.singletonList(new TUser(user)))
                            .subscribe(AppSchedulers.mainThread(), e -> {
                            });
                }

                getEventBus().post(new SelfChargedEvent());
                break;
        }
    }

    public Single2<FocusInfoBean> getFocusInfo() {
        return getSelfInfoOrFetch()
                .flatMap(info -> UserDataManager.getInstance().getFocusInfo(info.getUserId()));
    }

    public Single2<VerifyPhoneBean> verifyPhone(String phone, String code) {
        return UserMineApi.verifyPhone(phone, code);
    }

    public Single2<List<TUser>> getFansList(@Nullable Long lastRecordId, int num) {
        return getSelfInfoOrFetch()
                .flatMap(info -> UserDataManager.getInstance().getFocuses(info.getUserId(), lastRecordId, num));
    }

    public Single2<LoginInfoBean> getLoginInfo() {
        return LoginInfoApi.fetchLoginInfo();
    }

    @Nullable
    public SelfProfile getSelfInfo() {
        return UserSessionManager.getInstance().getInfo();
    }

    public Single2<SelfProfile> fetchSelfInfo() {
        // Always asks the server, then saveUserInfo updates the session and database before the
        // profile is returned.
        return UserMineApi.getUserInfo().subscribeOn(SchedulerProvider.io()).flatMap(this::saveUserInfo);
    }

    /**
     * Uses the cache first; only a null cached profile triggers fetchSelfInfo.
     */
    public Single2<SelfProfile> getSelfInfoOrFetch() {
        SelfProfile info = UserSessionManager.getInstance().getInfo();
        if (info != null) {
            return Single2.just(info);
        } else {
            return fetchSelfInfo();
        }
    }

    public Single2<LevelInfo> getFamilyMembers() {
        SelfProfile selfInfo = getSelfInfo();
        if (selfInfo == null) {
            return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.datacenter_http_code_failed)));
        }

        return UserDataManager.getInstance().getUserLevelInfo(selfInfo.getUserId());
    }

    public Single2<RatingBean> getRating() {
        return MineApi.fetchRating();
    }

    @Nullable
    public String getSelfToken() {
        return UserSessionManager.getInstance().getToken();
    }

    @Nullable
    public TUser getSelfUser() {
        return UserSessionManager.getInstance().getUser();
    }

    public Single2<TUser> fetchSelfUser() {
        // getUserOrThrow resolves the TUser by the self id, and its failure becomes the result's
        // failure.
        return getSelfInfoOrFetch().subscribeOn(SchedulerProvider.io()).flatMap(info -> {
            return UserDataManager.getInstance().getUserOrThrow(info.getUserId());
        });
    }

    @Subscribe
    public void onFirstRechargeDiscountDeadlineChanged(FirstRechargeDeadlineEvent event) {
        // Forwarded unchanged onto this manager's bus; the other one-line forwarders below do the
        // same for their event types.
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onLogin(LoginEvent event) {
        // Starts both refreshes without waiting and ignores their errors, so musicList can stay
        // null after a login whose refresh failed.
        refreshMusicList().subscribe(AppSchedulers.mainThread(), e -> {
        });
        refreshToneList().subscribe(AppSchedulers.mainThread(), e -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Puts the fields back to their starting values and posts a null music list, so
        // MusicListChangedEvent listeners must accept null. It also unbinds the activity and
        // empties the tone list.
        musicList = null;
        enabled = true;
        valueSet = false;

        getEventBus().post(new MusicListChangedEvent(null));
        unbindActivity();

        ToneManager.getInstance().replaceToneList(new ArrayList<>());
    }

    @Subscribe
    public void onSelfDiamondChanged(SelfDiamondChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onSelfFamilyIdChanged(SelfFamilyIdChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onSelfInfoChanged(SelfInfoChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onSelfUserExtendInfoChanged(SelfUserExtendInfoChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onSelfUserInfoChanged(UserHolder event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onToneAdded(ToneAddedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onToneOpenedChanged(ToneOpenedChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onToneRemoved(ToneRemovedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onToneSetted(ToneSettedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onToneUpdated(ToneUpdatedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExtendInfoChanged(UserExtendInfoList event) {
        // Stores the first entry for the self id from a bulk change; nothing happens when no
        // profile is cached or no entry matches.
        SelfProfile selfInfo = getSelfInfo();
        if (selfInfo != null) {
            long selfUserId = selfInfo.getUserId();

            for (TUserExtendInfo info : event.getData()) {
                if (info.getUserId() == selfUserId) {
                    UserSessionManager.getInstance().setUserExtendInfo(info);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        // Stores the first user whose id matches the self id from a bulk change; nothing happens
        // when no profile is cached or no user matches.
        SelfProfile selfInfo = getSelfInfo();
        if (selfInfo != null) {
            long selfUserId = selfInfo.getUserId();

            for (TUser user : event.getList()) {
                if (user.getUserId() == selfUserId) {
                    UserSessionManager.getInstance().setUser(user);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onVipChanged(VipChangedEvent event) {
        getEventBus().post(event);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomLeaved(VoiceRoomLeavedEvent event) {
        // Leaving a voice room turns music off; the returned result is already successful and its
        // error handler is empty.
        setMusicOpened(false).subscribe(AppSchedulers.mainThread(), e -> {
        });
    }

    /**
     * Uses the cached user first; only a null user triggers fetchSelfUser, which may also fetch
     * the profile.
     */
    public Single2<TUser> getSelfUserOrFetch() {
        TUser user = getSelfUser();

        if (user == null) {
            return fetchSelfUser();
        } else {
            return Single2.just(user);
        }
    }

    @Nullable
    public InfoBean getVipInfo() {
        return UserSessionManager.getInstance().getVipInfo();
    }

    /**
     * A failed ApiResponse clears the cached vip info to null instead of keeping the old value, so
     * isVip then returns false; the response itself is returned either way.
     */
    public Single2<ApiResponse<InfoBean>> refreshVipInfo() {
        return getSelfUserOrFetch().subscribeOn(SchedulerProvider.io()).flatMap(self -> {
            return UserDataManager.getInstance().getUserVipInfo(self.getUserId());
        })
                .subscribeOn(SchedulerProvider.io())
                .map(result -> {
                    UserSessionManager.getInstance().setVipInfo(result.isSuccess() ? result.getData() : null);
                    return result;
                });
    }

    public Single2<Boolean> bindPhone(@NonNull String phone, @NonNull String verification) {
        // After the server accepts, sets the phone on the cached profile and pushes it back to the
        // session; with no cached profile it still returns true.
        return UserMineApi.bindPhone(phone, verification)
                .subscribeOn(SchedulerProvider.io())
                .map(result -> {
                    SelfProfile info = getSelfInfo();
                    if (info == null) {
                        return true;
                    }

                    info.setPhone(phone);
                    UserSessionManager.getInstance().updateInfo(info);
                    return true;
                });
    }

    public Single2<List<GiftSelection>> getGiftList() {
        // Loads the shop config, then the item counts for every configured gift id, and carries
        // both into the next step in an Object array. Items with a count of 0 or less, or with no
        // gift config, are dropped, so the result lists only gifts the user holds.
        return ShopManager.getInstance().fetchShopConfig()
                .flatMap(config -> {
                    List<Long> ids = new ArrayList<>();
                    for (ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean gift : config.getGifts()) {
                        ids.add(gift.getGiftId());
                    }

                    // With no gift ids the item request is skipped and an empty list is carried
                    // on, which yields an empty result.
                    if (ids.size() == 0) {
                        return Single2.just(new Object[]{config, new ArrayList<ItemsNumBean.ItemNumBean>()});
                    } else {
                        return GiftItemsApi.fetchItems(ids).map(g -> new Object[]{config, Arrays.asList(g.getItems())});
                    }
                })
                .map(objects -> {
                    ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean) objects[0];
                    // The unchecked casts rely on the array built just above: index 0 is always
                    // the config and index 1 the item list.
                    List<ItemsNumBean.ItemNumBean> items = (List<ItemsNumBean.ItemNumBean>) objects[1];

                    List<GiftSelection> gifts = new ArrayList<>();

                    for (ItemsNumBean.ItemNumBean item : items) {
                        if (item.getNum() > 0) {
                            ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean giftConfig = config.getGiftById(item.getId());
                            if (giftConfig == null) {
                                CommonUtils.logMessage(Utils.getApp().getString(R.string.datacenter_parse_gift_config_failed));
                                continue;
                            }

                            GiftSelection giftSelection = new GiftSelection();
                            giftSelection.setGift(giftConfig);
                            giftSelection.setCount(item.getNum());
                            gifts.add(giftSelection);
                        }
                    }

                    return gifts;
                });
    }

    public Single2<ApiResponse<BindTripartiteBean>> bindThirdParty(Integer type,
                                                                   String tripartiteId,
                                                                   @Nullable String openid) {
        // On success, types 0, 1 and 2 each set one bound flag on the cached profile. Any other
        // type throws an Error inside the mapping step even though the server call succeeded; with
        // no cached profile, every type returns the result.
        return UserMineApi.bindTripartite(type, tripartiteId, openid)
                .subscribeOn(SchedulerProvider.io())
                .map(result -> {
                    SelfProfile selfProfile = UserSessionManager.getInstance().getInfo();
                    if (selfProfile != null) {
                        switch (type) {
                            case 0:
                                selfProfile.setWeChatBound(true);
                                break;
                            case 1:
                                selfProfile.setAlipayBound(true);
                                break;
                            case 2:
                                selfProfile.setQqBound(true);
                                break;
                            default:
                                throw new Error("Wrong third type: " + type);
                        }

                        UserSessionManager.getInstance().updateInfo(selfProfile);
                    }

                    return result;
                });
    }


    public Single2<TaskLogBean> getTaskLogs(@Nullable Long lastRecordId, int pageSize) {
        return TaskApi.fetchTaskLog(lastRecordId, pageSize);
    }

    public Single2<CertifyBean> submitCertify(int certifyType, String name, String number) {
        // Passes a fixed 0 as the fourth argument; the other values are sent as given.
        return CertifyApi.submitCertify(certifyType, name, number, 0);
    }

    public Single2<StateBean> getTaskState() {
        return TaskApi.fetchTaskState();
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.base.user.certify.beans.VerifyBean>> verifyIdentity(String name,
                                                           String number,
                                                           String icPic1,
                                                           String icPic2) {
        // Follows the same three steps and result-code handling as realPersonVerify, but starts
        // from an ID card submission and marks the cached user certified.
        return CertifyApi.submitIdCard(ZIMFacade.getMetaInfos(Utils.getApp()), name, number, icPic1, icPic2).flatMap(idCardEntity -> {
            return Single2.<Boolean>create(zv -> {
                ZIMFacadeBuilder.create(ActivityUtils.getTopActivity()).verify(idCardEntity.getCertifyId(), true, (result) -> {
                    if (result == null) {
                        zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_failed)));
                        return true;
                    }

                    switch (result.code) {
                        case 1000:
                            zv.onSuccess(true);
                            break;

                        case 1003:
                            zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_canceled)));
                            break;

                        default:
                            zv.onError(new ApiException(1, Utils.getApp().getString(R.string.datacenter_authentication_failed)));
                            break;
                    }

                    return true;
                });
            }).observeOn(SchedulerProvider.io()).flatMap(d -> CertifyApi.verifyCertify(idCardEntity.getCertifyId())).flatMap(zfbCompanyAccount -> {
                TUser user = getSelfUser();

                if (user == null) {
                    return Single2.just(zfbCompanyAccount);
                }

                user.setIsCertified(true);

                return ClubManager.getInstance().saveUsers(Collections.singletonList(user)).map(d -> zfbCompanyAccount);
            });
        });
    }

    public Single2<ai.whisper.center.http.modules.base.user.task.beans.ListBean> getTaskList() {
        return TaskApi.fetchTaskList();
    }

    public Single2<IDBean> submitIdentity(String name,
                                          String number,
                                          String icPic1,
                                          String icPic2) {
        // Sends the ID card data with null meta info and runs no ZIMFacade step, so the cached
        // user is not changed.
        return CertifyApi.submitIdCard(null, name, number, icPic1, icPic2);
    }

    public Single2<TodayItemInfo> getTodayItem(int coinId) {
        return AccountApi.fetchTodayItem(coinId);
    }

    public Single2<CertifyStateBean> getCertifyState() {
        return CertifyApi.getCertifyState();
    }

    public List<SelectableToneBean> getToneList() {
        return ToneManager.getInstance().getToneList();
    }

    public Single2<CertifyTypeBean> getCertifyType(Integer type) {
        return CertifyApi.getCertifyType(type);
    }

    @Nullable
    public SelectableToneBean getCurrentTone() {
        return ToneManager.getInstance().getCurrentTone();
    }

    public Single2<Boolean> bindPhoneWithToken(String phone,
                                               String verification,
                                               String token) {
        // Goes through changePhone with the extra token; the local phone update is the same as in
        // bindPhone.
        return UserMineApi.changePhone(phone, verification, token)
                .subscribeOn(SchedulerProvider.io())
                .map(result -> {
                    SelfProfile info = getSelfInfo();
                    if (info == null) {
                        return true;
                    }

                    info.setPhone(phone);
                    UserSessionManager.getInstance().updateInfo(info);
                    return true;
                });
    }

    public Single2<WeChatBuLog> getWeChatLogs(Long lastRecordId) {
        return AccountApi.fetchWeChatBuyList(lastRecordId);
    }
}
