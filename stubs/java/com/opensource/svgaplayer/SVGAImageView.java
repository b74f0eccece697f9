// Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android), not served: plays the
// video item's timeline (frames at its fps, for the set number of loops, 0 = forever) and reports
// steps, repeats and the finish to the callback; it draws nothing (an empty drawable marks "loaded").
// Stopping a running animation also reports the finish; starting with no video item (none loaded)
// has nothing to play and reports the finish at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private int loopsDone;
    private int frame;
    private boolean animating;
    private final Runnable tick = this::onTick;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * Here the attributes reach only ImageView. The library's SVGAImageView reads its own, such as
     * source and autoPlay, from them; this stub never does.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity item) {
        stop(false);
        videoItem = item;
        frame = 0;
        setImageDrawable(item == null ? null : new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        play(0);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stopAnimation() {
        stop(true);
    }

    public void stopAnimation(boolean clear) {
        stop(true);
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        int target = Math.max(0, Math.min(frame, videoItem.getFrames() - 1));
        if (andPlay) {
            play(target);
        } else {
            stop(true);
            this.frame = target;
            step();
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        if (videoItem != null) {
            stepToFrame((int) Math.round(percentage * (videoItem.getFrames() - 1)), andPlay);
        }
    }

    private void play(int fromFrame) {
        // With no video item, this stub posts onFinished. The library's startAnimation returns
        // without calling back when nothing is loaded.
        if (videoItem == null) {
            SVGACallback finished = callback;
            if (finished != null) {
                post(finished::onFinished);
            }
            return;
        }
        removeCallbacks(tick);
        frame = fromFrame;
        loopsDone = 0;
        animating = true;
        postDelayed(tick, frameMillis());
    }

    private void stop(boolean report) {
        removeCallbacks(tick);
        if (animating) {
            animating = false;
            if (report && callback != null) {
                callback.onFinished();
            }
        }
    }

    private long frameMillis() {
        return 1000L / videoItem.getFPS();
    }

    private void step() {
        if (callback != null && videoItem != null) {
            callback.onStep(frame, (frame + 1) / (double) videoItem.getFrames());
        }
    }

    private void onTick() {
        if (!animating || videoItem == null) {
            return;
        }
        step();
        if (frame < videoItem.getFrames() - 1) {
            frame++;
            postDelayed(tick, frameMillis());
            return;
        }
        loopsDone++;
        if (loops > 0 && loopsDone >= loops) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        } else {
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(tick, frameMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop(false);
        super.onDetachedFromWindow();
    }
}
