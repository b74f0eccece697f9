/*
 * Runs an auto-greeting session against GreetApi. It uploads and registers greeting texts, audios
 * and images, reads the greet config and builds a status snapshot from it, and starts, pauses,
 * resumes and stops the session on the server. The shared instance keeps a three-value state and
 * the current greet id, and inside this class every change to them goes through updateState, which
 * posts an AutoGreetStateChangedEvent on the manager's event bus. Server pushes, network changes,
 * login, logout, call-notify and unread-count events all feed the same start, pause and stop
 * calls. Subscriptions the manager starts on its own are collected in disposables and cleared on
 * logout.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AudiosBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.DeleteBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ImagesBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.StartBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.StopBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.TextsBean;
import ai.whisper.center.notify.MoLiaoMQTTAutoGreetStoppedNotify;

import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

public class AutoGreetManager extends BaseManager implements ResultCallback, NetworkMonitor.NetworkStateListener {
    public static final String TAG = "xr";
    /**
     * Written once, under the class lock in getInstance; volatile so the unlocked first read in
     * getInstance sees a fully built manager.
     */
    public static volatile AutoGreetManager instance;

    public static final int STATE_STOPPED = 0;
    /**
     * STARTING also serves as the paused state: pauseGreet sets it, and onStateChanged restarts a
     * session only from this state when the network comes back.
     */
    public static final int STATE_STARTING = 1;
    public static final int STATE_RUNNING = 2;
    @IntDef({STATE_STOPPED, STATE_STARTING, STATE_RUNNING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GreetStateDef {}

    /**
     * These codes travel in the state event when the manager goes idle; REASON_NONE also covers
     * server stop codes that onResult doesn't map.
     */
    public static final int REASON_NONE = 0;
    public static final int REASON_MANUAL = 1;
    public static final int REASON_CALL_BUSY = 2;
    public static final int REASON_LOGOUT = 3;
    public static final int REASON_CALL_ENDED = 4;
    public static final int REASON_SERVER_STOP = 5;
    public static final int REASON_CALL_NOTIFY_OFF = 6;
    public static final int REASON_REFUSE_LIMIT = 7;
    public static final int REASON_UNREAD_LIMIT = 8;
    @IntDef({REASON_NONE, REASON_MANUAL, REASON_CALL_BUSY, REASON_LOGOUT, REASON_CALL_ENDED, REASON_SERVER_STOP, REASON_CALL_NOTIFY_OFF, REASON_REFUSE_LIMIT, REASON_UNREAD_LIMIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdleReasonDef {}

    /**
     * Inside this class it is written only by updateState; the network listener branches on it.
     */
    public int state = STATE_STOPPED;
    /**
     * Id of the greet the server last started or reported. It is null when stopped or paused, and
     * onResult uses it to filter stop pushes.
     */
    @Nullable
    public GreetInfo currentGreet;

    public final RequestGuard guard = new RequestGuard();
    /**
     * Holds subscriptions the manager starts itself (auto pause, restart, stop, resume); it is not
     * final because onLogout swaps in a new container.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();

    /**
     * Wraps the server greet id taken from a start or info response.
     */
    public static class GreetInfo {
        public final long greetId;

        public GreetInfo(long greetId) {
            this.greetId = greetId;
        }

        public long getGreetId() {
            return greetId;
        }
    }

    public AutoGreetManager() {
        UserSessionManager2.getInstance().addHandler(this);
        NetworkMonitor.getInstance().addListener(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
        ApiManager.getInstance().getEventBus().register(this);
        CallNotifyManager.getInstance().getEventBus().register(this);
    }

    /**
     * Double-checked locking: the local copy avoids a second volatile read on the fast path, and
     * the re-check inside the lock stops two threads from each building a manager.
     */
    public static AutoGreetManager getInstance() {
        AutoGreetManager localRef = instance;
        if (localRef == null) {
            synchronized (AutoGreetManager.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new AutoGreetManager();
                }
            }
        }
        return localRef;
    }

    public Single2<AudiosBean.AudioBean> sendAudio(MediaFileItem mediaFileItem) {
        // Sets the cover field of the caller's item to "greet" before the item is handed to the
        // uploader, so the caller's object is changed.
        mediaFileItem.setCoverUrl("greet");
        // Two steps: the upload yields a URL, then addAudio registers that URL with the duration.
        // The returned bean is assembled locally from the server id plus the values sent, with
        // state 1.
        return ServiceLocator.getInstance(MediaUploader.class).upload(mediaFileItem, null).flatMap(url ->
                GreetApi.addAudio(url, mediaFileItem.getDuration()).map(addAudioBean -> {
                    AudiosBean.AudioBean audioBean = new AudiosBean.AudioBean();
                    audioBean.setId(addAudioBean.getId());
                    audioBean.setUrl(url);
                    audioBean.setDuration(mediaFileItem.getDuration());
                    audioBean.setState(1);
                    return audioBean;
                }));
    }

    /**
     * Same upload-then-register chain as sendAudio, sending and echoing back the image width and
     * height.
     */
    public Single2<ImagesBean.ImageBean> sendImage(ImageFile imageFile) {
        imageFile.setCoverUrl("greet");
        return ServiceLocator.getInstance(MediaUploader.class).upload(imageFile, null).flatMap(url ->
                GreetApi.addImage(url, imageFile.getWidth(), imageFile.getHeight()).map(addImageBean -> {
                    ImagesBean.ImageBean imageBean = new ImagesBean.ImageBean();
                    imageBean.setId(addImageBean.getId());
                    imageBean.setUrl(url);
                    imageBean.setWidth(imageFile.getWidth());
                    imageBean.setHeight(imageFile.getHeight());
                    imageBean.setState(1);
                    return imageBean;
                }));
    }

    /**
     * No upload step here: the text goes straight to addText and is echoed back with the returned
     * id and state 1.
     */
    public Single2<TextsBean.TextBean> sendText(String text) {
        return GreetApi.addText(text)
                .map(addTextBean -> {
                    TextsBean.TextBean textBean = new TextsBean.TextBean();
                    textBean.setId(addTextBean.getId());
                    textBean.setText(text);
                    textBean.setState(1);
                    return textBean;
                });
    }

    public Single2<ApiResponse<DeleteBean>> deleteGreet(long id) {
        return GreetApi.delete(id);
    }

    public Single2<AudiosBean> fetchAudios() {
        return GreetApi.audios();
    }

    /**
     * Always refetches the config, which also refreshes the cache, instead of using loadConfig. It
     * then assembles one AutoGreetStatus from seven flags, up to four of which need further
     * requests.
     */
    public Single2<AutoGreetStatus> fetchStatus() {
        return fetchConfig().flatMap(configBean -> {
            Single2<Pair<AutoGreetStatus.PermissionFlag, AutoGreetStatus.PermissionFlag>> rpCzSingle;
            // A check the config leaves off is reported as PermissionFlag(false, false). The self
            // user is fetched only when real-person or certified is on, and that one fetch serves
            // both flags.
            if (configBean.isRealPerson() || configBean.isCertified()) {
                rpCzSingle = SelfUserManager.getInstance().fetchSelfUser().map(tUser -> {
                    AutoGreetStatus.PermissionFlag realPersonPF;
                    if (configBean.isRealPerson()) {
                        realPersonPF = new AutoGreetStatus.PermissionFlag(true, tUser.getIsRealPerson());
                    } else {
                        realPersonPF = new AutoGreetStatus.PermissionFlag(false, false);
                    }
                    AutoGreetStatus.PermissionFlag czPF;
                    if (configBean.isCertified()) {
                        czPF = new AutoGreetStatus.PermissionFlag(true, tUser.getIsCertified());
                    } else {
                        czPF = new AutoGreetStatus.PermissionFlag(false, false);
                    }
                    return new Pair<>(realPersonPF, czPF);
                });
            } else {
                rpCzSingle = Single2.just(new Pair<>(new AutoGreetStatus.PermissionFlag(false, false), new AutoGreetStatus.PermissionFlag(false, false)));
            }
            AutoGreetStatus.PermissionFlag callNotifyPF;
            // Needs no request: a null switch turns the check off, otherwise the live local open
            // state is used; the switch's own value is not compared here.
            if (configBean.getCallNotifySwitch() == null) {
                callNotifyPF = new AutoGreetStatus.PermissionFlag(false, false);
            } else {
                callNotifyPF = new AutoGreetStatus.PermissionFlag(true, CallNotifyManager.getInstance().isCallNotifyOpen());
            }
            Single2<AutoGreetStatus.UnreadFlag> refuseCountUnreadSingle;
            // A configured count of 0 turns the check off. Otherwise the arguments are (true,
            // configured count, server count), so a configured 5 with 3 refused calls gives
            // UnreadFlag(true, 5, 3).
            if (configBean.getVideoRefuseCount() == 0) {
                refuseCountUnreadSingle = Single2.just(new AutoGreetStatus.UnreadFlag(false, 0, 0));
            } else {
                refuseCountUnreadSingle = CallApi.refuseVideoCount().map(refuseVideoCountBean ->
                        new AutoGreetStatus.UnreadFlag(true, configBean.getVideoRefuseCount(), refuseVideoCountBean.getCount()));
            }
            AutoGreetStatus.UnreadFlag unreadFlag;
            // Same shape for unread messages, but the current count is read synchronously from
            // ApiManager instead of being requested.
            if (configBean.getUnreadMessageCount() == 0) {
                unreadFlag = new AutoGreetStatus.UnreadFlag(false, 0, 0);
            } else {
                unreadFlag = new AutoGreetStatus.UnreadFlag(true, configBean.getUnreadMessageCount(), ApiManager.getInstance().getUnreadCount());
            }
            final AutoGreetStatus.UnreadFlag finalUnreadFlag = unreadFlag;
            final AutoGreetStatus.PermissionFlag finalCallNotifyPF = callNotifyPF;
            Single2<AutoGreetStatus.PermissionFlag> withdrawSingle;
            if (configBean.isWithdraw()) {
                withdrawSingle = WithdrawApi.isWithdraw().map(isWithdrawBean ->
                        new AutoGreetStatus.PermissionFlag(true, isWithdrawBean.isWithdraw()));
            } else {
                withdrawSingle = Single2.just(new AutoGreetStatus.PermissionFlag(false, false));
            }
            Single2<AutoGreetStatus.PermissionFlag> newRetLimitSingle;
            // Boolean.TRUE.equals treats a null switch as off. When the switch is on, the flag
            // holds the negated fetched limit, so a fetched true yields PermissionFlag(true,
            // false).
            if (Boolean.TRUE.equals(configBean.getNewRelationshipLimit())) {
                newRetLimitSingle = AccountApi.fetchRelationshipLimit().map(relationshipLimit ->
                        new AutoGreetStatus.PermissionFlag(true, !relationshipLimit));
            } else {
                newRetLimitSingle = Single2.just(new AutoGreetStatus.PermissionFlag(false, false));
            }
            Single2<Pair<AutoGreetStatus.PermissionFlag, AutoGreetStatus.PermissionFlag>> finalRpCzSingle = rpCzSingle;
            Single2<AutoGreetStatus.UnreadFlag> finalRefuseCountUnreadSingle = refuseCountUnreadSingle;
            Single2<AutoGreetStatus.PermissionFlag> finalWithdrawSingle = withdrawSingle;
            Single2<AutoGreetStatus.PermissionFlag> finalNewRetLimitSingle = newRetLimitSingle;

            // Joins the four singles into one status; the two flags computed synchronously are
            // captured through their final copies.
            return Single2.zip(finalRpCzSingle, finalRefuseCountUnreadSingle, finalWithdrawSingle, finalNewRetLimitSingle,
                    (rpCzStatus, refuseCountStatus, withdrawPermissionFlag, newRetLimitStatus) ->
                            new AutoGreetStatus(rpCzStatus.first, rpCzStatus.second, finalCallNotifyPF, refuseCountStatus, finalUnreadFlag, withdrawPermissionFlag, newRetLimitStatus));
        });
    }

    @Nullable
    public ConfigBean getCachedConfig() {
        return GreetConfigManager.getInstance().getConfig();
    }

    /**
     * Runs the request on the io scheduler and stores each result in GreetConfigManager, which
     * getCachedConfig and the event handlers read.
     */
    public Single2<ConfigBean> fetchConfig() {
        return GreetApi.config().subscribeOn(SchedulerProvider.io())
                .map(configBean -> {
                    GreetConfigManager.getInstance().setConfig(configBean);
                    return configBean;
                });
    }

    /**
     * Cache first: a request is made only while nothing is cached, so later server changes arrive
     * only through fetchConfig or fetchStatus.
     */
    public Single2<ConfigBean> loadConfig() {
        ConfigBean configBean = getCachedConfig();
        if (configBean == null) {
            return fetchConfig();
        } else {
            return Single2.just(configBean);
        }
    }

    public Single2<ImagesBean> fetchImages() {
        return GreetApi.images();
    }

    @GreetStateDef
    public int getState() {
        return state;
    }

    public Single2<TextsBean> fetchTexts() {
        return GreetApi.texts();
    }

    @Override
    public void onResult(int type, TopicMessage topicMessage) {
        // Only this push type is handled; its JSON message body is parsed into the stopped-notify
        // bean with a new Gson.
        if (type == 1001007) {
            MoLiaoMQTTAutoGreetStoppedNotify autoGreetStoppedNotify = new Gson().
                    fromJson(topicMessage.getMessage(), MoLiaoMQTTAutoGreetStoppedNotify.class);

            // 如果停止的自动打招呼id和当前自动打招呼id不一致, 则忽略
            if (currentGreet == null || currentGreet.getGreetId() != autoGreetStoppedNotify.getData().getId()) {
                // currentGreet is also null while paused, so a stop push that arrives during a
                // network pause is dropped.
                return;
            }

            int idleReason;
                // Server codes 10 and 810 share REASON_SERVER_STOP; any code not listed still
                // stops the session, with REASON_NONE.
                switch (autoGreetStoppedNotify.getData().getReason()) {
                    case 10:
                    case 810:
                        idleReason = REASON_SERVER_STOP;
                        break;
                    case 13:
                        idleReason = REASON_CALL_ENDED;
                        break;
                    case 17:
                        idleReason = REASON_REFUSE_LIMIT;
                        break;
                    default:
                        idleReason = REASON_NONE;
                        break;
            }
            // The server already stopped the greet, so no stop request is sent; only the local
            // state and the event change.
            updateState(null, STATE_STOPPED, idleReason);
        }
    }

    public boolean isTipShowed() {
        return AppPreferences.getInstance().isAutoGreetTipShowed();
    }

    /**
     * Checks texts, then audios, then images, one after another, and stops at the first item with
     * state 2. For example, with no such text and one such audio it makes two requests, returns
     * true and never fetches images.
     */
    public Single2<Boolean> hasFailedItems(){
        return GreetApi.texts().flatMap(texts -> {
            for (TextsBean.TextBean text : texts.getTexts()) {
                if (text.getState() == 2) {
                    return Single2.just(true);
                }
            }
            return GreetApi.audios().flatMap(audios -> {
                for (AudiosBean.AudioBean audio : audios.getAudios()) {
                    if (audio.getState() == 2) {
                        return Single2.just(true);
                    }
                }

                return GreetApi.images().map(images -> {
                    for (ImagesBean.ImageBean image : images.getImages()) {
                        if (image.getState() == 2) {
                            return true;
                        }
                    }

                    return false;
                });
            });
        });
    }

    /**
     * Sends stop to the server but parks the state in STARTING, with no greet and no reason, so
     * that onStateChanged calls startGreet on reconnect. updateState runs inside map, so it
     * happens only once the stop response arrives.
     */
    public final Single2<ApiResponse<StopBean>> pauseGreet() {
        return guard.run(() ->
                GreetApi.stop().subscribeOn(SchedulerProvider.io())
                        .map(stopBeanApiResponse -> {
                            // 暂停，网络恢复后重新开始
                            updateState(null, STATE_STARTING, null);
                            return stopBeanApiResponse;
                        }));
    }

    /**
     * Called on login. A greet id of 0 from info is reported as STOPPED with REASON_CALL_BUSY; any
     * other id is adopted as RUNNING. The single emits true in both cases.
     */
    public Single2<Boolean> resumeGreet() {
        return guard.run(() ->
                GreetApi.info().subscribeOn(SchedulerProvider.io())
                        .map(infoBean -> {
                            if (infoBean.getGreetId() == 0) {
                                updateState(null, STATE_STOPPED, REASON_CALL_BUSY);
                            } else {
                                updateState(new GreetInfo(infoBean.getGreetId()), STATE_RUNNING, null);

                                // 网络未连接时先暂停
                                if (!NetworkMonitor.getInstance().isConnected()) {
                                    // pauseGreet stops the greet just adopted and moves to
                                    // STARTING, so the next reconnect starts a fresh one.
                                    disposables.add(
                                            pauseGreet()
                                                    .subscribe(AppSchedulers.emptyConsumer(), e -> {}));
                                }
                            }
                            return true;
                        })
        );
    }


    public void setTipShowed(boolean isShowed) {
        AppPreferences.getInstance().setAutoGreetTipShowed(isShowed);
    }

    @Override
    public void onStateChanged(NetworkMonitor manager, boolean isConnected) {
        // 网络恢复时重新开始已暂停的打招呼，网络断开时暂停正在进行的打招呼
        if (isConnected) {
            // Only STARTING is restarted, and through startGreet rather than resumeGreet, so a new
            // greet id is obtained; a STOPPED session stays stopped.
            if (state == STATE_STARTING) {
                disposables.add(
                        startGreet().subscribe(AppSchedulers.emptyConsumer(), e -> {}));
            }
        } else {
            // Only RUNNING is paused; STARTING and STOPPED ignore a network loss.
            if (state == STATE_RUNNING) {
                disposables.add(
                        pauseGreet()
                                .subscribe(AppSchedulers.emptyConsumer(), e -> {}));
            }
        }
    }

    /**
     * currentGreet is overwritten on every call, even when the state is unchanged, but an event is
     * posted only on a real transition. For example, a RUNNING-to-RUNNING call with a new id
     * updates currentGreet silently, and a second stop posts nothing.
     */
    public final void updateState(@Nullable GreetInfo info, @GreetStateDef int newState, @IdleReasonDef @Nullable Integer idleReason) {
        currentGreet = info;

        if (state == newState) return;
        state = newState;

        // Carries the info passed in and the new state; idleReason is null for the running and
        // paused transitions.
        AutoGreetStateChangedEvent event = new AutoGreetStateChangedEvent(info, state, idleReason);
        getEventBus().post(event);
    }

    /**
     * Creates a new greet on the server and adopts its id as RUNNING. Like resumeGreet, it pauses
     * at once when offline so that the network listener can restart it later.
     */
    public Single2<StartBean> startGreet() {
        return guard.run(() ->
                GreetApi.start().subscribeOn(SchedulerProvider.io())
                        .map(startBean -> {
                            updateState(new GreetInfo(startBean.getGreetId()), STATE_RUNNING, null);

                            // 网络未连接时先暂停
                            if (!NetworkMonitor.getInstance().isConnected()) {
                                disposables.add(
                                        pauseGreet().subscribe(
                                                AppSchedulers.emptyConsumer(),
                                                e -> {}
                                        ));
                            }
                            return startBean;
                        })
        );
    }

    public Single2<ApiResponse<StopBean>> stopGreetByUser() {
        return stopGreet(REASON_MANUAL);
    }

    /**
     * Shared stop path for the user and for the call-notify and unread-limit handlers. STOPPED is
     * set only after the stop response arrives, and the event carries the given reason.
     */
    public final Single2<ApiResponse<StopBean>> stopGreet(@IdleReasonDef int reason) {
        return guard.run(() ->
                GreetApi.stop().subscribeOn(SchedulerProvider.io())
                        .map(stopBeanApiResponse -> {
                            updateState(null, STATE_STOPPED, reason);
                            return stopBeanApiResponse;
                        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallNotifyOpenChanged(CallNotifyOpenChangedEvent event) {
        ConfigBean configBean = getCachedConfig();
        // Stops only when the cached config has a switch value that differs from the new open
        // state; with no cached config the change is ignored. The stop request is sent whatever
        // the current state is.
        if (configBean != null && configBean.getCallNotifySwitch() != null && configBean.getCallNotifySwitch() != event.isOpen()) {
            // 这里更新了，就关闭打招呼
            disposables.add(stopGreet(REASON_CALL_NOTIFY_OFF)
                    .subscribe(
                            AppSchedulers.emptyConsumer(),
                            e -> {}
                    ));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationTotalUnreadNumChanged(ConversationTotalUnreadNumChangedEvent event){
        ConfigBean configBean = getCachedConfig();

        if(configBean != null && configBean.getUnreadMessageCount()>0){
            // The comparison is strict: with a limit of 10, a total of 10 keeps greeting and 11
            // stops it. A limit of 0 turns the check off.
            if(event.getNum()>configBean.getUnreadMessageCount()){
                // 总未读消息数超限制了
                disposables.add(stopGreet(REASON_UNREAD_LIMIT)
                        .subscribe(
                                AppSchedulers.emptyConsumer(),
                                e -> {}
                        ));
            }
        }
    }


    /**
     * Every login tries resumeGreet to pick up a greet that is still running on the server; errors
     * are swallowed by the empty handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // 尝试恢复
        disposables.add(resumeGreet().subscribe(AppSchedulers.emptyConsumer(), e -> {}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Pending internal subscriptions are disposed and replaced by a new container for the next
        // session; an empty container is kept as it is.
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new CompositeDisposable2();
        }
        // Always called, but it posts an event only if the manager was not already stopped.
        updateState(null, STATE_STOPPED, REASON_LOGOUT);
    }
}
