package ai.whisper.love.ui.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A layout holding one ViewPager2 (ViewPager2 is final, so screens declare this wrapper in their
 * layouts and reach the pager through getmViewPager2()).
 */
public class MyViewPager2 extends FrameLayout {
    public final ViewPager2 mViewPager2;

    public MyViewPager2(Context context) {
        this(context, null);
    }

    public MyViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getmViewPager2() {
        return mViewPager2;
    }
}
