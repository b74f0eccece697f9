/*
 * Tracks the single current matched voice room in room, null when none, and drives the voice SDK,
 * match API and event bus around it. The public startRoom, stopRoom, enterMatchedRoom and
 * settleRoomAsync hand their local chains to taskQueue.execute and call taskDone from doFinally
 * once the chain ends. The chains observe on the main thread before they read or write room.
 * Server pushes arrive through onResult, which the constructor registers as a handler, and
 * closeRoom is the only place that clears room and posts RoomClosedEvent; a logout event also
 * closes the room.
 */
package com.tormeria;

import ai.whisper.center.notify.RoomMatchClientNotEnoughMoneyNotify;
import ai.whisper.center.notify.RoomMatchCountStartedNotify;
import ai.whisper.center.notify.RoomMatchRoomClosedNotify;
import ai.whisper.center.notify.RoomMatchSettledNotify;
import ai.whisper.center.notify.RoomMatchSuccessNotify;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 匹配房间管理
 **/
public class RoomMatchManager extends BaseManager implements ResultCallback {

    public static final String TAG = "pc9";

    // region 单例

    public static volatile RoomMatchManager instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance even when first
     * calls race.
     */
    public static RoomMatchManager getInstance() {
        if (instance == null) {
            synchronized (RoomMatchManager.class) {
                if (instance == null) {
                    instance = new RoomMatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registration ties this instance to UserSessionManager2 for onResult and to its event bus for
     * onLogout.
     */
    public RoomMatchManager() {
        UserSessionManager2.getInstance().addHandler(this);
        // 注册事件总线
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    // endregion

    public @Nullable MatchRoomState room;
    /**
     * Receives each public operation along with a callback; the operation calls that callback from
     * doFinally whether it succeeds or fails.
     */
    public final RequestGuard taskQueue = new RequestGuard();

    /**
     * 开始匹配房间
     */
    public Single2<Boolean> startRoom() {
        // The outer emitter is completed from the inner startRoomLocal result, and taskDone runs
        // when that inner chain ends so taskQueue learns the work is over; stopRoom,
        // enterMatchedRoom and settleRoomAsync follow the same pattern.
        return Single2.<Boolean>createTyped(emitter -> taskQueue.execute(taskDone -> {
            startRoomLocal()
                    // 外部调用，线程切出去
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(taskDone::run)
                    .subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    public final Single2<Boolean> startRoomLocal() {
        return Single2.<Boolean>createTyped(emitter -> {
            // Fails with the localized room-not-exist message when no room is held.
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }

            ModuleRegistry.getInstance().getVoiceSdk().unmuteLocalAudio();
            // Sets micOff to true right after unmuting; stopRoomLocal performs the opposite pair.
            room.setMicOff(true);
            emitter.onSuccess(true);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Leaves any ordinary room through exitRoom(0) first, then either keeps the current matched
     * room or replaces it with the one described by data.
     */
    public final Single2<Boolean> createMatchedRoom(boolean isServer,
                                                RoomMatchSuccessNotify.RoomMatchSuccessData data) {
        return RoomManager.getInstance().exitRoom(0)
                // 外部调用，线程切出去
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(empty -> {
                    // Checked only after exitRoom has already run, so a null data still exits the
                    // ordinary room before failing.
                    if (data == null) {
                        return Single2.error(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_match_get_room_info_failed)));
                    }

                    // 判断当前是否在房间里
                    if (room != null) {
                        // 检查是否重复创建同一个房间
                        if (room.getAgora().getToken().equals(data.getAgora().getToken())
                                && room.getAgora().getChannel().equals(data.getAgora().getChannel())) {
                            // 无需重新创建房间
                            return Single2.just(true);
                        }
                    }

                    // 检查是否想进入另外一个房间
                    return closeRoom(null)
                            // 外部调用，线程切出去
                            .observeOn(SchedulerProvider.mainThread())
                            .flatMap(voidEmpty -> {
                                // The previous room is already gone here: closeRoom(null) left the
                                // channel, cleared room and posted RoomClosedEvent without
                                // settlement data.
                                var voiceSdk = ModuleRegistry.getInstance().getVoiceSdk();
                                return voiceSdk.joinMatchRoom(data.getAgora().getToken(), data.getAgora().getChannel())
                                        // 外部调用，线程切出去
                                        .observeOn(SchedulerProvider.mainThread())
                                        .map(voidEmpty2 -> {

                                            // 停止语音
                                            voiceSdk.muteLocalAudio();
                                            voiceSdk.stopAudioMixing();

                                            // 把房间对象记录下来
                                            var newRoom = new MatchRoomState();

                                            // The new room takes the peer user and channel
                                            // credentials from data, starts with micOff false and
                                            // records which side this client plays.
                                            newRoom.setUser(data.getUser());
                                            newRoom.setAgora(data.getAgora());

                                            newRoom.setMicOff(false);

                                            newRoom.setServer(isServer);

                                            // room is assigned only after joining succeeded, so a
                                            // failed join leaves room null from the earlier close.
                                            room = newRoom;

                                            // 通知给界面
                                            getEventBus().post(new RoomEnteredEvent(newRoom));

                                            return true;
                                        });
                            });
                });
    }



    /**
     * Stops the match on the server and closes the room with a settlement summary; it resolves
     * true when no room is held.
     */
    public final Single2<Boolean> settleRoom() {
        return MatchApi.stopMatch()
                // 外部调用，线程切出去
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(data -> {
                    // Nothing to close when no room is held by the time the stopMatch reply
                    // arrives.
                    if (room == null) {
                        return Single2.just(true);
                    }

                    var user = SelfUserManager.getInstance().getSelfUser();
                    if (user == null) {
                        // Without the local user the close carries no summary data.
                        return closeRoom(null);
                    }

                    var notifyData = new RoomMatchRoomClosedNotify.RoomMatchRoomClosedData();
                    // Roles follow isServer: if this side is the server, the local user becomes
                    // server and the room's peer customer; otherwise they swap.
                    if (room.isServer()) {
                        notifyData.setServer(user);
                        notifyData.setCustomer(room.getUser());
                    } else {
                        notifyData.setServer(room.getUser());
                        notifyData.setCustomer(user);
                    }

                    // Duration, income and payout are copied from the stopMatch reply.
                    notifyData.setDuration(data.getDuration());
                    notifyData.setIncome(data.getIncome());
                    notifyData.setPayout(data.getPayout());

                    return closeRoom(notifyData);
                })
                .onErrorResumeNext(e -> {
                    // Any error in the chain above, including a failed stopMatch or failed close,
                    // still closes the room without summary data, so settleRoom fails only if this
                    // close fails.
                    if (room == null) {
                        return Single2.just(true);
                    }
                    return closeRoom(null);
                });
    }

    /**
     * Mutes local audio and sets micOff to false; errors when no room is held.
     */
    public final Single2<Boolean> stopRoomLocal() {
        return Single2.<Boolean>createTyped(emitter -> {
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }

            ModuleRegistry.getInstance().getVoiceSdk().muteLocalAudio();

            room.setMicOff(false);

            emitter.onSuccess(true);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 当前房间状态，没有房间就是空
     *
     * @return MatchRoomState
     */
    public @Nullable MatchRoomState getRoom() {
        return room;
    }

    public Single2<Boolean> enterMatchedRoom(boolean isServer,
                                         RoomMatchSuccessNotify.RoomMatchSuccessData data) {
        return Single2.<Boolean>createTyped(emitter -> taskQueue.execute(taskDone -> {
            createMatchedRoom(isServer, data)
                    // 外部调用，线程切出去
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(taskDone::run)
                    .subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 开始结算
     */
    public Single2<Boolean> settleRoomAsync() {
        return Single2.<Boolean>createTyped(emitter -> taskQueue.execute(taskDone -> {
            settleRoom()
                    // 外部调用，线程切出去
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(taskDone::run)
                    .subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 关闭房间
     *
     * @param data 关闭房间通知信息
     */
    public final Single2<Boolean> closeRoom(@Nullable RoomMatchRoomClosedNotify.RoomMatchRoomClosedData data) {
        // room is cleared and RoomClosedEvent posted only after leaveChannelSafely succeeds; if it
        // errors, map does not run and room is kept.
        return ModuleRegistry.getInstance().getVoiceSdk().leaveChannelSafely()
                // 外部调用，线程切出去
                .observeOn(SchedulerProvider.mainThread())
                .map(self -> {
                    room = null;

                    // data is null for every close except settlement and a 5001 push that carries
                    // data.
                    getEventBus().post(new RoomClosedEvent(data));

                    return true;
                });
    }

    /**
     * 停止房间
     */
    public Single2<Boolean> stopRoom() {
        return Single2.<Boolean>createTyped(emitter -> taskQueue.execute(taskDone -> {
            stopRoomLocal()
                    // 外部调用，线程切出去
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(taskDone::run)
                    .subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public void onResult(int code, TopicMessage message) {
        // Reads the field once so the null check and the 5003 update use the same room; every push
        // is ignored when no room is held.
        var room = this.room;
        if (room == null) {
            return;
        }

        switch (code) {
            case 5001: {
                // 关闭房间（语音匹配）
                RoomMatchRoomClosedNotify notify = new Gson()
                        .fromJson(message.getMessage(), RoomMatchRoomClosedNotify.class);

                // Both branches close the room; a push without data posts RoomClosedEvent with
                // null data, and close errors are dropped by the empty error consumer.
                if (notify.getData() == null) {
                    // 为了通知到UI
                    closeRoom(null)
                            .subscribe(AppSchedulers.emptyConsumer(), t -> {
                            });
                } else {
                    closeRoom(notify.getData())
                            .subscribe(AppSchedulers.emptyConsumer(), t -> {
                            });
                }
                break;
            }

            case 5003: {
                RoomMatchCountStartedNotify notify = new Gson()
                        .fromJson(message.getMessage(), RoomMatchCountStartedNotify.class);

                // Stores the count start time on the room before forwarding the notify itself to
                // the UI.
                room.setCountStartTime(notify.getTime());

                // 通知到UI
                getEventBus().post(notify);
                break;
            }

            case 5004: {
                // 提示余额不足
                RoomMatchClientNotEnoughMoneyNotify notify = new Gson()
                        .fromJson(message.getMessage(), RoomMatchClientNotEnoughMoneyNotify.class);

                // Codes 5004 and 5005 only forward the parsed notify; any other code is ignored.
                getEventBus().post(notify);
                break;
            }

            case 5005: {
                // 结算
                RoomMatchSettledNotify notify = new Gson()
                        .fromJson(message.getMessage(), RoomMatchSettledNotify.class);

                getEventBus().post(notify);
                break;
            }
        }
    }

    /**
     * Closes on every logout event, even when no room is held, so the channel is left and
     * RoomClosedEvent posted each time; failures are discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onLogout(StatusResult event) {
        closeRoom(null)
                .subscribe(AppSchedulers.emptyConsumer(), t -> {
                });
    }
}
