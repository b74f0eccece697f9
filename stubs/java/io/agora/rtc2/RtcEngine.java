// Stand-in for Agora RTC 4.x RtcEngine (io.agora.rtc:full-sdk), whose engine is native. A local engine:
// channels live in this process; joining/leaving, client roles and audio muting are reported to the
// event handlers of the engines in the same channel (on the main thread). As the SDK, it makes one
// engine per app: an app is the context given in the config. This process's app passes its
// Application; another account's app, standing in this process, passes a context of its own and gets
// its own engine, which joins and leaves the same local channels. destroy() ends the engine of this
// process's app. Nothing is captured, sent or rendered; the speakerphone is a switch that is kept; a
// recording is a WAV file of silence as long as the recording lasted.
package io.agora.rtc2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.agora.base.VideoFrame;
import io.agora.rtc2.internal.AudioRecordingConfiguration;
import io.agora.rtc2.video.VideoCanvas;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(100000);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Context, RtcEngine> ENGINES = new IdentityHashMap<>();

    private final IRtcEngineEventHandler handler;
    private final AudioEffectManager effectManager = new AudioEffectManager();
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private boolean videoEnabled;
    private boolean externalVideoSource;
    private String channel;
    private int uid;
    private long joinedAt;
    private String mixingPath;
    private String recordingPath;
    private long recordingStartedAt;
    private boolean destroyed;

    private RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs an app id");
        }
        RtcEngine engine = ENGINES.get(config.mContext);
        if (engine == null) {
            engine = new RtcEngine(config);
            ENGINES.put(config.mContext, engine);
        }
        return engine;
    }

    /** Destroys the engine this process's app (its Application) made by create, leaving its channel first. */
    public static synchronized void destroy() {
        for (Context app : new ArrayList<>(ENGINES.keySet())) {
            if (app instanceof Application) {
                RtcEngine engine = ENGINES.remove(app);
                engine.leaveChannel();
                engine.destroyed = true;
            }
        }
    }

    public int setParameters(String parameters) {
        return parameters != null && parameters.startsWith("{") ? 0 : Constants.ERR_INVALID_ARGUMENT;
    }

    public int setChannelProfile(int profile) {
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType type) {
        externalVideoSource = enable;
        return 0;
    }

    /** Accepted only while in a channel with video and an external source enabled. */
    public boolean pushExternalVideoFrame(VideoFrame frame) {
        return channel != null && videoEnabled && externalVideoSource && frame != null;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return canvas == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (destroyed || channelName == null || channelName.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : NEXT_UID.incrementAndGet();
        joinedAt = SystemClock.elapsedRealtime();
        List<RtcEngine> members;
        synchronized (CHANNELS) {
            members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            members.add(this);
            members = new ArrayList<>(members);
        }
        final String joined = channelName;
        final int myUid = uid;
        post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                Constants.CONNECTION_CHANGED_CONNECTING));
        post(this, h -> h.onJoinChannelSuccess(joined, myUid, 0));
        post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        for (RtcEngine other : members) {
            if (other == this) {
                continue;
            }
            if (other.isVisible()) {
                final int otherUid = other.uid;
                post(this, h -> h.onUserJoined(otherUid, 0));
            }
            if (isVisible()) {
                post(other, h -> h.onUserJoined(myUid, 0));
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopAudioRecording();
        List<RtcEngine> others = new ArrayList<>();
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                others.addAll(members);
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
        }
        final int myUid = uid;
        if (isVisible()) {
            for (RtcEngine other : others) {
                post(other, h -> h.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
            }
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        channel = null;
        uid = 0;
        mixingPath = null;
        post(this, h -> h.onLeaveChannel(stats));
        post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        boolean wasVisible = channel != null && isVisible();
        clientRole = role;
        boolean visible = channel != null && isVisible();
        if (wasVisible != visible) {
            final int myUid = uid;
            for (RtcEngine other : othersInChannel()) {
                if (visible) {
                    post(other, h -> h.onUserJoined(myUid, 0));
                } else {
                    post(other, h -> h.onUserOffline(myUid, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                }
            }
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localAudioMuted == muted) {
            return 0;
        }
        localAudioMuted = muted;
        if (channel != null && isVisible()) {
            final int myUid = uid;
            final int state = muted ? Constants.REMOTE_AUDIO_STATE_STOPPED : Constants.REMOTE_AUDIO_STATE_DECODING;
            final int reason = muted ? Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED
                    : Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED;
            final int elapsed = (int) (SystemClock.elapsedRealtime() - joinedAt);
            for (RtcEngine other : othersInChannel()) {
                post(other, h -> h.onRemoteAudioStateChanged(myUid, state, reason, elapsed));
            }
        }
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (channel == null) {
            return Constants.ERR_NOT_READY;
        }
        mixingPath = filePath;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null) {
            return Constants.ERR_NOT_READY;
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null) {
            return Constants.ERR_NOT_READY;
        }
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    public AudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    public int startAudioRecording(AudioRecordingConfiguration config) {
        if (channel == null || config == null || config.filePath == null) {
            return Constants.ERR_NOT_READY;
        }
        recordingPath = config.filePath;
        recordingStartedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    /** Writes the recording: 16 kHz mono 16-bit silence for the time since startAudioRecording. */
    public int stopAudioRecording() {
        if (recordingPath == null) {
            return 0;
        }
        int rate = 16000;
        long millis = SystemClock.elapsedRealtime() - recordingStartedAt;
        int dataBytes = (int) (millis * rate / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataBytes);
        String path = recordingPath;
        recordingPath = null;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(new byte[dataBytes]);
            return 0;
        } catch (IOException e) {
            return Constants.ERR_NOT_READY;
        }
    }

    /** Sound effects are accepted; nothing is heard. */
    public static class AudioEffectManager {
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                double gain, boolean publish, int startPos) {
            if (filePath == null) {
                return Constants.ERR_INVALID_ARGUMENT;
            }
            return 0;
        }
    }

    private boolean isVisible() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private List<RtcEngine> othersInChannel() {
        List<RtcEngine> out = new ArrayList<>();
        if (channel == null) {
            return out;
        }
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                out.addAll(members);
            }
        }
        out.remove(this);
        return out;
    }

    private interface Event {
        void deliver(IRtcEngineEventHandler handler);
    }

    private static void post(RtcEngine target, Event event) {
        if (target.handler != null) {
            MAIN.post(() -> event.deliver(target.handler));
        }
    }
}
