/*
 * Holds two strings, video and voice, each read through its own getter.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class AgreeBean {
    private String video;
    private String voice;

    public String getVideo() {
        return video;
    }

    public String getVoice() {
        return voice;
    }
}
