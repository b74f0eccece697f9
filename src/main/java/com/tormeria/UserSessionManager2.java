/*
 * Singleton that runs the user session. Each loginBy and registerBy method gets a token from
 * UserPassportApi, stores it, and hands off to completeLogin. completeLogin fetches the profile,
 * logs into IM, starts the MQTT connection in the background, logs each module in, posts a
 * LoginEvent and queues topic subscription. Two MqttClientManager instances are created,
 * connected, subscribed and torn down as a pair; MQTT jobs go through mqttExecutor and logouts
 * through notifyExecutor, each job getting a done callback that runs in doFinally. Incoming MQTT
 * messages are read by their type field, shown to registered handlers, then re-posted as typed
 * notifications, and a failed login is undone by logout unless its error code is -100.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.event.BlackOPTEvent;
import ai.whisper.center.http.exceptions.LoginForbiddenException;
import ai.whisper.center.http.modules.base.user.common.beans.MQTTBean;
import ai.whisper.center.notify.ClubBeRemovedNotify;
import ai.whisper.center.notify.ClubCreatedNotify;
import ai.whisper.center.notify.ClubDismissedNotify;
import ai.whisper.center.notify.CycleSystemNoticeChangedNotify;
import ai.whisper.center.notify.EggRewardNotify;
import ai.whisper.center.notify.GameBoxCreatedNotify;
import ai.whisper.center.notify.LuckyGiftPondRewardNotify;
import ai.whisper.center.notify.LuckyGiftRewardNotify;
import ai.whisper.center.notify.MoLiaoMQTTPromptNotify;
import ai.whisper.center.notify.MoLiaoMQTTReportSecurityTokenNotify;
import ai.whisper.center.notify.RoomGiftSentNotify;
import ai.whisper.center.notify.SystemNoticeNotify;
import ai.whisper.center.notify.TokenInvalidNotify;
import ai.whisper.center.notify.UserCharmLevelChangedNotify;
import ai.whisper.center.notify.UserLevelChangedNotify;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionManager2 extends BaseManager {

    public static final String TAG = "v59";
    /**
     * Volatile so that the unlocked first read in getInstance never sees a partly built instance
     * published by another thread.
     */
    public static volatile UserSessionManager2 instance = null;
    /**
     * Runs connectUserMqtt, disconnectUserMqtt and subscribeTopics through connectAsync,
     * disconnectAsync and subscribeAsync; each job receives a callback that runs in doFinally, so
     * the executor is told when the chain ends, on success or error.
     */
    public final SerialExecutor mqttExecutor = new SerialExecutor();
    /**
     * Same pattern as mqttExecutor, used only by logout; logoutInternal then reaches mqttExecutor
     * through disconnectAsync.
     */
    public final SerialExecutor notifyExecutor = new SerialExecutor();
    /**
     * Stored by completeLogin before its chain runs: 1 account, 2 phone and password, 3 phone and
     * SMS code, 4 third party, 5 loginByToken, 6 phone registration, 7 account registration, 0
     * checkLoginValidity; registerWithProfile reuses whatever value is already here.
     */
    public int loginCode;
    /**
     * Callbacks that see every MQTT message whose type parses, before the built-in switch;
     * addHandler has no duplicate check, so a callback added twice is called twice per message.
     */
    public final List<ResultCallback> handlers = new ArrayList<>();
    /**
     * Set when LoginEvent is posted; logoutInternal posts StatusResult only while it is true and
     * then clears it, so a logout after a login that failed before LoginEvent posts no
     * StatusResult.
     */
    public boolean loginEventPending = false;

    /**
     * Assigned together with secondaryClient only after both connects succeed, and cleared
     * together; it subscribes topics 1, 2, 4 and 5 and carries the heartbeat.
     */
    @Nullable
    public MqttClientManager primaryClient;
    /**
     * Subscribes topics 3 and 6.
     */
    @Nullable
    public MqttClientManager secondaryClient;

    /**
     * Static and guarded by the class lock, since both methods that touch it are static
     * synchronized, so at most one heartbeat task exists at a time.
     */
    @Nullable
    private static ScheduledFuture<?> heartbeatTask;

    /**
     * cancel(false) lets a publish already in progress finish; clearing the field makes a second
     * call a no-op.
     */
    private static synchronized void cancelHeartbeat() {
        if (null != heartbeatTask) heartbeatTask.cancel(false);
        heartbeatTask = null;
    }

    public UserSessionManager2() {
        AppEventBus.DEFAULT.register(this);
        List<ModuleComponent> modules = ModuleRegistry.getInstance().getModules();
        if (modules != null && modules.size() > 0) {
            for (ModuleComponent m : modules) {
                m.getEventBus().register(this);
            }
        }
    }

    public void addHandler(ResultCallback callback) {
        handlers.add(callback);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static UserSessionManager2 getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager2.class) {
                if (instance == null) {
                    instance = new UserSessionManager2();
                }
            }
        }
        return instance;
    }

    // Publishes a heartbeat on the given topic every 30 seconds while the client is connected.
    public static synchronized void scheduleHeartbeat(final MqttClientManager client, final MqttClientManager.TopicInfo topicInfo) {
        // A null client schedules nothing and leaves any existing heartbeat running.
        if (null == client) return;
        // Cancelling first keeps a single heartbeat when topics are subscribed again.
        cancelHeartbeat();
        // First tick after 1 s, then 30 s after each tick ends, so a slow publish pushes later
        // ticks back; a tick on a disconnected client publishes nothing, but the task keeps
        // running until cancelHeartbeat.
        heartbeatTask = CommonUtils.getScheduler().scheduleWithFixedDelay(() -> {
            if (client.isConnected()) {
                TUser user = SelfUserManager.getInstance().getSelfUser();
                Map<String, Object> params = new HashMap<>();
                params.put("clientId", client.getClientId());
                // userId is left out of the payload when no self user is loaded.
                if (null != user)
                    params.put("userId", user.getUserId());
                // Seconds, not milliseconds: 1234567 ms gives 1234.
                params.put("timestamp", System.currentTimeMillis() / 1000L);
                String json = DateConstants.toJson(params);
                // Uses the topic's own QoS; the listener does not act on the result.
                client.publish(topicInfo.getTopic(), json, topicInfo.getQos(), new ClientActionCallback());
            }
        }, 1, 30, TimeUnit.SECONDS);
    }

    /**
     * Lazy: configure runs only when the Single is subscribed, on the provider's scheduler. The
     * value passed after the username is group plus "|" plus token, so group "R" and token "abc"
     * give "R|abc"; the token and its expiry are also passed on their own, and MqttConnectCallback
     * turns the outcome into true or an MqttConnectException.
     */
    public final Single2<Boolean> connectMqtt(MqttClientManager client, MQTTBean result, String group, boolean ack) {
        return Single2.<Boolean>create(emitter -> client.configure(result.getServerUrl(),
                        result.getPort(), result.getClientId(), result.getUsername(), group + "|" + result.getToken()
                        , ack, result.getToken(), result.getExpireTime(), new MqttConnectCallback(UserSessionManager2.this, emitter)))
                .subscribeOn(SchedulerProvider.getScheduler());
    }

    /**
     * Order matters: MQTT disconnect and every module's logoutIm are combined first, then chat
     * data is cleared and IM logs out, then the optional server logout runs, and only last are
     * local connections and the session cleared. If the disconnect or a module logout fails, the
     * later steps do not run and the error reaches the caller.
     */
    public final Single2<Boolean> logoutInternal(boolean needRequest, int code, @Nullable Object data) {
        Single2<Boolean> b = disconnectAsync();
        List<ModuleComponent> modules = ModuleRegistry.getInstance().getModules();
        if (modules != null && modules.size() > 0) {
            for (ModuleComponent m : modules) {
                // Each zipWith waits for both sides; the combined value is always TRUE.
                b = b.zipWith(m.logoutIm(), (aBoolean, aBoolean2) -> Boolean.TRUE);
            }
        }
        return b.observeOn(SchedulerProvider.getScheduler())
                .flatMap(aBoolean -> {
                    ChatManager.getInstance().clear();
                    return ImService.getInstance().logout();
                })
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(aBoolean -> {
                    if (needRequest) {
                        // Server logout errors are turned into TRUE, so a failed request never
                        // blocks the local cleanup.
                        return UserPassportApi.logout().map(aVoid -> Boolean.TRUE)
                                .onErrorReturn(throwable -> Boolean.TRUE);
                    }
                    return Single2.just(aBoolean);
                })
                .observeOn(SchedulerProvider.getScheduler())
                .map(aBoolean -> {
                    ConnectionCleaner.clean();
                    UserSessionManager.getInstance().clear();
                    if (loginEventPending) {
                        loginEventPending = false;
                        getEventBus().post(new StatusResult(code, data));
                    }
                    return true;
                });
    }

    /**
     * Both clients must be absent; a failed attempt clears the fields again, so a retry is
     * allowed.
     */
    public final Single2<Boolean> connectUserMqtt() {
        if (null != primaryClient || null != secondaryClient) {
            return Single2.error(new Exception("User MQTT already exist."));
        }
        // Both configs must arrive before any client is built: true for the primary, false for the
        // secondary.
        return Single2.zip(MqttConfigProvider.getConfig(true),
                        MqttConfigProvider.getConfig(false), (result_1, result_2) -> new Object[]{result_1, result_2})
                .subscribeOn(SchedulerProvider.getScheduler())
                .flatMap(a -> {
                    MQTTBean result_1 = (MQTTBean) a[0];
                    MQTTBean result_2 = (MQTTBean) a[1];
                    MqttClientManager client_1 = new MqttClientManager();
                    // Registered before connecting, so this manager's @Subscribe methods can
                    // receive what each client posts from the start.
                    client_1.getEventBus().register(UserSessionManager2.this);
                    MqttClientManager client_2 = new MqttClientManager();
                    client_2.getEventBus().register(UserSessionManager2.this);
                    // Both clients use group "R"; only the primary passes ack as true.
                    return Single2
                            .zip(connectMqtt(client_1, result_1, "R", true),
                                    connectMqtt(client_2, result_2, "R", false), (aBoolean, aBoolean2) -> Boolean.TRUE)
                            .subscribeOn(SchedulerProvider.getScheduler())
                            .map(aBoolean -> {
                                // Fields are set only after both connects succeed, so
                                // subscribeTopics and isConnected never see one client without the
                                // other.
                                primaryClient = client_1;
                                secondaryClient = client_2;
                                return aBoolean;
                            }).doOnError(throwable -> {
                                // Either failure undoes both clients, including one that had
                                // already connected.
                                primaryClient = null;
                                secondaryClient = null;
                                client_1.getEventBus().unregister(UserSessionManager2.this);
                                client_1.disconnect();
                                client_2.getEventBus().unregister(UserSessionManager2.this);
                                client_2.disconnect();
                            });
                });
    }

    public final Single2<Boolean> disconnectUserMqtt() {
        return Single2.<Boolean>create(emitter -> {
            // The fields are only set and cleared in pairs in this class, so both being null means
            // nothing to close, and that case succeeds at once.
            if (null == primaryClient && null == secondaryClient) {
                emitter.onSuccess(true);
                return;
            }
            // The heartbeat is stopped before the primary client goes away.
            cancelHeartbeat();
            // Unregistering before disconnect stops this manager from receiving what the client
            // posts while it closes.
            primaryClient.getEventBus().unregister(UserSessionManager2.this);
            primaryClient.disconnect();
            primaryClient = null;
            secondaryClient.getEventBus().unregister(UserSessionManager2.this);
            secondaryClient.disconnect();
            secondaryClient = null;
            emitter.onSuccess(true);
        }).subscribeOn(SchedulerProvider.getScheduler());
    }

    public final Single2<Boolean> subscribeTopics() {
        // Reached through subscribeAsync; fails if connectUserMqtt has not yet stored both
        // clients.
        if (null == primaryClient || null == secondaryClient) {
            return Single2.error(new Exception("User MQTT not exist."));
        }
        // All seven topics must resolve before anything is subscribed.
        return Single2.zip(
                        TopicProvider.getTopic1(), TopicProvider.getTopic2()
                        , TopicProvider.getTopic3(), TopicProvider.getTopic4()
                        , TopicProvider.getTopic5(), TopicProvider.getTopic6()
                        , TopicProvider.getTopic7()
                        , (a1, a2, a3, a4, a5, a6, a7) -> new Object[]{a1, a2, a3, a4, a5, a6, a7}
                )
                .subscribeOn(SchedulerProvider.getScheduler())
                .map(o -> {
                    MqttClientManager.TopicInfo s1 = (MqttClientManager.TopicInfo) o[0];
                    MqttClientManager.TopicInfo s2 = (MqttClientManager.TopicInfo) o[1];
                    MqttClientManager.TopicInfo s3 = (MqttClientManager.TopicInfo) o[2];
                    MqttClientManager.TopicInfo s4 = (MqttClientManager.TopicInfo) o[3];
                    MqttClientManager.TopicInfo s5 = (MqttClientManager.TopicInfo) o[4];
                    MqttClientManager.TopicInfo s6 = (MqttClientManager.TopicInfo) o[5];
                    MqttClientManager.TopicInfo s7 = (MqttClientManager.TopicInfo) o[6];
                    // Topics 1, 2, 4 and 5 go to the primary client and 3 and 6 to the secondary;
                    // topic 7 is only the heartbeat target, published to but never subscribed.
                    primaryClient.subscribe(s1, null);
                    primaryClient.subscribe(s2, null);
                    primaryClient.subscribe(s4, null);
                    primaryClient.subscribe(s5, null);
                    scheduleHeartbeat(primaryClient, s7);
                    secondaryClient.subscribe(s3, null);
                    secondaryClient.subscribe(s6, null);
                    return true;
                });
    }

    /**
     * Wraps logoutInternal in a notifyExecutor job; doFinally runs the done callback after success
     * or error, and the result goes to the caller's emitter.
     */
    public final Single2<Boolean> logout(boolean needRequest, int code, @Nullable Object data) {
        return Single2.<Boolean>create(emitter -> notifyExecutor.execute(runnable ->
                logoutInternal(needRequest, code, data).observeOn(SchedulerProvider.getScheduler())
                        .doFinally(runnable::run)
                        .subscribe(emitter::onSuccess, emitter::onError)))
                .subscribeOn(SchedulerProvider.getScheduler());
    }

    public int getLoginCode() {
        return loginCode;
    }

    @Nullable
    public MqttClientManager getSecondaryClient() {
        return secondaryClient;
    }

    @Nullable
    public MqttClientManager getPrimaryClient() {
        return primaryClient;
    }

    /**
     * Whether the primary session's MQTT client is connected.
     */
    public boolean isConnected() {
        // Reads the field once, so a concurrent clear between the null check and isConnected
        // cannot cause a null dereference.
        MqttClientManager client = primaryClient;
        return client != null && client.isConnected();
    }

    public boolean isLoginEventPending() {
        return loginEventPending;
    }

    public Single2<Boolean> loginByAccount(String username, String password) {
        // Password goes through CommonUtils.normalizeKey before sending; the token is stored
        // before completeLogin(1, false) starts its requests.
        return UserPassportApi.loginByAccount(username, CommonUtils.normalizeKey(password))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return Boolean.TRUE;
                })
                .flatMap(aBoolean -> completeLogin(1, false));
    }

    public Single2<Boolean> loginByToken(String loginToken) {
        // Waits for the enabled flow first, whose value is not used; a null register flag counts
        // as false through Boolean.TRUE.equals. Login code 5.
        return ServiceLocator.getInstance(EnabledFlowProvider.class).getEnabledFlow()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(e -> UserPassportApi.loginByDypns(loginToken))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return data;
                })
                .flatMap(data -> completeLogin(5, Boolean.TRUE.equals(data.getRegister())));
    }

    /**
     * @param nickname 昵称
     * @param gender 性别
     * @param portrait 头像url
     * @param sign 签名
     * @param region 地区
     * @param birthday 生日
     * @param job 职业
     * @param star 星座
     * @param invitationCode 邀请码
     */
    public Single2<Boolean> registerWithProfile(String nickname, Integer gender, @Nullable String portrait
            , @Nullable String sign, @Nullable String region, @Nullable Long birthday
            , @Nullable String job, @Nullable Integer star, @Nullable String invitationCode) {
        // The profile update must succeed; invitation binding runs only for a non-empty code, and
        // a binding failure still yields TRUE.
        return SelfUserManager.getInstance().updateUserInfo(nickname, portrait, gender, sign, region, birthday, job, star)
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(aBoolean -> {
                    if (TextUtils.isEmpty(invitationCode)) {
                        return Single2.just(Boolean.TRUE);
                    }
                    return InvitationApi.bindWithCode(invitationCode)
                            .map(aVoid -> Boolean.TRUE)
                            .onErrorReturnItem(Boolean.TRUE);
                })
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(aBoolean -> {
                    // The message reward flag is true only when gender is exactly 0; a null gender
                    // gives false.
                    MoLiaoManager.getInstance().setMessageReward(gender != null && gender == 0);
                    // Reuses the stored loginCode, so LoginEvent carries the code of the earlier
                    // login.
                    return completeLogin(loginCode, false);
                });
    }

    public Single2<Boolean> loginByPhone(String phone, String password) {
        // Login code 2; the password is normalized as in loginByAccount.
        return UserPassportApi.loginByPhone(phone, CommonUtils.normalizeKey(password))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return Boolean.TRUE;
                })
                .flatMap(aBoolean -> completeLogin(2, false));
    }

    public Single2<Boolean> loginByPhoneCode(String phone, String smsCode) {
        // Login code 3; the register flag comes from the response.
        return ServiceLocator.getInstance(EnabledFlowProvider.class).getEnabledFlow()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(e -> UserPassportApi.loginByPhoneCode(phone, smsCode))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return data;
                })
                .flatMap(data -> completeLogin(3, Boolean.TRUE.equals(data.getRegister())));
    }

    /**
     * 三方登录
     *
     * @param thirdpartyType 三方类型
     * @param thirdpartyId 三方用户唯一标识
     */
    public Single2<Boolean> loginByThirdParty(int thirdpartyType, String thirdpartyId, @Nullable String openId) {
        // Login code 4; the two null arguments are passed unchanged to loginByTripartite.
        return ServiceLocator.getInstance(EnabledFlowProvider.class).getEnabledFlow()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(e -> UserPassportApi.loginByTripartite(thirdpartyType, thirdpartyId, null, null, openId))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return data;
                })
                .flatMap(data -> completeLogin(4, Boolean.TRUE.equals(data.getRegister())));
    }

    public final Single2<Boolean> connectAsync() {
        // Queues connectUserMqtt on mqttExecutor; the done callback runs in doFinally.
        return Single2.<Boolean>create(emitter -> mqttExecutor.execute(runnable -> connectUserMqtt().observeOn(SchedulerProvider.getScheduler())
                .doFinally(runnable::run)
                .subscribe(emitter::onSuccess, emitter::onError)))
                .subscribeOn(SchedulerProvider.getScheduler());
    }

    public Single2<Boolean> logoutAndNotify() {
        // Requests server logout, with code 0 and no data.
        return logout(true, 0, null);
    }

    public final Single2<Boolean> disconnectAsync() {
        // Queues disconnectUserMqtt the same way; logoutInternal starts with it.
        return Single2.<Boolean>create(emitter -> mqttExecutor.execute(runnable ->
                disconnectUserMqtt().observeOn(SchedulerProvider.getScheduler())
                        .doFinally(runnable::run)
                        .subscribe(emitter::onSuccess, emitter::onError)))
                .subscribeOn(SchedulerProvider.getScheduler());
    }

    /**
     * Fetches the profile first; UserIdentity is posted only for registrations, before the gender
     * check.
     */
    @SuppressLint("CheckResult")
    public final Single2<Boolean> onLoginSucceeded(boolean isRegister) {
        return UserMineApi.getUserInfo()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(data -> {
                    if (isRegister) {
                        getEventBus().post(new UserIdentity(data.getUserId()));
                    }
                    int sex = data.getGender();
                    // Gender 2 aborts with ApiException -100, which completeLogin rethrows without
                    // logging out.
                    if (sex == 2) {
                        throw new ApiException(-100, Utils.getApp().getString(R.string.datacenter_need_set_sex));
                    }
                    ChatManager.getInstance().initUser(data.getUserId());
                    // Chain order: IM login, save profile, then start MQTT without waiting and
                    // with errors swallowed, so a failed connect never fails login; IM and save
                    // errors are printed and still propagate. Finally five requests must all
                    // succeed, and their values are dropped for TRUE.
                    return ImService.getInstance().login(String.valueOf(data.getUserId()))
                            .observeOn(SchedulerProvider.getScheduler())
                            .flatMap(aBoolean -> SelfUserManager.getInstance().saveUserInfo(data))
                            .observeOn(SchedulerProvider.getScheduler())
                            .map(aBoolean -> {
                                connectAsync().subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                                });
                                return aBoolean;
                            })
                            .doOnError(Throwable::printStackTrace)
                            .flatMap(aBoolean -> Single2.zip(UserInfoService.getInstance().getExtendInfosByServer(Collections.singletonList(data.getUserId())),
                                    SelfUserManager.getInstance().ensureLoggedIn(),
                                    SelfUserManager.getInstance().refreshCoinNum(1),
                                    SelfUserManager.getInstance().refreshDeadline(),
                                    SelfUserManager.getInstance().refreshVipInfo(),
                                    (aBoolean1, aBoolean2, aLong, aLong2, vipInfo) -> Boolean.TRUE
                            ));
                });
    }

    @SuppressLint("CheckResult")
    public final Single2<Boolean> completeLogin(int code, boolean isRegister) {
        // Stored before the chain runs, so it stays set even when the login then fails.
        loginCode = code;
        return onLoginSucceeded(isRegister).observeOn(SchedulerProvider.getScheduler())
                .flatMap(aBoolean -> {
                    List<ModuleComponent> modules = ModuleRegistry.getInstance().getModules();
                    // With no modules, module login is skipped.
                    if (modules == null || modules.size() == 0) {
                        return Single2.just(true);
                    }
                    // Starts from the first module's loginIm and zips each later one on, so
                    // modules A, B and C give A.zipWith(B).zipWith(C).
                    Single2<Boolean> b = null;
                    for (ModuleComponent m : modules) {
                        if (b == null) {
                            b = m.loginIm();
                        } else {
                            b = b.zipWith(m.loginIm(), (a, v) -> Boolean.TRUE);
                        }
                    }
                    return b;
                })
                .map(aBoolean -> {
                    // The flag is set before posting, so any logout from here on posts
                    // StatusResult. On success, topic subscription is queued on mqttExecutor after
                    // the connectAsync job from onLoginSucceeded, and its errors are ignored.
                    loginEventPending = true;
                    getEventBus().post(new LoginEvent(code));
                    return aBoolean;
                })
                .doOnSuccess(aBoolean -> subscribeAsync().subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                }))
                .onErrorResumeNext(e -> {
                    // Code -100 is returned as is, without a logout.
                    if (e instanceof ApiException && ((ApiException) e).getCode() == -100) {
                        return Single2.error(e);
                    }
                    // Any other error logs out with a server request and code 3, passing the
                    // LoginForbiddenException data when present; the original error is returned
                    // whether the logout succeeds or fails.
                    return logout(true, 3
                            , e instanceof LoginForbiddenException ? ((LoginForbiddenException) e).getData() : null)
                            .onErrorResumeNext(throwable -> Single2.error(e))
                            .flatMap(v -> Single2.error(e));
                });
    }

    /**
     * 注册流程
     *
     * @param phoneNumber 手机号
     * @param smsCode 短信验证码
     * @param password 密码
     * @param nickname 昵称（可选）
     * @param portrait 头像URL（可选）
     * @param registerType 注册类型（可选）
     * @param invitationCode 邀请码（可选）
     */
    public Single2<Boolean> registerByPhone(String phoneNumber, String smsCode, String password,
                                            @Nullable String nickname, @Nullable String portrait,
                                            @Nullable Integer registerType, @Nullable String invitationCode) {
        // Login code 6 and always treated as a registration; the password is normalized first.
        return ServiceLocator.getInstance(EnabledFlowProvider.class).getEnabledFlow()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(e -> UserPassportApi.registerByPhone(phoneNumber, smsCode, CommonUtils.normalizeKey(password),
                        nickname, portrait, registerType, invitationCode))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return Boolean.TRUE;
                })
                .flatMap(aBoolean -> completeLogin(6, true));
    }


    /**
     * 注册流程
     *
     * @param username 账号
     * @param password 密码
     * @param nickname 昵称（可选）
     * @param portrait 头像URL（可选）
     * @param registerType 注册类型（可选）
     * @param invitationCode 邀请码（可选）
     */
    public Single2<Boolean> registerByAccount(String username, String password,
                                              @Nullable String nickname, @Nullable String portrait,
                                              @Nullable Integer registerType, @Nullable String invitationCode) {
        // Login code 7 and always treated as a registration.
        return ServiceLocator.getInstance(EnabledFlowProvider.class).getEnabledFlow()
                .observeOn(SchedulerProvider.getScheduler())
                .flatMap(e -> UserPassportApi.registerByAccount(username, CommonUtils.normalizeKey(password),
                        nickname, portrait, registerType, invitationCode))
                .observeOn(SchedulerProvider.getScheduler())
                .map(data -> {
                    UserSessionManager.getInstance().updateToken(data.getToken());
                    return Boolean.TRUE;
                })
                .flatMap(aBoolean -> completeLogin(7, true));
    }

    public void removeHandler(ResultCallback callback) {
        // Removes the first matching entry; a callback not in the list is ignored.
        handlers.remove(callback);
    }

    public final Single2<Boolean> subscribeAsync() {
        // Queues subscribeTopics on mqttExecutor; the done callback runs in doFinally.
        return Single2.<Boolean>create(emitter -> mqttExecutor.execute(runnable -> subscribeTopics().observeOn(SchedulerProvider.getScheduler())
                .doFinally(runnable::run)
                .subscribe(emitter::onSuccess, emitter::onError)))
                .subscribeOn(SchedulerProvider.getScheduler());
    }

    /**
     * Reruns the whole login chain with code 0 on the stored token, then fires a token check
     * without waiting for it, so the result is returned before the check answers.
     */
    @SuppressLint("CheckResult")
    public Single2<Boolean> checkLoginValidity() {
        return completeLogin(0, false).observeOn(SchedulerProvider.getScheduler())
                .map(aBoolean -> {
                    UserPassportApi.isTokenValid()
                            .observeOn(SchedulerProvider.getScheduler())
                            .subscribe(isTokenValidBean -> {
                                // An invalid token leads to onTokenInvalid(null), a local logout
                                // with code 1; errors from the check are ignored.
                                if (!isTokenValidBean.getValid()) {
                                    onTokenInvalid(null);
                                }
                            }, throwable -> {
                            });
                    return aBoolean;
                });
    }

    /**
     * Re-posts module IM limit events unchanged on this manager's bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMGreetLimited(IMGreetLimitedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMUnreadLimited(IMUnreadLimitedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMVideoCallRefusedLimited(IMVideoCallRefusedLimitedEvent event) {
        getEventBus().post(event);
    }

    /**
     * MAIN_ORDERED queues each message for the main thread in post order, never running inside the
     * poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("CheckResult")
    public void onMQTTTNotify(TopicMessage destination) {
        // A missing type key, or a body that is not JSON, throws JSONException, and the message is
        // dropped before handlers see it.
        int code = 0;
        try {
            code = new JSONObject(destination.getMessage()).getInt("type");
        } catch (JSONException e) {
            return;
        }
        // Iterates a copy, so a handler may add or remove handlers during its own call.
        for (ResultCallback handler : new ArrayList<>(handlers)) {
            handler.onResult(code, destination);
        }
        // Types without a case reach only the handlers.
        switch (code) {
            // Each case parses the full message again with a new Gson into its own notify class.
            case 1004:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), ClubDismissedNotify.class));
                break;
            case 1005:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), ClubBeRemovedNotify.class));
                break;
            case 2006:
                // 系统公告
                getEventBus().post(new Gson().fromJson(destination.getMessage(), SystemNoticeNotify.class));
                break;
            case 2007:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), CycleSystemNoticeChangedNotify.class));
                break;
            case 1001013: {
                MoLiaoMQTTReportSecurityTokenNotify n = new Gson().fromJson(destination.getMessage(), MoLiaoMQTTReportSecurityTokenNotify.class);
                // Only the bizId is passed on, wrapped in a ReportSecurityTokenEvent.
                getEventBus().post(new ReportSecurityTokenEvent(n.getData().getBizId()));
                break;
            }
            case 1001014: {
                MoLiaoMQTTPromptNotify p = new Gson().fromJson(destination.getMessage(), MoLiaoMQTTPromptNotify.class);
                getEventBus().post(p);
                break;
            }
            case 1015: {
                UserLevelChangedNotify n = new Gson().fromJson(destination.getMessage(), UserLevelChangedNotify.class);
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if (null != user) {
                    // The cached self user is updated first; the notify is posted in doFinally, so
                    // it comes after updateUsers ends, success or not. With no self user it is
                    // posted at once.
                    user.setLevel(n.getData().getLevel());
                    ClubManager.getInstance().updateUsers(Collections.singletonList(user)).doFinally(() ->
                                    getEventBus().post(n))
                            .subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                            });
                } else {
                    getEventBus().post(n);
                }
                break;
            }
            case 1016: {
                UserCharmLevelChangedNotify n = new Gson().fromJson(destination.getMessage(), UserCharmLevelChangedNotify.class);
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if (null != user) {
                    // Same flow as the level case, for the charm level.
                    user.setCharmLvl(n.getData().getLevel());
                    ClubManager.getInstance().updateUsers(Collections.singletonList(user)).doFinally(() ->
                                    getEventBus().post(n))
                            .subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                            });
                } else {
                    getEventBus().post(n);
                }
                break;
            }
            case 2001:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), ClubCreatedNotify.class));
                break;
            case 2002:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), LuckyGiftRewardNotify.class));
                break;
            case 2003:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), LuckyGiftPondRewardNotify.class));
                break;
            case 2004:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), GameBoxCreatedNotify.class));
                break;
            case 2005:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), RoomGiftSentNotify.class));
                break;
            case 2000:
                getEventBus().post(new Gson().fromJson(destination.getMessage(), EggRewardNotify.class));
                break;
            case 0: {
                // Log out only if the current token is among the invalidated ones
                TokenInvalidNotify invalid = new Gson().fromJson(destination.getMessage(), TokenInvalidNotify.class);
                String token = SelfUserManager.getInstance().getSelfToken();
                // Compares each invalidated token to the current one; break stops at the first
                // match, so one logout starts, without a server request, with code 1 and the
                // punish info.
                for (String t : invalid.getData().getTokens()) {
                    if (t.equals(token)) {
                        logout(false, 1, invalid.getData().getPunishInfo())
                                .subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                                });
                        break;
                    }
                }
                break;
            }
            case 14017:
                // Only this case catches parse errors; a Gson failure in the other cases
                // propagates out of this subscriber.
                try {
                    BlackOPTEvent event = new Gson().fromJson(destination.getMessage(), BlackOPTEvent.class);
                    getEventBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Logs out with a server request, using the event's code; errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onModuleForceLogout(ModuleForceLogoutEvent event) {
        logout(true, event.getCode(), null).subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
        });
    }

    /**
     * Re-posts the event unchanged on this manager's bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCertify(NeedCertifyEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRealPerson(NeedRealPersonEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedUpgrade(NeedUpgradeEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotEnoughMoney(NotEnoughMoneyEvent event) {
        getEventBus().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSecurityTokenEvent(ReportSecurityTokenEvent event) {
        getEventBus().post(event);
    }

    /**
     * The event is not read, which lets checkLoginValidity call this with null; it does a local
     * logout only, with code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onTokenInvalid(TokenInvalidEvent event) {
        logout(false, 1, null)
                .subscribe(AppSchedulers.getDefaultConsumer(), throwable -> {
                });
    }
}
