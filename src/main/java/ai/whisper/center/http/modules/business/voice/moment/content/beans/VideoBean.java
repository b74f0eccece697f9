package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import androidx.annotation.Keep;

/** A moment's video: an {@link ImageBean} (size, address) with its duration. */
@Keep
public class VideoBean extends ImageBean {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
