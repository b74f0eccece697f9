// Stand-in for the Aliyun player's AliPlayer (com.aliyun.sdk.android:AliyunPlayer), whose decoder is
// native. Plays nothing: the media counts as zero-length. prepare() reports prepared (or an error when
// there is no address) and starts when auto-play is on; a started, non-looping player then reports
// completion. Listeners are called on the main thread.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private enum State { IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, RELEASED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private UrlSource source;
    private boolean autoPlay;
    private boolean loop;
    private State state = State.IDLE;

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setVolume(float volume) {
    }

    public void setScaleMode(ScaleMode mode) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    /**
     * In this stub any non-empty URI is reported prepared at once, without opening it, unlike the
     * Aliyun player, which loads the media and reports its errors.
     */
    public void setDataSource(UrlSource source) {
        this.source = source;
        state = State.IDLE;
    }

    public void prepare() {
        if (state == State.RELEASED) {
            return;
        }
        state = State.PREPARING;
        main.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            if (source == null || TextUtils.isEmpty(source.getUri())) {
                state = State.IDLE;
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo("no data source"));
                }
                return;
            }
            state = State.PREPARED;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
    }

    public void start() {
        if (state != State.PREPARED && state != State.PAUSED && state != State.COMPLETED) {
            return;
        }
        state = State.STARTED;
        if (!loop) {
            main.post(() -> {
                if (state == State.STARTED) {
                    state = State.COMPLETED;
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    /**
     * This stub ignores the seek and the volume, scale mode, surface and redraw calls above, all
     * of which the Aliyun player applies.
     */
    public void seekTo(long position, SeekMode mode) {
    }

    public void stop() {
        if (state != State.RELEASED) {
            state = State.STOPPED;
        }
    }

    public void release() {
        state = State.RELEASED;
        main.removeCallbacksAndMessages(null);
    }
}
