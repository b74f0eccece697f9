/*
 * Mutable holder for an audio url and duration, read back through getters; both CreateParamsBean
 * and DetailBean in this package hold one.
 */
package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import androidx.annotation.Keep;

@Keep
public class AudioBean {
    private long duration;
    private String url;

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
