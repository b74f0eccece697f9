/*
 * Runs a single voice call through the states IDLE, JOINING, IN_ROOM, LEAVING and back to IDLE.
 * Each change posts a PhotoState event on the session event bus. joinRoom checks permissions and
 * refuses while RoomManager holds a room. It then joins the Agora channel, stores the room and
 * listens to engine events. releaseRoom leaves the channel, can ask the server to end the call,
 * and clears both room fields. Server pushes reach onResult as numeric types and are acted on only
 * when their call id matches the current room. Peer departure, connection loss, a matching
 * room-closed push and logout all release the room without calling the server.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerWillNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomAdminCloseNotify;
import ai.whisper.center.notify.MoLiaoCallRoomClosedNotify;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CallRoomManager
        extends BaseManager
        implements ResultCallback, VoiceSdkBase.Listener {
    public static final String TAG = "or4";

    /**
     * A source-only marker for the state ints. It lists no allowed values, so nothing checks the
     * range at compile time or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

    /**
     * IDLE and IN_ROOM are the resting states. JOINING and LEAVING last while a join or release
     * chain is in progress.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_JOINING = 1;
    public static final int STATE_IN_ROOM = 2;
    public static final int STATE_LEAVING = 3;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile CallRoomManager instance;

    public @StateDef
    int state = STATE_IDLE;

    /**
     * Set only when a join succeeds and cleared on release. The audio and speaker methods, and
     * every push handler, check it first.
     */
    @Nullable public CallRoomDetail currentRoom;
    /** The room being joined while the state is JOINING; null otherwise. */
    @Nullable private CallRoomDetail pendingRoom;

    public static CallRoomManager getInstance() {
        if (instance == null) {
            synchronized (CallRoomManager.class) {
                if (instance == null) {
                    instance = new CallRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registering on the event bus delivers the logout event to onLogout. Adding itself as a
     * handler routes server pushes to onResult.
     */
    public CallRoomManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().addHandler(this);
    }

    /**
     * From IN_ROOM or JOINING, the state moves to LEAVING right away, when this method is called,
     * before anyone subscribes. When the channel leave succeeds, the room fields are cleared and
     * the state returns to IDLE. From IDLE the result is an immediate true. From LEAVING the
     * result is an error, for example "Wrong state: 3".
     */
    @SuppressLint("CheckResult")
    private Single<Boolean> releaseRoom(boolean notifyServer) {
        final @StateDef int oldState = this.state;
        switch (oldState) {
            case STATE_IN_ROOM:
            case STATE_JOINING:
                setState(STATE_LEAVING);
                return VoiceSdkAgora.getInstance()
                        .leaveChannel()
                        .observeOn(SchedulerProvider.mainThread())
                        // restore the previous state if leaving the channel fails
                        .doOnError(value -> this.setState(oldState))
                        .map(
                                result -> {
                                    // currentRoom is used if set. pendingRoom covers a release
                                    // during JOINING. The end-call request runs on its own, errors
                                    // from it are swallowed, and a DataHolder for the room is
                                    // posted only if it succeeds.
                                    if (notifyServer && (currentRoom != null || pendingRoom != null)) {
                                        CallRoomDetail room = currentRoom != null ? currentRoom : pendingRoom;
                                        CallApi.end(room.getCallId())
                                                .observeOn(SchedulerProvider.mainThread())
                                                .subscribe(
                                                        response -> getEventBus().post(new DataHolder(room)),
                                                        error -> {});
                                    }
                                    // The listener is removed so the engine stops sending peer and
                                    // audio events to this manager after the call.
                                    VoiceSdkAgora.getInstance().removeListener(this);
                                    currentRoom = null;
                                    pendingRoom = null;
                                    setState(STATE_IDLE);
                                    return result;
                                });
            case STATE_IDLE:
                return Single.just(true);
            default:
                return Single.error(new Throwable("Wrong state: " + oldState));
        }
    }

    /**
     * Setting the current state again does nothing, so each PhotoState event marks a real change.
     */
    private void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        getEventBus().post(new PhotoState(newState));
    }

    /**
     * The check runs only when the Single is subscribed. With no current room, including during
     * JOINING, it fails with the localized room-not-exist message.
     */
    public Single<Boolean> pauseAudio() {

        return Single.create(
                e -> {
                    if (currentRoom == null) {
                        e.onError(
                                new Exception(
                                        com.blankj.utilcode.util.Utils.getApp()
                                                .getString(
                                                        DatacenterIds.StringIds
                                                                .datacenter_room_not_exist)));
                    } else {
                        VoiceSdkAgora.getInstance().muteLocalAudio();
                        currentRoom.setAudioMuted(true);
                        e.onSuccess(true);
                    }
                });
    }

    /**
     * Same contract as pauseAudio: fails with no room, otherwise turns the speakerphone off (the
     * voice call's video flag) and records it on the room.
     */
    public Single<Boolean> stopVideo() {

        return Single.create(
                e -> {
                    if (currentRoom == null) {
                        e.onError(
                                new Exception(
                                        com.blankj.utilcode.util.Utils.getApp()
                                                .getString(
                                                        DatacenterIds.StringIds
                                                                .datacenter_room_not_exist)));
                    } else {
                        VoiceSdkAgora.getInstance().disableSpeakerphone();
                        currentRoom.setVideoEnabled(false);
                        e.onSuccess(true);
                    }
                });
    }

    /**
     * The counterpart of stopVideo: it turns the speakerphone on and sets the room's video flag to
     * true.
     */
    public Single<Boolean> startVideo() {

        return Single.create(
                e -> {
                    if (currentRoom == null) {
                        e.onError(
                                new Exception(
                                        com.blankj.utilcode.util.Utils.getApp()
                                                .getString(
                                                        DatacenterIds.StringIds
                                                                .datacenter_room_not_exist)));
                    } else {
                        VoiceSdkAgora.getInstance().enableSpeakerphone();
                        currentRoom.setVideoEnabled(true);
                        e.onSuccess(true);
                    }
                });
    }

    @Nullable
    public CallRoomDetail getRoomDetail() {
        return this.currentRoom;
    }

    public int getState() {
        return state;
    }

    /**
     * Only IDLE may join. The state changes to JOINING and pendingRoom is set as soon as this is
     * called. After subscription, the MICROPHONE, CAMERA and STORAGE permissions are checked, then
     * the channel is joined with the room's token and channel name. From any other state the
     * result is a "Wrong state" error.
     */
    public Single<Boolean> joinRoom(final CallRoomDetail roomDetail) {
        final @StateDef int oldState = this.state;
        switch (oldState) {
            case STATE_IDLE:
                setState(STATE_JOINING);
                pendingRoom = roomDetail;
                return Single.just(true)
                        .observeOn(SchedulerProvider.mainThread())
                        .flatMap(
                                result ->
                                        ServiceLocator.getInstance(PermissionRequester.class)
                                                .checkPermissionNames(
                                                        "MICROPHONE", "CAMERA", "STORAGE"))
                        .observeOn(SchedulerProvider.mainThread())
                        .flatMap(
                                result -> {
                                    // A join is refused while RoomManager still reports a room
                                    // detail, using the localized "failed in voice room" message.
                                    if (RoomManager.getInstance().getRoomDetail() != null) {
                                        throw new Error(
                                                com.blankj.utilcode.util.Utils.getApp()
                                                        .getString(
                                                                DatacenterIds.StringIds
                                                                        .datacenter_mo_liao_call_failed_in_voice_room));
                                    }
                                    return VoiceSdkAgora.getInstance().joinMatchRoomAudio(
                                                    roomDetail.getChannelInfo().getToken(),
                                                    roomDetail.getChannelInfo().getChannel());
                                })
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnError(
                                value -> {
                                    // The rollback runs only while the state is still JOINING. If
                                    // a release has already moved the state on, the failure leaves
                                    // the state and fields alone.
                                    if (CallRoomManager.this.state == STATE_JOINING) {
                                        pendingRoom = null;
                                        CallRoomManager.this.setState(oldState);
                                    }
                                })
                        .map(
                                result -> {
                                    // Every join starts with the microphone on and the speakerphone
                                    // off, and the room flags are set to match. The room is stored before
                                    // IN_ROOM is posted, so state listeners can read it through
                                    // getRoomDetail.
                                    VoiceSdkBase engine = VoiceSdkAgora.getInstance();
                                    if (state != STATE_JOINING) {
                                        // Released while joining: leave the channel this late join entered.
                                        VoiceSdkAgora.getInstance().leaveChannel().subscribe(AppSchedulers.emptyConsumer(), error -> {});
                                        throw new Error("Wrong state: " + state);
                                    }
                                    pendingRoom = null;
                                    // The engine listener is added only after a successful join,
                                    // so peer and audio callbacks reach this manager only during a
                                    // call.
                                    engine.addListener(CallRoomManager.this);
                                    engine.unmuteLocalAudio();
                                    engine.disableSpeakerphone();
                                    roomDetail.setAudioMuted(false);
                                    roomDetail.setVideoEnabled(false);
                                    currentRoom = roomDetail;
                                    setState(STATE_IN_ROOM);
                                    return result;
                                });

            case STATE_JOINING:
            case STATE_LEAVING:
            case STATE_IN_ROOM:
            default:
                return Single.error(new Throwable("Wrong state: " + oldState));
        }
    }

    /**
     * Unlike the internal releases, hang-up also tells the server to end the call.
     */
    public Single<Boolean> hangUp() {
        return releaseRoom(true);
    }

    /**
     * The counterpart of pauseAudio: it unmutes the engine and sets the room's muted flag to
     * false.
     */
    public Single<Boolean> resumeAudio() {
        return Single.create(
                e -> {
                    if (currentRoom == null) {
                        e.onError(
                                new Exception(
                                        com.blankj.utilcode.util.Utils.getApp()
                                                .getString(
                                                        DatacenterIds.StringIds
                                                                .datacenter_room_not_exist)));
                    } else {
                        VoiceSdkAgora.getInstance().unmuteLocalAudio();
                        currentRoom.setAudioMuted(false);
                        e.onSuccess(true);
                    }
                });
    }

    /**
     * Any remote join marks the other side as joined and posts
     * MoLiaoCallVoiceRoomOtherJoinedEvent. The uid is not compared with the peer's id here.
     */
    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        this.currentRoom.setOtherJoined(true);
        getEventBus().post(new MoLiaoCallVoiceRoomOtherJoinedEvent());
    }

    @Override
    public void onLocalStats(int bitrate, int level) {
        // Engine callbacks that this manager does not handle itself are passed to
        // VoiceSdkListenerDefaults.
        VoiceSdkListenerDefaults.onLocalStats(this, bitrate, level);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRemoteUserOffline(int uid, int reason) {

        // The room is read once into a local. Only the peer's uid triggers a release, and other
        // uids are ignored.
        CallRoomDetail room = this.currentRoom;

        if (room != null && uid == room.getPeerUserId()) {
            room.setOthersLeft(true);
            // The release does not notify the server, and its errors are swallowed.
            releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state) {
        CallRoomDetail room = this.currentRoom;
        if (room != null && uid == room.getPeerUserId()) {
            // Audio state 0 is stopped; any other state means the other side's audio is flowing.
            room.setSpeaking(state != 0);
        }
    }

    /**
     * Each handled type parses the message JSON with Gson into its own notify class. Handled types
     * are 7003 (count started), 7004 (balance low soon), 7005 (room closed), 7006 (other side
     * failed to join), 7007 (balance exhausted), 7008 (other side closed) and 7010 (admin closed).
     * Other types are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResult(int type, TopicMessage msg) {
        switch (type) {
            case 7003:
                {
                    MoLiaoCallCountStartedNotify notify =
                            new Gson()
                                    .fromJson(
                                            msg.getMessage(), MoLiaoCallCountStartedNotify.class);
                    CallRoomDetail room = currentRoom;
                    if (room != null
                            && room.getCallId()
                                    == notify.getData().getCallId()) {
                        // The count start time is stored on the room before the notify is
                        // reposted, so subscribers can read it.
                        currentRoom.setCountStartTime(notify.getTime());
                        getEventBus().post(notify);
                    }
                    break;
                }
            case 7004:
                {

                    MoLiaoCallConsumerWillNotEnoughMoneyNotify
                            notify =
                                    new Gson()
                                            .fromJson(
                                                    msg.getMessage(),
                                                    MoLiaoCallConsumerWillNotEnoughMoneyNotify
                                                            .class);
                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData()
                                    .getCallId()) {
                        // The room's balance-low flag is set before the warning is reposted.
                        room.setBalanceLow(true);
                        getEventBus().post(notify);
                    }
                    break;
                }
            case 7005:
                {
                    MoLiaoCallRoomClosedNotify notify =
                            new Gson()
                                    .fromJson(
                                            msg.getMessage(),
                                            MoLiaoCallRoomClosedNotify.class);
                    // This notify is posted before the room check, so subscribers get it even with
                    // no room or with a different call id.
                    getEventBus().post(notify);
                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData().getCallId()) {
                        // On a matching call, the chat is marked ended and the room is released
                        // locally, without calling CallApi.end.
                        room.setChatEnded(true);
                        releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
                    }

                    break;
                }
            case 7006:
                {

                    MoLiaoCallOtherJoinRoomFailedNotify
                            notify =
                                    new Gson()
                                            .fromJson(
                                                    msg.getMessage(),
                                                    MoLiaoCallOtherJoinRoomFailedNotify.class);
                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData()
                                    .getCallId()) {
                        // Types 7006, 7007, 7008 and 7010 change no state. They are only reposted
                        // when the call id matches.
                        getEventBus().post(notify);
                    }
                    break;
                }
            case 7007:
                {
                    MoLiaoCallConsumerNotEnoughMoneyNotify
                            notify =
                                    new Gson()
                                            .fromJson(
                                                    msg.getMessage(),
                                                    MoLiaoCallConsumerNotEnoughMoneyNotify.class);
                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData()
                                    .getCallId()) {
                        getEventBus().post(notify);
                    }
                    break;
                }
            case 7008:
                {
                    MoLiaoCallOtherCloseRoomNotify notify =
                            new Gson()
                                    .fromJson(
                                            msg.getMessage(),
                                            MoLiaoCallOtherCloseRoomNotify.class);
                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData()
                                    .getCallId()) {
                        getEventBus().post(notify);
                    }
                    break;
                }
            case 7010:
                {
                    MoLiaoCallRoomAdminCloseNotify notify =
                            new Gson()
                                    .fromJson(
                                            msg.getMessage(),
                                            MoLiaoCallRoomAdminCloseNotify.class);

                    CallRoomDetail room = currentRoom;
                    if (room == null) break;
                    if (room.getCallId()
                            == notify.getData()
                                    .getCallId()) {
                        getEventBus().post(notify);
                    }
                    break;
                }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConnectionLost() {
        // Only a current room triggers a release here. During JOINING, currentRoom is still null,
        // so the join chain is left to finish or fail by itself.
        if (this.currentRoom != null) {
            releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
        }
    }

    @Override
    public void onRemoteStreams(List roomTempList1) {
        VoiceSdkListenerDefaults.onRemoteStreams(this, roomTempList1);
    }

    @Override
    public void onRejoin() {
        VoiceSdkListenerDefaults.onRejoin(this);
    }

    @Override
    public void onRemoteStateChanged(int voiceType, int mediaType) {
        VoiceSdkListenerDefaults.onRemoteStateChanged(this, voiceType, mediaType);
    }

    @Override
    public void onReconnected() {
        VoiceSdkListenerDefaults.onReconnected(this);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Logout releases from any state without notifying the server. From LEAVING the Single
        // fails with "Wrong state", and that error is swallowed.
        releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
    }
}
