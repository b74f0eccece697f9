package com.tormeria;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replaces a bundled icon with the drawable or mipmap named by key, when the app has one; the
 * view keeps its icon otherwise.
 */
public final class IconLoader {
    private IconLoader() {
    }

    public static void load(String key, Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
        }
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public static void loadIcon(String key, Context context, ImageView imageView) {
        load(key, context, imageView);
    }
}
