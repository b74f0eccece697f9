/*
 * Holds boxed Integer video and voice values, each of which can be null when absent.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class PriceBean {
    private Integer video;
    private Integer voice;

    public Integer getVideo() {
        return video;
    }

    public Integer getVoice() {
        return voice;
    }
}
