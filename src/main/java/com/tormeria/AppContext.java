/*
 * Keeps at most one video call: enterRoom moves from IDLE to JOINING, checks microphone, camera
 * and storage permissions, refuses while RoomManager holds a room, has the engine join the
 * channel, and then stores the room and goes to IN_ROOM unless a release happened in the meantime.
 * releaseRoom moves through LEAVING, leaves the channel, can tell the server the call ended, and
 * clears currentRoom, pendingRoom and otherVideoOn before going back to IDLE. Engine peer
 * callbacks and server pushes act only on the room held in currentRoom. The camera and microphone
 * toggles fail through checkState when there is no room, and setState posts each real state change
 * on the event bus.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerWillNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomAdminCloseNotify;
import ai.whisper.center.notify.MoLiaoCallRoomClosedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomPornNotify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the single active 1:1 video call room, the video counterpart of CallRoomManager. The state
 * moves from IDLE to JOINING to IN_ROOM and through LEAVING back to IDLE; every change is posted
 * as MoLiaoCallVideoRoomStateChangedEvent.
 */
public class AppContext extends BaseManager implements ResultCallback, VoiceSdkBase.Listener {

    /**
     * State codes. setState compares them for equality, so each value must stay distinct.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_JOINING = 1;
    public static final int STATE_IN_ROOM = 2;
    public static final int STATE_LEAVING = 3;

    /**
     * getInstance creates this lazily with double-checked locking, and volatile makes the finished
     * object visible to other threads.
     */
    public static volatile AppContext instance;

    /**
     * Change this through setState so that observers receive the state-changed event; enterRoom
     * and releaseRoom read and change it on the main thread.
     */
    public int state = STATE_IDLE;
    /**
     * Set only when a join succeeds and cleared by releaseRoom. Callbacks and pushes do nothing
     * while it is null.
     */
    @Nullable
    public CallRoomDetail currentRoom;
    /** The room being joined while the state is JOINING; null otherwise. */
    @Nullable
    private CallRoomDetail pendingRoom;
    /** Whether the other side's video is on; null until it is known. */
    @Nullable
    public Boolean otherVideoOn;

    /**
     * Locks only on the first call; later calls return the stored instance without synchronising.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    /**
     * Subscribes to the session event bus, which feeds onLogout, and to push handling, which feeds
     * onResult. Both happen once per instance, and getInstance keeps that instance single.
     */
    public AppContext() {
        UserSessionManager2.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().addHandler(this);
    }

    public int getState() {
        return state;
    }

    @Nullable
    public CallRoomDetail getRoomDetail() {
        return currentRoom;
    }

    /** Joins a direct video call (chat/call): the engine joins the room's video channel. */
    public Single2<Boolean> joinRoom(final CallRoomDetail roomDetail) {
        return enterRoom(roomDetail, false);
    }

    /** Joins the video call of a random match, whose channel the engine joins as a match room. */
    public Single2<Boolean> publishCall(final CallRoomDetail roomDetail) {
        return enterRoom(roomDetail, true);
    }

