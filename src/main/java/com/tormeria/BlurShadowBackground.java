package com.tormeria;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurShadowBackground extends ViewEffect {
    public FloatEvaluator floatEvaluator = new android.animation.FloatEvaluator();
    public int shadowColor;
    public boolean useTint = false;

    public Bitmap sourceBitmap;

    public BlurShadowBackground(View v, int shadowColor) {
        super(v, 0);
        this.shadowColor = shadowColor;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void init() {
        // sourceBitmap must be set before init runs. The blurred copy becomes the background, with
        // shadowColor applied as a tint to its shape only when useTint is true.
        Bitmap tmp = BitmapBlurUtils.blur(target.getContext(), sourceBitmap, 10, true);
        Drawable drawable = new BitmapDrawable(this.target.getResources(), tmp);
        if (useTint) {
            drawable.setColorFilter(shadowColor, PorterDuff.Mode.SRC_IN);
        }
        this.target.setBackground(drawable);
    }

    @Override
    public void show() {

    }

    public BlurShadowBackground() {
    }
}
