/*
 * Builds a scroll view that holds a frame, with an indicator layer under a row of title views
 * taken from the attached adapter. setAdapter and onAttachToMagicIndicator both rebuild through
 * notifyDataSetChanged, which also clamps the selected index. Pager callbacks then drive the view.
 * onPageSelected restyles the titles, and onPageScrolled hands the current title bounds to the
 * indicator and scrolls the current title to the pivot.
 */
package ai.whisper.love.magicindicator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tormeria.IPagerTitleView;
import com.tormeria.IndicatorNavigator;
import com.tormeria.TitleNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of titles with a line indicator beneath, from a
 * TitleNavigatorAdapter. The selected title is scrolled to the scroll pivot (a fraction of the
 * width).
 */
public class CommonNavigator extends FrameLayout implements IndicatorNavigator {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    @Nullable
    private TitleNavigatorAdapter<?> adapter;
    @Nullable
    private LinePagerIndicator indicator;
    /**
     * Fraction of the visible width where the current title's centre is placed: 0.5 centres it,
     * and 0 puts it at the left edge.
     */
    private float scrollPivotX = 0.5f;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        // The indicator layer is added first so the titles, added next, draw on top of it. Both
        // start at the frame's left edge, so title bounds and indicator coordinates line up.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(@Nullable TitleNavigatorAdapter<?> adapter) {
        // The outgoing adapter is handed null and the incoming one this navigator, before the
        // rebuild below reads the new adapter.
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        // Cleared before the null-adapter return, so removing the adapter leaves no stale
        // indicator.
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        indicatorContainer.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the selection inside the new titles: with 3 titles an index of 5 becomes 2, and
        // with no titles it becomes 0.
        selectedIndex = Math.min(selectedIndex, Math.max(adapter.getCount() - 1, 0));
        updateSelection();
        // The titles just added have not been laid out yet and report zero bounds, so the first
        // positioning is posted to run later on the UI thread.
        post(() -> onPageScrolled(selectedIndex, 0, 0));
    }

    private void updateSelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            // Only titles implementing IPagerTitleView are told about selection; other views are
            // left as they are.
            if (child instanceof IPagerTitleView) {
                if (i == selectedIndex) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
    }

    private List<Rect> titleBounds() {
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            // Edges are taken relative to the title row, which shares its origin with the
            // indicator layer.
            bounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        return bounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        if (count == 0) {
            return;
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds());
            indicator.onPageScrolled(position, positionOffset);
        }
        // Clamped so that a position past either end picks the first or last title.
        View current = titleContainer.getChildAt(Math.min(Math.max(position, 0), count - 1));
        // Puts the title's centre at the pivot. A title at left 300 with width 100 has centre 350;
        // in a 400-wide view with pivot 0.5 the target is 350 - 200 = 150. HorizontalScrollView
        // clamps targets outside its range. Only position is used here, so the scroll moves title
        // by title while the indicator follows positionOffset.
        int target = (int) (current.getLeft() + current.getWidth() / 2f - scrollView.getWidth() * scrollPivotX);
        scrollView.scrollTo(target, 0);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        updateSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
