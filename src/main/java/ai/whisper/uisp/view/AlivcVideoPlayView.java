/*
 * Wraps an AliPlayer in a FrameLayout whose inflated TextureView supplies the rendering surface,
 * and keeps a playing flag in step with the calls made on the player. init creates and configures
 * the player and wires the surface callbacks to it. setSource then prepares media, and start,
 * pause, stop and seekTo pass straight to the player. When the Context is a LifecycleOwner, the
 * view observes its lifecycle while attached: it pauses on ON_PAUSE and releases the player on
 * ON_DESTROY. Detach and ON_PAUSE record in pendingResume and pausedByLifecycle whether playback
 * was running, so re-attach and ON_RESUME restart only what was playing before.
 */
package ai.whisper.uisp.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.tormeria.AppDirs;
import com.tormeria.AppLogger;
import com.tormeria.ServiceLocator;
import com.tormeria.UikitResources;

public class AlivcVideoPlayView extends FrameLayout implements LifecycleObserver {
    public static final String TAG = "AlivcVideoPlayView";

    static {
        // Runs once when the class loads, before any player exists. It enables the player
        // library's local cache with 1024 as its size argument, inside the app's video cache
        // directory.
        AliPlayerGlobalSettings.enableLocalCache(true, 1024, AppDirs.getVideoCacheDir());
    }

    /**
     * The surface listener uses this static accessor to read the current player field, which stays
     * null until init assigns it.
     */
    public static AliPlayer getPlayer(AlivcVideoPlayView alivcVideoPlayView) {
        return alivcVideoPlayView.player;
    }

    public interface PlayListener {
        void onPrepared();

        void onPlayError(ErrorInfo errorInfo);

        void onPlayCompletion();

    }

    public AliPlayer player;
    public boolean destroyed = false;
    /**
     * Starts true to match the default autoplay. It records what this class asked of the player
     * rather than querying it, and the completion and error callbacks clear it.
     */
    public boolean playing = true;
    public float volume;
    /**
     * Set by onPause only when onPause actually paused playback, so onResume never restarts a
     * video that was already paused.
     */
    public boolean pausedByLifecycle;
    @Nullable
    public PlayListener listener;
    /**
     * Set on detach only when playback was running, so re-attaching resumes it.
     */
    public boolean pendingResume;
    /**
     * Mirrors the autoplay setting given to the player, so setSource knows whether playback will
     * begin after prepare.
     */
    private boolean autoPlay = true;

