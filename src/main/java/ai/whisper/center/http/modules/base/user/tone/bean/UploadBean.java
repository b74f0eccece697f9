package ai.whisper.center.http.modules.base.user.tone.bean;

import androidx.annotation.Keep;

@Keep
public class UploadBean {
    /** The id the server gave the uploaded tone. */
    private long id;

    public long getToneId() {
        return id;
    }
}
