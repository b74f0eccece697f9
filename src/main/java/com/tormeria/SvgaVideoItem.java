package com.tormeria;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * A decoded SVGA animation, as SvgaLoader delivers it.
 */
public class SvgaVideoItem extends SVGAVideoEntity {

    public SvgaVideoItem(int frames, int fps) {
        super(frames, fps);
    }
}