    @Override
    public void onDetachedFromWindow() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", onDetachedFromWindow context: " + getContext());
        super.onDetachedFromWindow();

        // The observer is removed on detach so a detached view receives no lifecycle callbacks.
        // onAttachedToWindow adds it again.
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) getContext();
            owner.getLifecycle().removeObserver(this);
        }

        // pause() clears playing, so the decision is taken from the value read before the pause.
        if (playing) {
            pause();
            pendingResume = true;
        } else {
            pendingResume = false;
        }
    }

    @Override
    public void onAttachedToWindow() {

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", onAttachedToWindow context: " + getContext());
        super.onAttachedToWindow();
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            lifecycleOwner.getLifecycle().addObserver(this);
        }

        // pendingResume is not cleared here. The next detach recomputes it.
        if (pendingResume) {
            start();

        }
    }

    public AlivcVideoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor chains down to this one, so init runs once per instance.
        init(context);
    }


    private void init(Context context) {

        // In the layout editor nothing is inflated and no player is created, so player stays null
        // in edit mode.
        if (isInEditMode()) {
            return;
        }

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "init context: " + context);
        final View view = LayoutInflater.from(context).inflate(UikitResources.Layout2.uikit_widget_video_play_view, this);

        TextureView textureView = view.findViewById(UikitResources.Id.txv_video);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                // Wraps the TextureView's SurfaceTexture so the player can render into it. redraw
                // repaints the current frame on the new surface.
                Surface surface1 = new Surface(surface);
                if (getPlayer(AlivcVideoPlayView.this) != null) {
                    getPlayer(AlivcVideoPlayView.this).setSurface(surface1);
                    getPlayer(AlivcVideoPlayView.this).redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                if (getPlayer(AlivcVideoPlayView.this) != null) {
                    getPlayer(AlivcVideoPlayView.this).redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

                // Detaches the player from the surface that is going away. Returning true tells
                // TextureView that the SurfaceTexture may be released.
                if (getPlayer(AlivcVideoPlayView.this) != null) {
                    getPlayer(AlivcVideoPlayView.this).setSurface(null);
                }

                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        player = AliPlayerFactory.createAliPlayer(this.getContext());
        player.setOnPreparedListener(() -> {

            if (listener != null) {
                listener.onPrepared();
            }

        });
        player.setOnCompletionListener(() -> {

            // Clearing playing on completion means a later onPause or detach will not mark the
            // video to be resumed.
            playing = false;

            if (listener != null) {
                listener.onPlayCompletion();
            }

        });
        player.setOnErrorListener(errorInfo -> {

            playing = false;

            if (listener != null) {
                listener.onPlayError(errorInfo);
            }

        });
        // Looping and autoplay are on by default. Changing autoplay should go through setAutoPlay,
        // which also updates the autoPlay field that setSource reads.
        player.setLoop(true);
        player.setAutoPlay(true);

        // Going through setVolume records the value in the volume field as well as on the player.
        setVolume(1);
    }

    public void release() {
        // The destroyed flag makes release run only once, whether it is called from onDestroy or
        // from outside. Nothing creates a new player afterwards.
        if (destroyed) {
            return;
        }
        destroyed = true;
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", destroy");
        player.release();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", pause");
        playing = false;
        player.pause();
    }

    public void seekTo(long ms) {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", seekToTime: " + ms);
        player.seekTo(ms, IPlayer.SeekMode.Inaccurate);
    }

    public void setSource(Uri sourceUrl, @Nullable String coverUrl) {

        // sourceUrl must be non-null, because its toString is used both for the log and as the
        // player URI.
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", setSource uri: " + sourceUrl.toString() + ", coverUrl: " + coverUrl);

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(sourceUrl.toString());
        urlSource.setCoverPath(coverUrl);

        player.setDataSource(urlSource);
        // With the default autoplay, playing becomes true immediately, before prepare has
        // finished. After setAutoPlay(false) it stays false until start() is called.
        playing = autoPlay;
        player.prepare();

    }

    public void setSource(Uri sourceUrl) {

        setSource(sourceUrl, null);
    }

    public void start() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", start");
        playing = true;
        player.start();
    }

    public void stop() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", Stop.");
        playing = false;
        player.stop();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", onDestroy context: " + getContext());
        // Ties the native player's release to the owner's destruction, after which the view must
        // not be used for playback.
        release();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", onPause context: " + getContext());
        // Pauses and remembers only if playback was running, so a manual pause survives an
        // ON_PAUSE/ON_RESUME cycle.
        if (playing) {
            pause();
            pausedByLifecycle = true;
        } else {
            pausedByLifecycle = false;
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", onResume context: " + getContext());
        // The flag is cleared before start, so a second ON_RESUME without an ON_PAUSE in between
        // does nothing.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            start();
        }
    }

    public void setAutoPlay(boolean value) {

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", setAutoPlay: " + value);

        // The value is stored as well as sent to the player because setSource uses autoPlay to set
        // playing.
        autoPlay = value;

        player.setAutoPlay(value);
    }

    public void setListener(@Nullable PlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean value) {

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", setLoop: " + value);

        player.setLoop(value);
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", setScaleMode: " + mode);

        player.setScaleMode(mode);
    }

    public void setVolume(float value) {

        ServiceLocator.getInstance(AppLogger.class).i(TAG, "Instance: " + this + ", setVolume: " + value);

        // volume holds the last value sent to the player. It is never read back from the player.
        volume = value;

        player.setVolume(value);
    }
}
