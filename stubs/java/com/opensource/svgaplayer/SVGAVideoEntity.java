// Stand-in for SVGAPlayer's SVGAVideoEntity (com.github.yyued:SVGAPlayer-Android), not served: the
// timeline of a decoded animation (frame count and frames per second). The app's loader result
// (SvgaVideoItem) is to extend it.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;
    private final int fps;

    public SVGAVideoEntity(int frames, int fps) {
        this.frames = Math.max(1, frames);
        this.fps = Math.max(1, fps);
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }
}
