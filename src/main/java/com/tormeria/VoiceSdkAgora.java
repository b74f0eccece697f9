/*
 * Wraps one process-wide Agora RtcEngine for voice rooms, audio-only and video match calls, camera
 * previews, audio mixing, sound effects and local recording. initEngine creates the engine lazily
 * and rebuilds it only when the channel profile or sound card setting changes. The join methods,
 * preview setup and most controls run as tasks on taskQueue; each task calls its completion
 * runnable, directly or through doFinally once its async chain ends. Most controls are skipped
 * when ready is false, but they still release the queue. Join and leave emitters are kept in
 * joinCallback and leaveCallback instead of being completed where the call is made.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;

import androidx.annotation.IntDef;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.audio.AudioParams;
import io.agora.rtc2.internal.AudioRecordingConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton, reached through getInstance, whose mutable fields are shared by every queued task and
 * by the direct calls such as leaveChannel and the recording methods.
 */
@MainThread
public class VoiceSdkAgora extends VoiceSdkBase implements IAudioFrameObserver {
    public static final String TAG = VoiceSdkAgora.class.getSimpleName();

    /**
     * Sound card types stored by setSoundCardType and read by initEngine. Types 1 and 2 turn off
     * the aec and ns engine parameters, DEFAULT also turns off agc, and TYPE_3 leaves the engine's
     * defaults.
     */
    public static final int SOUND_CARD_DEFAULT = 0;
    public static final int SOUND_CARD_TYPE_1 = 1;
    public static final int SOUND_CARD_TYPE_2 = 2;
    public static final int SOUND_CARD_TYPE_3 = 3;

    /**
     * Playback signal volume applied when the engine is built and again by restorePlaybackVolume;
     * muteLocalPlayback sets 0 instead.
     */
    public static final int PLAYBACK_VOLUME = 70;