    /**
     * Starts only from IDLE. A call made while joining, in a room or leaving fails at once and
     * leaves state and pendingRoom untouched.
     */
    public Single2<Boolean> enterRoom(final CallRoomDetail roomDetail, boolean match) {
        if (state != STATE_IDLE) {
            return Single2.error(new Throwable("Wrong state: " + state));
        }
        // JOINING is set before any asynchronous step, so a second enterRoom is refused and
        // releaseRoom can cancel this join. pendingRoom lets that release still find the call id.
        setState(STATE_JOINING);
        pendingRoom = roomDetail;
        // Each step is moved onto the main thread so that the state checks and field writes below
        // never run at the same time as the callbacks and releases that also run there.
        return Single2.just(true)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(ok -> ServiceLocator.getInstance(PermissionRequester.class)
                        .checkPermissionNames("MICROPHONE", "CAMERA", "STORAGE"))
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(ok -> {
                    // If a room is held by RoomManager, the thrown Error fails the chain before
                    // the engine joins, and doOnError below returns to IDLE.
                    if (RoomManager.getInstance().getRoomDetail() != null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_mo_liao_call_failed_in_voice_room));
                    }
                    String token = roomDetail.getChannelInfo().getToken();
                    String channel = roomDetail.getChannelInfo().getChannel();
                    // match only chooses which engine join is used; both take the token and
                    // channel from the room's channel info.
                    return match ? VoiceSdkAgora.getInstance().joinMatchRoomVideo(token, channel)
                            : VoiceSdkAgora.getInstance().joinVideoCall(token, channel);
                })
                .observeOn(SchedulerProvider.mainThread())
                .doOnError(e -> {
                    // Resets only while still JOINING. If releaseRoom has already moved the state
                    // to LEAVING or IDLE, the release path owns it.
                    if (state == STATE_JOINING) {
                        pendingRoom = null;
                        setState(STATE_IDLE);
                    }
                })
                .map(result -> {
                    // State here is LEAVING or IDLE when releaseRoom ran during the join. In that
                    // case the room is not stored and the caller receives an error.
                    if (state != STATE_JOINING) {
                        // Released while joining: leave the channel this late join entered.
                        VoiceSdkAgora.getInstance().leaveChannel().subscribe(AppSchedulers.emptyConsumer(), error -> {});
                        throw new Error("Wrong state: " + state);
                    }
                    // The listener is added, the microphone is opened and the camera is switched
                    // on before IN_ROOM is posted, so observers of the state event find a complete
                    // currentRoom.
                    pendingRoom = null;
                    VoiceSdkAgora.getInstance().addListener(this);
                    roomDetail.setAudioMuted(false);
                    roomDetail.setVideoEnabled(true);
                    currentRoom = roomDetail;
                    setState(STATE_IN_ROOM);
                    return result;
                });
    }

    /**
     * False until onRemoteUserJoined sets otherVideoOn; releaseRoom sets it back to null.
     */
    public boolean hasOtherState() {
        return otherVideoOn != null;
    }

    public boolean isOtherOn() {
        return Boolean.TRUE.equals(otherVideoOn);
    }

    /** Fails with the room-not-exist message when there is no room. */
    public Single2<Boolean> checkState() {
        // currentRoom is read when the Single2 is subscribed, not when it is built, so each toggle
        // checks the room at the moment it runs.
        return Single2.create(e -> {
            if (currentRoom == null) {
                e.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                        .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
            } else {
                e.onSuccess(true);
            }
        });
    }

    /** Turns the local camera on. */
    public Single2<Boolean> enable() {
        // The engine is changed first and the room flag second, so currentRoom records what was
        // last applied and update() can apply it again.
        return checkState().map(ok -> {
            VoiceSdkAgora.getInstance().startVideoCapture();
            currentRoom.setVideoEnabled(true);
            return ok;
        });
    }

    /** Turns the local camera off. */
    public Single2<Boolean> disable() {
        // Mirrors enable: the engine stops capture and the room records the camera as off.
        return checkState().map(ok -> {
            VoiceSdkAgora.getInstance().stopVideoCapture();
            currentRoom.setVideoEnabled(false);
            return ok;
        });
    }

    /** Turns the microphone on. */
    public Single2<Boolean> switchOn() {
        return checkState().map(ok -> {
            VoiceSdkAgora.getInstance().unmuteLocalAudio();
            currentRoom.setAudioMuted(false);
            return ok;
        });
    }

    /** Turns the microphone off. */
    public Single2<Boolean> switchOff() {
        // Mutes the engine and then records audioMuted true, which update() reads.
        return checkState().map(ok -> {
            VoiceSdkAgora.getInstance().muteLocalAudio();
            currentRoom.setAudioMuted(true);
            return ok;
        });
    }

    /** Applies the room's microphone and camera flags to the engine again. */
    public Single2<Boolean> update() {
        // Each flag picks one engine call. For example, audioMuted true with videoEnabled false
        // gives muteLocalAudio followed by stopVideoCapture.
        return checkState().map(ok -> {
            if (currentRoom.isAudioMuted()) {
                VoiceSdkAgora.getInstance().muteLocalAudio();
            } else {
                VoiceSdkAgora.getInstance().unmuteLocalAudio();
            }
            if (currentRoom.isVideoEnabled()) {
                VoiceSdkAgora.getInstance().startVideoCapture();
            } else {
                VoiceSdkAgora.getInstance().stopVideoCapture();
            }
            return ok;
        });
    }

    /**
     * The engine draws local and remote video into these containers. outlineProvider may be null.
     */
    public void setupRenderer(Activity activity, ViewGroup localContainer, ViewGroup remoteContainer, @Nullable ViewOutlineProvider outlineProvider) {
        VoiceSdkAgora.getInstance().startLocalPreview(activity, localContainer, remoteContainer, outlineProvider);
    }

    @SuppressLint("CheckResult")
    public void startRender() {
        // The result is not used and errors are dropped, so a preview failure is not reported.
        VoiceSdkAgora.getInstance().showPreview().subscribe(AppSchedulers.emptyConsumer(), error -> {});
    }

    public void release() {
        // Releases only the engine preview. The call stays up until releaseRoom.
        VoiceSdkAgora.getInstance().releasePreview();
    }

    /** Ends the call and tells the server (chat/call/end). */
    public Single2<Boolean> hangUp() {
        return releaseRoom(true);
    }

    @SuppressLint("CheckResult")
    public Single2<Boolean> releaseRoom(boolean notifyServer) {
        // oldState is saved so that a failed leaveChannel restores it and the caller can try the
        // release again.
        final int oldState = state;
        switch (oldState) {
            case STATE_IN_ROOM:
            case STATE_JOINING:
                // LEAVING also makes a join that is still pending abort in its map step instead of
                // storing the room.
                setState(STATE_LEAVING);
                return VoiceSdkAgora.getInstance().leaveChannel()
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnError(e -> setState(oldState))
                        .map(result -> {
                            // When a join is cancelled, currentRoom is still null and pendingRoom
                            // holds the room, so the server is told about that call as well.
                            CallRoomDetail room = currentRoom != null ? currentRoom : pendingRoom;
                            if (notifyServer && room != null) {
                                // The end request does not delay the release and its failure is
                                // ignored. On success, a DataHolder carrying the room is posted on
                                // the bus.
                                CallApi.end(room.getCallId())
                                        .observeOn(SchedulerProvider.mainThread())
                                        .subscribe(response -> getEventBus().post(new DataHolder(room)), error -> {});
                            }
                            // Everything is cleared before IDLE is posted, so observers of the
                            // IDLE event see no room and no peer video state.
                            VoiceSdkAgora.getInstance().removeListener(this);
                            currentRoom = null;
                            pendingRoom = null;
                            otherVideoOn = null;
                            setState(STATE_IDLE);
                            return result;
                        });
            // Releasing while IDLE succeeds, so a second release also completes normally.
            case STATE_IDLE:
                return Single2.just(true);
            // Only LEAVING reaches this branch, so a release that overlaps another release fails.
            default:
                return Single2.error(new Throwable("Wrong state: " + oldState));
        }
    }

    public void setState(int newState) {
        // Setting the same state posts nothing; for example, setState(STATE_IDLE) while IDLE
        // returns here.
        if (state == newState) {
            return;
        }
        state = newState;
        getEventBus().post(new MoLiaoCallVideoRoomStateChangedEvent(newState));
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state) {
        // currentRoom is read once, so the check and the update use the same room. Callbacks about
        // users other than the peer are ignored.
        CallRoomDetail room = currentRoom;
        if (room != null && uid == room.getPeerUserId()) {
            // Audio state 0 is stopped; any other state means the other side's audio is flowing.
            room.setSpeaking(state != 0);
        }
    }

    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        CallRoomDetail room = currentRoom;
        if (room != null && uid == room.getPeerUserId()) {
            room.setOtherJoined(true);
            // Marks the peer's video as on when the peer joins, which makes hasOtherState and
            // isOtherOn true.
            otherVideoOn = true;
            getEventBus().post(new MoLiaoCallVideoRoomOtherJoinedEvent());
            // The engine renders nothing; the other side's video counts as arrived once it joins.
            room.setRemoteVideoReady(true);
            getEventBus().post(new MoLiaoCallVideoRoomFirstRemoteVideoDecodedEvent());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRemoteUserOffline(int uid, int reason) {
        CallRoomDetail room = currentRoom;
        if (room != null && uid == room.getPeerUserId()) {
            room.setOthersLeft(true);
            // When the peer leaves, the call is ended locally without the end request, because
            // notifyServer is false.
            releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
        }
    }

    /**
     * Call pushes for the current room (matched by call id) are posted on this bus; a room closed
     * by the server is released without telling the server again.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResult(int type, TopicMessage msg) {
        // Without a room every push is ignored. Otherwise each type code is parsed from the
        // message JSON into the notify class handled in its case.
        CallRoomDetail room = currentRoom;
        if (room == null) {
            return;
        }
        Gson gson = new Gson();
        switch (type) {
            case 7003: {
                MoLiaoCallCountStartedNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallCountStartedNotify.class);
                // The push is used only if its call id equals the current room's call id; pushes
                // about other calls are dropped.
                if (room.getCallId() == notify.getData().getCallId()) {
                    // The room takes its count start time from the push's own time field before
                    // the notify is posted.
                    room.setCountStartTime(notify.getTime());
                    getEventBus().post(notify);
                }
                break;
            }
            case 7004: {
                MoLiaoCallConsumerWillNotEnoughMoneyNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallConsumerWillNotEnoughMoneyNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    // The room keeps a low-balance flag so that screens opened later can read it
                    // from the room.
                    room.setBalanceLow(true);
                    getEventBus().post(notify);
                }
                break;
            }
            case 7005: {
                MoLiaoCallRoomClosedNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallRoomClosedNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    room.setChatEnded(true);
                    // The notify is posted first, while currentRoom is still set, and the release
                    // then runs without the end request.
                    getEventBus().post(notify);
                    releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
                }
                break;
            }
            case 7006: {
                MoLiaoCallOtherJoinRoomFailedNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallOtherJoinRoomFailedNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    getEventBus().post(notify);
                }
                break;
            }
            case 7007: {
                MoLiaoCallConsumerNotEnoughMoneyNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallConsumerNotEnoughMoneyNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    getEventBus().post(notify);
                }
                break;
            }
            case 7008: {
                MoLiaoCallOtherCloseRoomNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallOtherCloseRoomNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    getEventBus().post(notify);
                }
                break;
            }
            case 7009: {
                // This push carries no call id: it is about the local user's current video.
                getEventBus().post(gson.fromJson(msg.getMessage(), MoLiaoCallRoomPornNotify.class));
                break;
            }
            case 7010: {
                MoLiaoCallRoomAdminCloseNotify notify = gson.fromJson(msg.getMessage(), MoLiaoCallRoomAdminCloseNotify.class);
                if (room.getCallId() == notify.getData().getCallId()) {
                    getEventBus().post(notify);
                }
                break;
            }
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        // Any call is released without notifying the server. When the state is IDLE this simply
        // succeeds.
        releaseRoom(false).subscribe(AppSchedulers.emptyConsumer(), error -> {});
    }
}
