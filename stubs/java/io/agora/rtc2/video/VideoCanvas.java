// Stand-in for Agora RTC 4.x VideoCanvas (io.agora.rtc:full-sdk), native SDK: a view bound to a uid's
// video (nothing is rendered by the local engine).
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
