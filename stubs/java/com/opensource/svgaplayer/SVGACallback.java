// Stand-in for SVGAPlayer's callback type (com.github.yyued:SVGAPlayer-Android), not served: what
// SVGAImageView reports while playing. The app's callback types (SvgaCallback, q67) are to extend it.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
