package com.tormeria;

import com.opensource.svgaplayer.SVGACallback;

/**
 * The app's SVGA playback callback: the player's finish, repeat and step reports, plus pause.
 */
public interface SvgaCallback extends SVGACallback {
    void onPause();
}
