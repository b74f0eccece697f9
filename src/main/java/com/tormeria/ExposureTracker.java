/*
 * Looks up optional skin resources by name at run time and applies them to views: images from a
 * drawable or mipmap, backgrounds, and text or hint colours. The public entry points differ only
 * in which helper they call and whether they pass a default image. A name with no matching
 * resource leaves the view unchanged, unless the caller passes a non-zero default.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Skin hooks of the screens. Each key names an optional resource of the app (a drawable or mipmap,
 * or a colour, of that name); where the build provides it, it replaces the look the layout gives the
 * view. Keys without such a resource leave the view as it is, or give it the caller's default image.
 */
public final class ExposureTracker {

    private ExposureTracker() {
    }

    private static int find(Context context, String key, String type) {
        // getIdentifier gives 0 when the app has no resource of that name and type, and 0 is the
        // "absent" value every helper checks.
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }

    private static int imageOf(Context context, String key) {
        int id = find(context, key, "drawable");
        // A drawable wins over a mipmap of the same name; the mipmap type is only searched when
        // the drawable lookup gives 0.
        return id != 0 ? id : find(context, key, "mipmap");
    }

    private static void setImage(String key, Context context, View view, int defaultRes) {
        if (view == null || context == null) {
            return;
        }
        int id = imageOf(context, key);
        // Falls back to the caller's default; public methods without one pass 0, so a missing skin
        // resource changes nothing.
        if (id == 0) {
            id = defaultRes;
        }
        if (id == 0) {
            return;
        }
        // An ImageView takes the image as its source; any other view takes it as its background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        } else {
            view.setBackgroundResource(id);
        }
    }

    /**
     * Takes no default, so a missing resource keeps the layout's own background.
     */
    private static void setBackground(String key, View view) {
        if (view == null) {
            return;
        }
        int id = imageOf(view.getContext(), key);
        if (id != 0) {
            view.setBackgroundResource(id);
        }
    }

    private static int colorOf(View view, String key) {
        return find(view.getContext(), key, "color");
    }

    public static void applyImage(String key, Context context, ImageView view) {
        setImage(key, context, view, 0);
    }

    public static void loadIcon(String key, Context context, View view) {
        setImage(key, context, view, 0);
    }

    public static void bind(String key, Context context, ImageView view) {
        setImage(key, context, view, 0);
    }

    public static void bindImage(String key, Context context, ImageView view) {
        setImage(key, context, view, 0);
    }

    public static void bindImage(String key, Fragment fragment, ImageView view, int defaultRes) {
        // fragment.getContext() is null while the fragment is detached, and setImage then returns
        // without touching the view.
        setImage(key, fragment.getContext(), view, defaultRes);
    }

    public static void track(String key, Context context, View view) {
        setImage(key, context, view, 0);
    }

    public static void trackExposure(String key, Fragment fragment, View view, int defaultRes) {
        setImage(key, fragment.getContext(), view, defaultRes);
    }

    public static void loadImage(String key, Fragment fragment, View view, int defaultRes) {
        setImage(key, fragment.getContext(), view, defaultRes);
    }

    public static void bindView(String key, View view) {
        setBackground(key, view);
    }

    public static void bindBackground(String key, View view) {
        setBackground(key, view);
    }

    public static void applyButtonStyle(String key, View view) {
        setBackground(key, view);
    }

    public static void applyTextStyle(String key, TextView view) {
        applyTextColor(key, view);
    }

    public static void applyTextColor(String key, View view) {
        // Only a TextView or a subclass is changed; other views are skipped silently.
        if (view instanceof TextView) {
            int id = colorOf(view, key);
            if (id != 0) {
                ((TextView) view).setTextColor(view.getContext().getColorStateList(id));
            }
        }
    }

    public static void applyTextHint(String key, View view) {
        if (view instanceof TextView) {
            int id = colorOf(view, key);
            if (id != 0) {
                ((TextView) view).setHintTextColor(view.getContext().getColorStateList(id));
            }
        }
    }
}
