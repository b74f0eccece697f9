/*
 * Single-line, centred, end-ellipsized pager title that switches between two solid text colors on
 * selection and holds the style values that subclasses read through its getters. The getContent
 * methods report where the drawn text sits so an indicator can size itself to the text rather than
 * to the whole view. Horizontal bounds add the view's left offset to the measured width of the
 * longest line; vertical bounds come from the font metrics measured from the view's own top.
 */
package ai.whisper.love.magicindicator.title;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormeria.IPagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Color values default to 0 when unset, and ColorFlipPagerTitleView reads 0 as a request for
     * the matching gradient colors.
     */
    public int selectedColor;
    public int normalColor;
    public int selectedLinearGradientStarColor;
    public int selectedLinearGradientEndColor;
    public int normaledLinearGradientStarColor;
    public int normaledLinearGradientEndColor;
    /**
     * Text sizes; ColorFlipPagerTitleView interpolates between them only when both are non-zero.
     */
    public int mNormalSize;
    public int mSelectedSize;
    public boolean selectedBold;
    public boolean normalBold;

    public SimplePagerTitleView(Context context) {
        // Passes a null attribute set, so no XML attributes apply; initView then sets the layout
        // defaults.
        super(context, null);
        initView(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Wrap-content params let the view measure itself to its text inside a LinearLayout row.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isNormalBold() {
        return normalBold;
    }

    public boolean isSelectedBold() {
        return selectedBold;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Centres the font's full top-to-bottom height on the view's middle; for height 100 and
        // metrics spanning 40 this returns 50 + 20 = 70, while getContentTop returns 30.
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = "";
        // For multi-line text only the line with the most characters is measured, the first one
        // winning a tie; the pick is by character count, not by measured width.
        if ((getText().toString()).contains("\n")) {
            String[] textSplit = (getText().toString()).split("\\n");
            for (String item : textSplit) {
                if (item.length() > text.length()) {
                    text = item;
                }
            }
        } else {
            text = getText().toString();
        }
        // Empty text gives an empty bound, so the result is the view's horizontal centre.
        getPaint().getTextBounds(text, 0, text.length(), bound);
        // The text is centred on the view's middle: with left 100, width 200 and a bound 80 pixels
        // wide this gives 100 + 100 − 40 = 160, and getContentRight gives 240.
        return getLeft() + getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = "";
        if ((getText().toString()).contains("\n")) {
            String[] textSplit = (getText().toString()).split("\\n");
            for (String item : textSplit) {
                if (item.length() > text.length()) {
                    text = item;
                }
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return getLeft() + getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormaledLinearGradientEndColor() {
        return normaledLinearGradientEndColor;
    }

    public int getNormaledLinearGradientStarColor() {
        return normaledLinearGradientStarColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedLinearGradientEndColor() {
        return selectedLinearGradientEndColor;
    }

    public int getSelectedLinearGradientStarColor() {
        return selectedLinearGradientStarColor;
    }

    public int getmNormalSize() {
        return mNormalSize;
    }

    public int getmSelectedSize() {
        return mSelectedSize;
    }

    public void setNormalBold(boolean normalBold) {
        this.normalBold = normalBold;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormaledLinearGradientEndColor(int normaledLinearGradientEndColor) {
        this.normaledLinearGradientEndColor = normaledLinearGradientEndColor;
    }

    public void setNormaledLinearGradientStarColor(int normaledLinearGradientStarColor) {
        this.normaledLinearGradientStarColor = normaledLinearGradientStarColor;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedLinearGradientEndColor(int selectedLinearGradientEndColor) {
        this.selectedLinearGradientEndColor = selectedLinearGradientEndColor;
    }

    public void setSelectedLinearGradientStarColor(int selectedLinearGradientStarColor) {
        this.selectedLinearGradientStarColor = selectedLinearGradientStarColor;
    }

    public void setmNormalSize(int mNormalSize) {
        this.mNormalSize = mNormalSize;
    }

    public void setmSelectedSize(int mSelectedSize) {
        this.mSelectedSize = mSelectedSize;
    }
}
