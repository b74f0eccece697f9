package com.tormeria;

import android.content.Context;
import android.view.View;

/**
 * Builds the view a toast shows and says where the toast stands on screen. The placement has
 * defaults in ViewFactoryDefaults: centred, no margins, no offsets.
 */
public interface ViewFactory<V extends View> {

    V create(Context context);

    default int getGravity() {
        return ViewFactoryDefaults.defaultGravity(this);
    }

    default float getHorizontalMargin() {
        return ViewFactoryDefaults.defaultHorizontalMargin(this);
    }

    default float getVerticalMargin() {
        return ViewFactoryDefaults.defaultVerticalMargin(this);
    }

    default int getXOffset() {
        return ViewFactoryDefaults.defaultXOffset(this);
    }

    default int getYOffset() {
        return ViewFactoryDefaults.defaultYOffset(this);
    }
}
