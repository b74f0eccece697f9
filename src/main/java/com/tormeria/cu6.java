package com.tormeria;

import androidx.annotation.NonNull;

/**
 * The refresh layout as handed to xy5's callbacks.
 */
public final class cu6 extends RefreshLayout {

    public cu6(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        super(layout);
    }
}
