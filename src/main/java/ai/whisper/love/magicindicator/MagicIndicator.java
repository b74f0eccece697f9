/*
 * Hosts one navigator inside a frame and relays page scroll, scroll-state and selection events to
 * it, doing nothing while none is set. setNavigator swaps navigators in order: it detaches the old
 * one, clears the frame, then adds the new one full-size when it is a View.
 */
package ai.whisper.love.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tormeria.IndicatorNavigator;

public class MagicIndicator extends FrameLayout {

    public IndicatorNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public void dispatchPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public IndicatorNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(IndicatorNavigator indicatorNavigator) {
        // Setting the same instance again returns early, so it is neither detached nor re-added.
        if (navigator == indicatorNavigator) {
            return;
        }
        if (navigator != null) {
            navigator.onDetachFromMagicIndicator();
        }
        navigator = indicatorNavigator;
        removeAllViews();
        // A navigator that is not a View is still stored and receives dispatched events, but it is
        // never added as a child and never told it was attached.
        if (navigator instanceof View) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView((View) navigator, params);
            navigator.onAttachToMagicIndicator();
        }
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
