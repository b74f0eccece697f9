/*
 * Small discount badge built as a FrameLayout with two children created in code: a 27dp icon and a
 * tilted white text laid over it. setDiscount turns a fraction into a whole number and puts it
 * into the badge's format string. All four constructors chain to the last, so every inflation path
 * runs initViews once.
 */
package ai.whisper.love.ui.message.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tormeria.PixelUtils;
import com.tormeria.StringFormatter;

public class DiscountView extends FrameLayout {


    public ImageView iconView;
    public TextView discountText;

    public DiscountView(@NonNull Context context) {
        this(context, null);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The text is 6dp, bold and rotated -17 degrees about its left edge. It is placed 9.86dp down
     * and 8dp in from the start so that it lies across the icon.
     */
    public final void initViews(Context context) {
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.app_chat_input_gift_discount);
        LayoutParams iconViewLp = new LayoutParams(PixelUtils.dpToPx(context, 27), PixelUtils.dpToPx(context, 27));
        addView(iconView, iconViewLp);

        discountText = new TextView(context);
        discountText.setTextColor(getResources().getColor(R.color.app_color_white));
        discountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        discountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        discountText.setPivotX(0);
        discountText.setRotation(-17);
        discountText.setGravity(Gravity.CENTER);
        // In the layout editor the raw format string is shown, so the badge has visible text in
        // previews.
        if (isInEditMode()) {
            discountText.setText(context.getString(R.string.app_chat_gift_discount));
        }
        LayoutParams discountTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, PixelUtils.dpToPx(context, (float) 10.3));
        discountTextLp.topMargin = PixelUtils.dpToPx(context, (float) 9.86);
        discountTextLp.setMarginStart(PixelUtils.dpToPx(context, 8));
        addView(discountText, discountTextLp);
    }

    public void setDiscount(float discount) {
        // Multiplies by 100 and drops the fraction, then strips one trailing zero. For example,
        // 0.85 gives 85, 0.8 gives 80 and then 8, 1.0 gives 100 and then 10, and 0 stays 0. Only
        // one zero is ever removed.
        int tens = (int) (discount * 100);
        if (tens % 10 == 0) {
            tens /= 10;
        }
        discountText.setText(StringFormatter.format(Utils.getApp().getString(R.string.app_chat_gift_discount), tens));
    }
}
