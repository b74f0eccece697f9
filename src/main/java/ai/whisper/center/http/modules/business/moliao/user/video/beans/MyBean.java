/*
 * Pairs an integer state with a nested VideoBean holding only a url; the video reference is null
 * unless set, so check it before reading the url.
 */
package ai.whisper.center.http.modules.business.moliao.user.video.beans;

import androidx.annotation.Keep;

@Keep
public class MyBean {
    private int state;
    private VideoBean video;

    public int getState() {
        return state;
    }

    public VideoBean getVideo() {
        return video;
    }

    @Keep
    public static class VideoBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