    /**
     * SOURCE retention means the check is lint-only. A stored preference outside these four values
     * still reaches initEngine and lands in its default branch, which only logs.
     */
    @IntDef(value = {SOUND_CARD_DEFAULT, SOUND_CARD_TYPE_1, SOUND_CARD_TYPE_2, SOUND_CARD_TYPE_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundCardType {
    }

    /**
     * Set once by init and read by initEngine as the engine's app id, so init has to run before
     * any join or preview.
     */
    public  String appId;
    /**
     * Stays null until the first initEngine map step runs; the direct, unqueued methods
     * dereference it without a null check.
     */
    public  @Nullable RtcEngine rtcEngine;

    /**
     * Gate for most engine operations. When it is false the queued tasks do nothing but still call
     * r.run().
     */
    public  boolean ready;
    /**
     * Set to true in joinMatchRoomVideo just before joinChannel, so it is already true even when
     * joinChannel then returns an error.
     */
    public  boolean matchRoomJoined;
    /**
     * Emitter of the join in progress; the join methods store it after a zero joinChannel result
     * and do not complete it themselves.
     */
    public  @Nullable SingleEmitter<Boolean> joinCallback;
    public  @Nullable SingleEmitter<Boolean> leaveCallback;
    /**
     * Created lazily by startPreview or startLocalPreview and set back to null by releasePreview.
     */
    public  @Nullable VideoViewState viewState;
    /**
     * A non-null value doubles as the recording flag read by isRecording.
     */
    public  @Nullable String recordingFilePath;
    /**
     * Starts at -1, which matches no profile constant passed by the callers, so the first
     * initEngine call always builds an engine.
     */
    public  int channelProfile = -1;
    public  int soundCardType;
    /**
     * True at start and after each sound card change. Together with an equal channelProfile it
     * decides whether initEngine can skip the rebuild.
     */
    public  boolean engineNeedsRebuild = true;
    /**
     * Changed only when adjustPlaybackSignalVolume returns 0, so a failed call leaves the previous
     * state in place.
     */
    public  boolean playbackEnabled = true;
    /**
     * Every task here receives a completion runnable and calls it exactly once after its work,
     * including async work, has finished. This keeps the queued operations in order one after
     * another.
     */
    public final  SerialExecutor taskQueue = new SerialExecutor();
    /**
     * Records the last volume that setMixingVolume applied while ready; nothing in this class
     * reads it back.
     */
    public  int mixingVolume = 100;
    /**
     * volatile so that the unsynchronised first check in getInstance sees a fully constructed
     * instance.
     */
    public  static  volatile VoiceSdkAgora INSTANCE;
    /**
     * Starts at 1 because playSoundEffect uses 0 to mean that no id was found for a path.
     */
    public  int effectIdCounter = 1;
    /**
     * Maps each effect id to its file path. Entries are added but not removed here, so the map
     * grows by one for each distinct path.
     */
    public  final Map<Integer, String> effectIds = new HashMap<>();
    /**
     * Held in a single field so that addListener and removeListener in startVideoCapture and
     * stopVideoCapture refer to the same object. The faceInfo argument is ignored.
     */
    public final  BeautyPreprocessor.FaceDetectListener frameListener = faceInfo -> onFaceDetected();

    /**
     * Loads the sound card type saved by setSoundCardType and falls back to TYPE_3 when nothing is
     * stored yet.
     */
    public VoiceSdkAgora() {
        soundCardType = Preferences.getDefault().getInt("app_sound_card_type", SOUND_CARD_TYPE_3);
    }

    /**
     * Double-checked locking: only the first callers contend for the class lock, and later calls
     * return the published instance without locking.
     */
    public static  VoiceSdkAgora getInstance() {
        if (INSTANCE == null) {
            synchronized (VoiceSdkAgora.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VoiceSdkAgora();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Accepts 1 through 10000 inclusive. For example, 100 and 10000 pass, while 0 and 10001 fail.
     */
    public static  boolean isValidVolume(int volume) {
        return volume > 0 && volume <= 10000;
    }

    @Override
    public void unmuteLocalAudio() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.muteLocalAudioStream(false);
            }
            r.run();
        });
    }

    // Reuses the current engine unless the channel profile or sound card settings changed.
    public final Single2<Boolean> initEngine(int channelProfile) {
        // Fast path: for example, two successive COMMUNICATION calls with no sound card change in
        // between make the second return just(true) without touching the engine.
        if (this.channelProfile == channelProfile && !engineNeedsRebuild) {
            return Single2.just(true);
        }
        // Destroys the current native engine before building a new one. The rtcEngine field keeps
        // the old reference until the map step below replaces it.
        if (rtcEngine != null) {
            RtcEngine.destroy();
        }
        // The engine is built only after VideoModule.prepare emits, because the config needs that
        // module's native library path. The build runs on the main thread.
        return ensureVideoModuleReady().observeOn(SchedulerProvider.mainThread())
                .map(ready -> {
                    RtcEngineConfig config = new RtcEngineConfig();
                    config.mContext = com.blankj.utilcode.util.Utils.getApp();
                    config.mAppId = appId;
                    config.mEventHandler = new EngineEventHandler(this);
                    config.mNativeLibPath = ServiceLocator.getInstance(VideoModule.class).getNativeLibPath();
                    rtcEngine = RtcEngine.create(config);
                    // Playback volume and audio codec parameters are applied right after creation,
                    // before the profile is set and before any join.
                    rtcEngine.adjustPlaybackSignalVolume(PLAYBACK_VOLUME);
                    rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                    rtcEngine.setParameters("{\"che.audio.codec.bitrate\":64000}");
                    switch (soundCardType) {
                        case SOUND_CARD_TYPE_1:
                            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                            break;
                        case SOUND_CARD_TYPE_2:
                            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                            break;
                        case SOUND_CARD_TYPE_3:
                            break;
                        case SOUND_CARD_DEFAULT:
                            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                            rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                            break;
                        default:
                            CommonUtils.logMessage("Wrong SoundCardType: " + soundCardType);
                    }
                    // Cleared here and channelProfile stored at the end of this step; both must
                    // hold for the fast path above to skip later rebuilds.
                    engineNeedsRebuild = false;
                    rtcEngine.setChannelProfile(channelProfile);
                    // Volume indication, with a 500 ms interval, is turned on only for the live
                    // broadcasting profile used by joinVoiceRoom.
                    if (channelProfile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
                        rtcEngine.enableAudioVolumeIndication(500, 3, true);
                    }
                    rtcEngine.setAudioProfile(4, 3);
                    // Registers this instance as the audio frame observer, so onRecordAudioFrame
                    // receives captured audio from now on.
                    rtcEngine.registerAudioFrameObserver(this);
                    this.channelProfile = channelProfile;
                    return true;
                });
    }

    public int getSoundCardType() {
        return soundCardType;
    }

    /**
     * An unchanged value is a no-op. A new value is persisted and only marks the engine for
     * rebuild, so it takes effect at the next initEngine call and not on the running engine.
     */
    public void setSoundCardType(@SoundCardType int soundCardType) {
        if (this.soundCardType == soundCardType) {
            return;
        }
        this.soundCardType = soundCardType;
        Preferences.getDefault().encode("app_sound_card_type", soundCardType);
        engineNeedsRebuild = true;
    }

    @Nullable
    public VideoViewState getViewStateInstance() {
        return viewState;
    }

    @Nullable
    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    @Override
    public void setMixingVolume(int volume) {
        // The new volume is stored and applied only when ready; otherwise the call is dropped
        // rather than deferred.
        taskQueue.enqueue(r -> {
            if (ready) {
                mixingVolume = volume;
                applyMixingVolume(volume);
            }
            r.run();
        });
    }

    /**
     * Not queued and not gated on ready, so it needs a built engine.
     */
    public final void applyMixingVolume(int volume) {
        rtcEngine.adjustAudioMixingVolume(volume);
    }

    /**
     * A second call throws Error, not an Exception, so handlers that catch Exception do not stop
     * it. On first use it always returns true.
     */
    public boolean init(String appId) {
        if (this.appId != null) {
            throw new Error("VoiceSDKAgora already inited");
        }
        this.appId = appId;
        return true;
    }

    public final Single2<Boolean> joinMatchRoomVideo(String token, String channelName) {
        // Checks the video module synchronously and fails at once without building the engine when
        // the module is not ready.
        boolean videoModuleReady = ServiceLocator.getInstance(VideoModule.class).isReady();
        if (!videoModuleReady) {
            return Single2.error(new Exception("video call not ready"));
        }
        return initEngine(Constants.CHANNEL_PROFILE_COMMUNICATION).observeOn(SchedulerProvider.mainThread())
                .flatMap(r -> Single2.create(emitter -> {
                    rtcEngine.enableVideo();
                    // Video frames for this call come from outside the engine as video frames; the
                    // local preview methods hand the camera's TextureView to CameraVideoManager.
                    rtcEngine.setExternalVideoSource(true, true, Constants.ExternalVideoSourceType.VIDEO_FRAME);
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if (user == null) {
                        emitter.onError(new Exception("user not login"));
                        return;
                    }
                    matchRoomJoined = true;
                    // The user id is cast to int for the channel uid, so only its low 32 bits are
                    // kept; for example 2147483648 becomes -2147483648.
                    int result = rtcEngine.joinChannel(token, channelName, null, (int) user.getUserId());
                    if (result != 0) {
                        emitter.onError(new Exception("call joinMatchRoom failed: " + result));
                        return;
                    }

                    // Stored only after joinChannel returns 0, so the Single stays pending until
                    // something completes joinCallback.
                    joinCallback = emitter;
                }).subscribeOn(SchedulerProvider.mainThread()));
    }

    /**
     * Returns the view's former parent, or null when it was already detached. It assumes any
     * parent is a ViewGroup.
     */
    public final ViewGroup removeFromParent(View view) {
        ViewParent parent = view.getParent();

        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);

            return viewGroup;
        }

