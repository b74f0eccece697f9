package com.tormeria;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Builds and shows a quick popup from a layout and a QuickPopupConfig (gravity, offsets, clicks),
 * through BasePopup's QuickPopupBuilder.
 */
public final class PopupBuilder {

    private final QuickPopupBuilder builder;

    private PopupBuilder(QuickPopupBuilder builder) {
        this.builder = builder;
    }

    public static PopupBuilder with(Context context) {
        return new PopupBuilder(QuickPopupBuilder.with(context));
    }

    public static PopupBuilder with(Fragment fragment) {
        return new PopupBuilder(QuickPopupBuilder.with(fragment));
    }

    public PopupBuilder contentView(int layoutResId) {
        builder.contentView(layoutResId);
        return this;
    }

    public PopupBuilder config(QuickPopupConfig config) {
        builder.config(config);
        return this;
    }

    /** Shows the popup anchored to the view. */
    public QuickPopup show(View anchor) {
        return builder.show(anchor);
    }
}
