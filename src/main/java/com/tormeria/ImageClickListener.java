/*
 * Forwards throttled taps on one greeting image to GreetingImageProvider.dispatchImageClick, along
 * with the tapped view and the provider and image data captured at construction.
 */
package com.tormeria;

import android.view.View;

/**
 * Throttled taps on a greeting image open its preview (GreetingImageProvider.dispatchImageClick).
 */
public final class ImageClickListener implements ThrottleClickListener4 {
    public final GreetingImageProvider provider;
    public final GreetingImageData data;

    public ImageClickListener(GreetingImageProvider provider, GreetingImageData data) {
        this.provider = provider;
        this.data = data;
    }

    @Override
    public void onThrottleClick(View view) {
        GreetingImageProvider.dispatchImageClick(provider, data, view);
    }
}