        return null;
    }

    /**
     * Swaps a canvas view between the two containers: moving into remoteContainer turns clipping
     * off, and moving into localContainer turns outline clipping on. A view whose parent was
     * neither container is left detached. Requires viewState to be non-null.
     */
    public final void reparentCanvasView(VideoCanvas vc) {
        View view = vc.view;

        ViewGroup parent = removeFromParent(view);
        if (parent == viewState.localContainer) {
            view.setClipToOutline(false);
            viewState.remoteContainer.addView(view);
        } else if (parent == viewState.remoteContainer) {
            view.setClipToOutline(true);
            viewState.localContainer.addView(view);
        }
    }

    public final Single2<Boolean> joinMatchRoomAudio(String token, String channelName) {
        // Audio-only variant of the match room join: video is disabled, the video module is not
        // checked, and matchRoomJoined is left unchanged.
        return initEngine(Constants.CHANNEL_PROFILE_COMMUNICATION).observeOn(SchedulerProvider.mainThread())
                .flatMap(ready -> Single2.create(emitter -> {
                    rtcEngine.disableVideo();

                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if (user == null) {
                        emitter.onError(new Throwable("user not login"));
                        return;
                    }

                    int result = rtcEngine.joinChannel(token, channelName, null, (int) user.getUserId());
                    if (result != 0) {
                        emitter.onError(new Throwable("call joinMatchRoom failed: " + result));
                        return;
                    }

                    joinCallback = emitter;
                }).subscribeOn(SchedulerProvider.mainThread()));
    }

    public final Single2<Boolean> joinVoiceRoom(String token, String channelName) {
        // Uses the live broadcasting profile, which is the only profile that turns on volume
        // indication in initEngine.
        return initEngine(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING).observeOn(SchedulerProvider.mainThread())
                .flatMap(ready -> Single2.create(emitter -> {
                    rtcEngine.disableVideo();

                    // Recorded frames are delivered to onRecordAudioFrame at 16 kHz mono with 1024
                    // samples per call.
                    rtcEngine.setRecordingAudioFrameParameters(
                            16000,
                            1,
                            0,
                            1024
                    );
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if (user == null) {
                        emitter.onError(new Throwable("user not login"));
                        return;
                    }

                    int result = rtcEngine.joinChannel(token, channelName, null, (int) user.getUserId());
                    if (result != 0) {
                        emitter.onError(new Throwable("call joinChannel failed: " + result));
                        return;
                    }




                    joinCallback = emitter;
                }).subscribeOn(SchedulerProvider.mainThread()));
    }

    @Override
    public void muteLocalPlayback() {
        taskQueue.enqueue(r -> {
            if (ready) {
                // Sets playback to 0 instead of muting remote streams, so restorePlaybackVolume
                // can return it to PLAYBACK_VOLUME.
                if (rtcEngine.adjustPlaybackSignalVolume(0) == 0) {
                    playbackEnabled = false;
                }
            }
            r.run();
        });
    }

    @Override
    public void restorePlaybackVolume() {
        taskQueue.enqueue(r -> {
            if (ready) {
                if (rtcEngine.adjustPlaybackSignalVolume(PLAYBACK_VOLUME) == 0) {
                    playbackEnabled = true;
                }
            }
            r.run();
        });
    }

    @Override
    public AudioParams getRecordAudioParams() {
        return null;
    }

    @Override
    public AudioParams getPlaybackAudioParams() {
        return null;
    }

    @Override
    public AudioParams getMixedAudioParams() {
        return null;
    }

    @Override
    public AudioParams getEarMonitoringAudioParams() {
        return null;
    }

    @Override
    public int getObservedAudioFramePosition() {
        return 0;
    }

    /**
     * Reuses the id already mapped to a path, or else takes the next counter value. For example,
     * a.mp3 gets 1, b.mp3 gets 2, and a.mp3 played again reuses 1.
     */
    @Override
    public void playSoundEffect(String path, boolean loop) {
        taskQueue.enqueue(r -> {
            if (ready) {
                int soundId = 0;
                // Linear search over all entries; the first entry whose path is equal wins.
                for (Map.Entry<Integer, String> entry : effectIds.entrySet()) {
                    if (entry.getValue().equals(path)) {
                        soundId = entry.getKey();
                        break;
                    }
                }

                if (soundId == 0) {
                    soundId = effectIdCounter;
                    ++effectIdCounter;
                    effectIds.put(soundId, path);
                }

                rtcEngine.getAudioEffectManager().playEffect(soundId, path, 0, 1.0, 0.0, 100.0, loop, 0);
            }
            r.run();
        });
    }


    /**
     * Not queued and not gated on ready, so it needs a built engine. A zero result only stores the
     * emitter in leaveCallback, and completion comes later.
     */
    public final Single2<Boolean> leaveChannel() {
        return Single2.create(emitter -> {
            int result = rtcEngine.leaveChannel();
            if (result != 0) {
                emitter.onError(new Throwable("call leaveChannel failed: " + result));
                return;
            }

            leaveCallback = emitter;
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    @SuppressLint("CheckResult")
    public void startLocalPreview(Activity activity, ViewGroup localContainer, ViewGroup remoteContainer, @Nullable ViewOutlineProvider outlineProvider) {
        // The queue is released in doFinally only after the engine exists and the views are
        // attached, so later preview calls see this viewState.
        taskQueue.enqueue(r -> {
            if (viewState == null) {
                viewState = new VideoViewState();
            }
            initEngine(Constants.CHANNEL_PROFILE_COMMUNICATION).observeOn(SchedulerProvider.mainThread())
                    .doFinally(r::run)
                    .subscribe(ready -> {
                        rtcEngine.enableVideo();
                        viewState.activity = activity;
                        viewState.localContainer = localContainer;
                        viewState.remoteContainer = remoteContainer;
                        viewState.outlineProvider = outlineProvider;

                        TextureView view = new TextureView(activity);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        view.setOutlineProvider(outlineProvider);
                        // With no remote uid, the camera view fills remoteContainer unclipped.
                        // With a uid, the camera view goes clipped into localContainer and the
                        // remote user's view is created in remoteContainer.
                        if (viewState.uid == null) {
                            view.setClipToOutline(false);
                            // Guarded because startLocalPreview may be given a null
                            // remoteContainer; the uid branch has no such guard for
                            // localContainer.
                            if (remoteContainer != null) {
                                remoteContainer.addView(view);
                            }
                        } else {
                            view.setClipToOutline(true);
                            localContainer.addView(view);
                            viewState.localCanvas = createRemoteCanvas();
                        }

                        // The camera view is kept in viewState.remoteCanvas and the remote user's
                        // view in localCanvas. reparentCanvasView, releasePreview and
                        // isPreviewAttached rely on this pairing.
                        VideoCanvas remoteCanvas = new VideoCanvas(view, 1, 0);
                        CameraVideoManager.getInstance().setLocalPreview(view);
                        viewState.remoteCanvas = remoteCanvas;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });
    }

    @Override
    public void setClientRoleBroadcaster() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            }
            r.run();
        });
    }

    @Override
    public void setClientRoleAudience() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }
            r.run();
        });
    }

    /**
     * Needs activity, remoteContainer and a non-null uid in viewState. The uid is unboxed for the
     * canvas, so callers invoke it only in the uid branch.
     */
    public final VideoCanvas createRemoteCanvas() {
        View localRenderView = new SurfaceView(viewState.activity);
        localRenderView.setOutlineProvider(viewState.outlineProvider);
        localRenderView.setClipToOutline(false);
        viewState.remoteContainer.addView(localRenderView);

        VideoCanvas remoteCanvas = new VideoCanvas(localRenderView, 1, viewState.uid);
        rtcEngine.setupRemoteVideo(remoteCanvas);
        return remoteCanvas;
    }

    @Override
    public Single2<Boolean> hidePreview() {
        // Fails with ApiException code 1 unless ready and a localCanvas exists. The emitter is
        // resolved before r.run() releases the queue.
        return Single2.create(emitter -> taskQueue.enqueue(r -> {
            if (ready && viewState != null && viewState.localCanvas != null) {
                viewState.localCanvas.view.setVisibility(View.GONE);
                emitter.onSuccess(true);
            } else {
                emitter.onError(new ApiException(1, "ERR  API"));
            }
            r.run();
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public void startVideoCapture() {
        taskQueue.enqueue(r -> {
            // Gated on an existing engine rather than on ready, so capture can start before a
            // join.
            if (rtcEngine != null) {
                BeautyPreprocessor preprocessor = (BeautyPreprocessor) CameraVideoManager.getInstance().getPreprocessor();
                preprocessor.setEngine(rtcEngine);
                preprocessor.setActive(true);
                preprocessor.startDetection();
                TUser user = SelfUserManager.getInstance().getSelfUser();
                // The face listener is attached only for a logged-in user whose gender value is 0;
                // in every other case any earlier registration is removed.
                if (user == null || user.getGender() != 0) {
                    preprocessor.removeListener(frameListener);
                } else {
                    preprocessor.addListener(frameListener);
                }
                CameraVideoManager.getInstance().startCapture();
            }
            r.run();
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void startPreview(Activity activity, ViewGroup container, @Nullable ViewOutlineProvider outlineProvider) {
        // Single-container variant of startLocalPreview: localContainer is null, and the camera
        // view is added to container only when no remote uid is set.
        taskQueue.enqueue(r -> {
            if (viewState == null) {
                viewState = new VideoViewState();
            }
            initEngine(Constants.CHANNEL_PROFILE_COMMUNICATION).observeOn(SchedulerProvider.mainThread())
                    .doFinally(r::run)
                    .subscribe(ready -> {
                        rtcEngine.enableVideo();
                        viewState.activity = activity;
                        viewState.localContainer = null;
                        viewState.remoteContainer = container;
                        viewState.outlineProvider = outlineProvider;

                        TextureView view = new TextureView(activity);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        view.setOutlineProvider(outlineProvider);
                        if (viewState.uid == null) {
                            view.setClipToOutline(false);
                            container.addView(view);
                        } else {
                            view.setClipToOutline(true);
                            viewState.localCanvas = createRemoteCanvas();
                        }

                        VideoCanvas remoteCanvas = new VideoCanvas(view, 1, 0);
                        CameraVideoManager.getInstance().setLocalPreview(view);
                        viewState.remoteCanvas = remoteCanvas;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });
    }

    @Override
    public void muteLocalAudio() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.muteLocalAudioStream(true);
            }
            r.run();
        });
    }

    /**
     * Undoes startVideoCapture in reverse order: capture stops first, then the preprocessor loses
     * the engine and the listener and is reset.
     */
    @Override
    public void stopVideoCapture() {
        taskQueue.enqueue(r -> {
            if (rtcEngine != null) {
                CameraVideoManager.getInstance().stopCapture();
                BeautyPreprocessor preprocessor = (BeautyPreprocessor) CameraVideoManager.getInstance().getPreprocessor();
                preprocessor.setEngine(null);
                preprocessor.removeListener(frameListener);
                preprocessor.reset();
            }
            r.run();
        });
    }

    /**
     * Swaps both canvases only when both exist; in every case it emits true and then releases the
     * queue.
     */
    @Override
    public Single2<Boolean> reparentCanvases() {
        return Single2.create(emitter -> taskQueue.enqueue(r -> {
            if (viewState != null && viewState.remoteCanvas != null && viewState.localCanvas != null) {
                reparentCanvasView(viewState.remoteCanvas);
                reparentCanvasView(viewState.localCanvas);
            }

            emitter.onSuccess(true);
            r.run();
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public void switchCamera2() {
        taskQueue.enqueue(r -> {
            if (ready) {
                CameraVideoManager.getInstance().switchCamera();
                ((BeautyPreprocessor) CameraVideoManager.getInstance().getPreprocessor()).skipNextFrames();
            }

            r.run();
        });
    }

    @Override
    public void pauseAudioMixing() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.pauseAudioMixing();
            }

            r.run();
        });
    }

    @Override
    public void resumeAudioMixing() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.resumeAudioMixing();
            }

            r.run();
        });
    }

    @Override
    public void startAudioMixing(String path, boolean loop, int cycle) {
        taskQueue.enqueue(r -> {
            if (ready) {
                // loop and cycle are passed straight to the engine without checks.
                rtcEngine.startAudioMixing(path, loop, cycle);
            }

            r.run();
        });
    }

    @Override
    public void stopAudioMixing() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.stopAudioMixing();
            }

            r.run();
        });
    }

    /**
     * Not gated on ready. It drops the view and container references, stops capture, and detaches
     * both canvas views from their parents before discarding viewState, so a later preview starts
     * from a new state.
     */
    @Override
    public void releasePreview() {
        taskQueue.enqueue(r -> {
            if (viewState != null) {
                viewState.activity = null;
                viewState.localContainer = null;
                viewState.remoteContainer = null;

                CameraVideoManager.getInstance().stopCapture();
                if (viewState.remoteCanvas != null) {
                    View view = viewState.remoteCanvas.view;
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    viewState.remoteCanvas = null;
                }
                if (viewState.localCanvas != null) {
                    View view = viewState.localCanvas.view;
                    if (view != null) {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(view);
                        }

                        // The localCanvas view reference is cleared before the canvas itself is
                        // dropped; null views are skipped.
                        viewState.localCanvas.view = null;
                    }
                    viewState.localCanvas = null;
                }
                viewState = null;
            }
            r.run();
        });
    }

    /**
     * Runs directly rather than queued. It clears the path only when a recording is active, so
     * isRecording turns false.
     */
    @Override
    public void stopAudioRecording() {
        if (isRecording()) {
            rtcEngine.stopAudioRecording();
            recordingFilePath = null;
        }
    }

    @Override
    public void startAudioRecording(String path) {
        // Runs directly and is ignored while not ready or already recording. The file is created
        // first if it does not exist, and the path is stored only when the engine returns 0, so a
        // failed start leaves isRecording false.
        if (ready) {
            if (!isRecording()) {
                File file = com.blankj.utilcode.util.FileUtils.getFileByPath(path);
                com.blankj.utilcode.util.FileUtils.createOrExistsFile(file);
                AudioRecordingConfiguration conf = new AudioRecordingConfiguration();
                conf.filePath = path;
                int ret = rtcEngine.startAudioRecording(conf);
                if (ret == 0) {
                    recordingFilePath = path;
                }
            }
        }
    }

    @Override
    public void disableSpeakerphone() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.setEnableSpeakerphone(false);
            }
            r.run();
        });
    }

    @Override
    public void enableSpeakerphone() {
        taskQueue.enqueue(r -> {
            if (ready) {
                rtcEngine.setEnableSpeakerphone(true);
            }
            r.run();
        });
    }

    @Override
    public Single2<Boolean> showPreview() {
        return Single2.create(emitter -> taskQueue.enqueue(r -> {
            if (ready && viewState != null && viewState.localCanvas != null) {
                viewState.localCanvas.view.setVisibility(View.VISIBLE);
                emitter.onSuccess(true);
            } else {
                emitter.onError(new ApiException(1, "ERR  API"));
            }
            r.run();
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public boolean isRecording() {
        return recordingFilePath != null;
    }

    @Override
    public boolean isPreviewHidden() {
        // True only while ready and the remote canvas view exists and is GONE, as set by
        // hidePreview.
        return ready && viewState != null && viewState.localCanvas != null && viewState.localCanvas.view.getVisibility() == View.GONE;
    }

    @Override
    public boolean isPreviewAttached() {
        // True while the remote user's view is inside remoteContainer, as it is right after
        // createRemoteCanvas and before a swap.
        return viewState != null && viewState.localCanvas != null && viewState.localCanvas.view.getParent() == viewState.remoteContainer;
    }

    @Override
    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }

    @Override
    @SuppressLint("CheckResult")
    public Single2<Boolean> joinVideoCall(String token, String channelName) {
        // Inside one queued task: when ready, the current channel is left first and the video join
        // starts only after leaveChannel succeeds. The queue is released when the whole chain
        // ends, whether it succeeds or fails.
        return Single2.create(emitter -> taskQueue.enqueue(t -> {
            if (ready) {
                leaveChannel()
                        .flatMap(r -> joinMatchRoomVideo(token, channelName))
                        .doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            } else {
                joinMatchRoomVideo(token, channelName).doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            }
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    @SuppressLint("CheckResult")
    public Single2<Boolean> joinMatchRoom(String token, String channelName) {
        // Audio match variant of joinVideoCall. When ready, it goes through leaveChannelSafely
        // before joinMatchRoomAudio.
        return Single2.create(emitter -> taskQueue.enqueue(t -> {
            if (ready) {
                leaveChannelSafely()
                        .flatMap(r -> joinMatchRoomAudio(token, channelName))
                        .doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            } else {
                joinMatchRoomAudio(token, channelName).doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            }
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int bufferLength, int avSyncType, long presentationMs) {
        return false;
    }

    @Override
    public boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avSyncType) {
        // Copies the remaining bytes, which advances the buffer's position. With joinVoiceRoom's
        // setting, one call carries 1024 samples times bytesPerSample bytes, for example 2048 for
        // 2-byte samples.
        byte[] output = new byte[buffer.remaining()];
        buffer.get(output, 0, output.length);
        // Whatever processRecordedAudio returns becomes this callback's return value to the
        // engine.
        return processRecordedAudio(output, bytesPerSample, channels, samplesPerSec);
    }

    @Override
    public boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avSyncType) {
        return true;
    }

    @Override
    public boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer byteBuffer, long renderTimeMs, int bufferLength) {
        return true;
    }

    @Override
    public boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer byteBuffer, long renderTimeMs, int bufferLength) {
        return true;
    }

    @Override
    @SuppressLint("CheckResult")
    public Single2<Boolean> joinVoiceRoomSafely(String token, String channelName) {
        // Voice room variant of joinVideoCall. When ready, it goes through leaveChannelSafely
        // before joinVoiceRoom.
        return Single2.create(emitter -> taskQueue.enqueue(t -> {
            if (ready) {
                leaveChannelSafely()
                        .flatMap(r -> joinVoiceRoom(token, channelName))
                        .doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            } else {
                joinVoiceRoom(token, channelName).doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            }
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    public boolean onAudioFrameRaw(String uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, int samplesPerCall, ByteBuffer buffer, long renderTimeMs, int bufferLavSyncTypeLength) {
        return true;
    }

    public boolean onAudioFrameRawEx(String uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, int samplesPerCall, ByteBuffer buffer, long renderTimeMs, int bufferLavSyncTypeLength, int flags) {
        return false;
    }

    /**
     * Any error from VideoModule.prepare propagates through initEngine, so the engine is not
     * built.
     */
    public final Single2<Boolean> ensureVideoModuleReady() {
        VideoModule videoModule = ServiceLocator.getInstance(VideoModule.class);
        return videoModule.prepare();
    }

    @Override
    @SuppressLint("CheckResult")
    public Single2<Boolean> leaveChannelSafely() {
        // When not ready it emits true without touching the engine, then releases the queue.
        return Single2.create(emitter -> taskQueue.enqueue(t -> {
            if (ready) {
                leaveChannel()
                        .doFinally(t::run)
                        .subscribe(emitter::onSuccess, emitter::onError);
            } else {
                emitter.onSuccess(true);
                t.run();
            }
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Preview state shared by the preview methods. A null uid means no remote user view is built;
     * remoteCanvas holds the camera view and localCanvas holds the remote user's view.
     */
    public static class VideoViewState {
        /**
         * When set, startPreview and startLocalPreview build a remote video canvas bound to this
         * uid.
         */
        @Nullable
        public Integer uid;
        @Nullable
        public Activity activity;
        @Nullable
        public ViewGroup localContainer;
        @Nullable
        public ViewGroup remoteContainer;
        @Nullable
        public ViewOutlineProvider outlineProvider;
        @Nullable
        public VideoCanvas remoteCanvas;
        @Nullable
        public VideoCanvas localCanvas;

        @Nullable
        public Activity getActivity() {
            return activity;
        }

        @Nullable
        public ViewGroup getLocalContainer() {
            return localContainer;
        }

        @Nullable
        public ViewGroup getRemoteContainer() {
            return remoteContainer;
        }

        @Nullable
        public VideoCanvas getRemoteCanvas() {
            return remoteCanvas;
        }

        @Nullable
        public ViewOutlineProvider getOutlineProvider() {
            return outlineProvider;
        }

        @Nullable
        public VideoCanvas getLocalCanvas() {
            return localCanvas;
        }

        @Nullable
        public Integer getUid() {
            return uid;
        }
    }
}
