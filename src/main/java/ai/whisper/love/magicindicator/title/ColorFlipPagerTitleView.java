/*
 * Pager title that flips between its normal and selected styles at a threshold of the swipe
 * progress, and scales its text size linearly with that progress. Each style is a solid color or,
 * when that color is 0, a horizontal gradient between the style's start and end colors. Selection
 * and deselection do nothing here, so the look comes only from onEnter and onLeave.
 */
package ai.whisper.love.magicindicator.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.tormeria.PixelUtils;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

  /**
   * Progress at which the style flips; with 0.8 an entering title keeps the normal style until 80%
   * in, and a leaving title keeps the selected style until 80% out.
   */
  public float changePercent = 0.8f;

  public ColorFlipPagerTitleView(Context context) {
    super(context);
  }

  /**
   * Left empty so the parent's solid-color change on selection does not override the style set
   * during the swipe.
   */
  @Override
  public void onSelected(int index, int totalCount) {

  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    getPaint().setFakeBoldText(true);
    // The shader is cleared on every call so a gradient from an earlier call does not linger when
    // a solid color is chosen.
    getPaint().setShader(null);
    int mNormalSize             = getmNormalSize();
    int mSelectedSize           = getmSelectedSize();
    if (enterPercent >= changePercent) {
      int mSelectedColor        = getSelectedColor();
      int mSelectedLinearGradientStarColor        = getSelectedLinearGradientStarColor();
      int mSelectedLinearGradientEndColor        = getSelectedLinearGradientEndColor();
      // A selected color of 0 means no solid color: the text is drawn with a gradient that spans
      // 100 dp and repeats beyond it.
      if (mSelectedColor == 0) {
        setTextColor(Color.parseColor("#000000"));
        LinearGradient mLinearGradient =new LinearGradient(0, 0, PixelUtils.dpToPx(100), 0, mSelectedLinearGradientStarColor, mSelectedLinearGradientEndColor, Shader.TileMode.REPEAT);
        getPaint().setShader(mLinearGradient);
      }else {
        setTextColor(mSelectedColor);
      }
    }else {
      int mNormalColor          = getNormalColor();
      int normaledLinearGradientStarColor        = getNormaledLinearGradientStarColor();
      int normaledLinearGradientEndColor        = getNormaledLinearGradientEndColor();
      if (mNormalColor == 0) {
        setTextColor(Color.parseColor("#000000"));
        LinearGradient mLinearGradient =new LinearGradient(0, 0, PixelUtils.dpToPx(100), 0, normaledLinearGradientStarColor, normaledLinearGradientEndColor, Shader.TileMode.REPEAT);
        getPaint().setShader(mLinearGradient);
      }else {
        setTextColor(mNormalColor);
      }
    }
    // Sizes are scaled only when both are set; for normal 14 and selected 18 at enterPercent 0.5
    // the size is 14 + 4 × 0.5 = 16, passed to setTextSize in sp.
    if(mSelectedSize!=0&&mNormalSize!=0) {
      setTextSize(mNormalSize + (mSelectedSize - mNormalSize) * enterPercent);
    }
  }

  @Override
  public void onDeselected(int index, int totalCount) {

  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    getPaint().setFakeBoldText(true);
    getPaint().setShader(null);
    int mNormalSize             = getmNormalSize();
    int mSelectedSize           = getmSelectedSize();
    if (leavePercent >= changePercent) {
      int mNormalColor          = getNormalColor();
      int normaledLinearGradientStarColor        = getNormaledLinearGradientStarColor();
      int normaledLinearGradientEndColor        = getNormaledLinearGradientEndColor();
      if (mNormalColor == 0) {
        setTextColor(Color.parseColor("#000000"));
        LinearGradient mLinearGradient =new LinearGradient(0, 0, PixelUtils.dpToPx(100), 0, normaledLinearGradientStarColor, normaledLinearGradientEndColor, Shader.TileMode.REPEAT);
        getPaint().setShader(mLinearGradient);
      }else {
        setTextColor(mNormalColor);
      }
    }else {
      int mSelectedColor        = getSelectedColor();
      int mSelectedLinearGradientStarColor        = getSelectedLinearGradientStarColor();
      int mSelectedLinearGradientEndColor        = getSelectedLinearGradientEndColor();
      if (mSelectedColor == 0) {
        setTextColor(Color.parseColor("#000000"));
        LinearGradient mLinearGradient =new LinearGradient(0, 0, PixelUtils.dpToPx(100), 0, mSelectedLinearGradientStarColor, mSelectedLinearGradientEndColor, Shader.TileMode.REPEAT);
        getPaint().setShader(mLinearGradient);
      }else {
        setTextColor(mSelectedColor);
      }
    }
    // Mirrors onEnter: with selected 18, normal 14 and leavePercent 0.25 the size is 18 − 4 × 0.25
    // = 17.
    if(mSelectedSize!=0&&mNormalSize!=0) {
      setTextSize(mSelectedSize - (mSelectedSize - mNormalSize) * leavePercent);
    }
  }

  public float getChangePercent() {
    return changePercent;
  }

  public void setChangePercent(float changePercent) {
    this.changePercent = changePercent;
  }
}
