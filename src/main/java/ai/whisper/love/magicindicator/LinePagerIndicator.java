/*
 * Draws one rounded line at the bottom of its own area, placed between the centres of the current
 * and next titles according to the scroll offset. The navigator supplies title bounds through
 * onPositionDataProvide and then calls onPageScrolled, which recomputes the line's rectangle and
 * requests a redraw. onDraw only paints that rectangle.
 */
package ai.whisper.love.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line under the selected title of a CommonNavigator, sliding with the pager between
 * the centres of two titles.
 */
public class LinePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults are converted from dp to pixels: on a density-3 screen the line is 9 px high
        // and 30 px wide.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; with no colours the paint keeps its current colour.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    /** The bounds of each title, in navigator coordinates. */
    public void onPositionDataProvide(List<Rect> bounds) {
        // Copies the entries, so the list held here is replaced each time rather than shared with
        // the caller's list.
        titleBounds.clear();
        titleBounds.addAll(bounds);
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (titleBounds.isEmpty()) {
            return;
        }
        Rect current = titleBounds.get(Math.min(Math.max(position, 0), titleBounds.size() - 1));
        // At the last title next equals current, so the offset no longer moves the line.
        Rect next = titleBounds.get(Math.min(Math.max(position + 1, 0), titleBounds.size() - 1));
        // Linear blend of the two centres: centres 50 and 150 at offset 0.25 give 75.
        float centerX = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
        lineRect.set(centerX - lineWidth / 2, getHeight() - lineHeight, centerX + lineWidth / 2, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until onPageScrolled sets it, lineRect is empty and nothing visible is drawn. A
        // roundRadius of 0 gives square corners.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
