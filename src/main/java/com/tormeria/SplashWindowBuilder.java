/*
 * Collects splash settings through chained setters and builds views from them only in show, which
 * replaces the activity's content. A resource id of 0 means unset, so its colour or view is
 * skipped, and a null title adds no text. The layers stack as the background colour on the root
 * FrameLayout, then a full-size background image, then a centred vertical column with the icon
 * above the title.
 */
package com.tormeria;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds the splash screen's content in code: a background image over a background colour, with
 * the app icon and a title centred on it.
 */
public class SplashWindowBuilder {
    public final Activity activity;
    public int iconRes;
    public boolean transparentStatusBar;
    /**
     * Sizes are in dp; a value of 0 or below makes that side wrap its content.
     */
    public int iconWidthDp;
    public int iconHeightDp;
    public int backgroundColorRes;
    public int backgroundRes;
    public CharSequence title;

    public SplashWindowBuilder(Activity activity) {
        this.activity = activity;
    }

    public SplashWindowBuilder setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SplashWindowBuilder setTransparentStatusBar(boolean transparent) {
        this.transparentStatusBar = transparent;
        return this;
    }

    public SplashWindowBuilder setIconSize(int widthDp, int heightDp) {
        this.iconWidthDp = widthDp;
        this.iconHeightDp = heightDp;
        return this;
    }

    public SplashWindowBuilder setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public SplashWindowBuilder setBackground(int drawableRes) {
        this.backgroundRes = drawableRes;
        return this;
    }

    public SplashWindowBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public void show() {
        if (transparentStatusBar) {
            // A transparent status bar plus these layout flags let the content draw beneath the
            // status bar.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        FrameLayout root = new FrameLayout(activity);
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }
        if (backgroundRes != 0) {
            ImageView background = new ImageView(activity);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            background.setImageResource(backgroundRes);
            // Added before the content column, so the image sits behind the icon and title.
            root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Each child is centred horizontally within the column.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            content.addView(icon, new LinearLayout.LayoutParams(dp(iconWidthDp), dp(iconHeightDp)));
        }
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The column wraps its children and is centred in the root both ways.
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        activity.setContentView(root);
    }

    private int dp(int value) {
        if (value <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Converts dp to pixels with the screen density: at density 2.0, 48 dp gives 96 px, and
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
