/*
 * Builds a toast's content view as a single TextView styled by overridable getters that take a
 * context. The gravity, margin and offset getters defer to ViewFactoryDefaults.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToastViewFactory  implements ViewFactory<View> {
    @Override
    public View create(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(getTextGravity(context));
        textView.setTextColor(getTextColor(context));
        // getTextSize already returns pixels from applyDimension, so the size is set in pixels and
        // not converted twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        int horizontalPadding = getHorizontalPadding(context);
        int verticalPadding = getVerticalPadding(context);
        // Relative padding puts the horizontal value on the start and end sides, which follow the
        // layout direction.
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(createBackground(context));
        // The elevation value, already in pixels, is applied through setZ.
        textView.setZ(getElevation(context));
        return textView;
    }

    public Drawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A fixed ARGB fill with corners rounded by 10 units, converted through the display
        // metrics.
        gradientDrawable.setColor(-1291845632);
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
        return gradientDrawable;
    }

    public int getHorizontalPadding(Context context) {
        // applyDimension returns pixels as a float; the cast truncates toward zero.
        return (int) TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics());
    }

    public int getTextColor(Context context) {
        return -285212673;
    }

    public int getTextGravity(Context context) {
        return 17;
    }

    public float getTextSize(Context context) {
        return TypedValue.applyDimension(2, 14.0f, context.getResources().getDisplayMetrics());
    }

    public float getElevation(Context context) {
        return TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return ViewFactoryDefaults.defaultGravity(this);
    }

    @Override
    public float getHorizontalMargin() {
        return ViewFactoryDefaults.defaultHorizontalMargin(this);
    }

    @Override
    public float getVerticalMargin() {
        return ViewFactoryDefaults.defaultVerticalMargin(this);
    }

    @Override
    public int getXOffset() {
        return ViewFactoryDefaults.defaultXOffset(this);
    }

    @Override
    public int getYOffset() {
        return ViewFactoryDefaults.defaultYOffset(this);
    }

    /**
     * Same conversion as the horizontal padding, starting from 16 units.
     */
    public int getVerticalPadding(Context context) {

        return (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
    }
}
