package com.quanenor.photosp;

import android.app.Activity;

/**
 * The preview builder under the short name some screens use.
 */
public final class a extends PhotoPreviewBuilder {

    private a(Activity activity) {
        super(activity);
    }
}
