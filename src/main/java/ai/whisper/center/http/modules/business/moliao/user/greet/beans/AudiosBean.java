/*
 * A list of audio entries, each with a long duration, a long id, an int state and a URL. Every
 * entry field has a setter, so callers can create or update entries, while the list itself is
 * read-only from this class.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AudiosBean {
    private List<AudioBean> audios;

    public List<AudioBean> getAudios() {
        return audios;
    }

    @Keep
    public static class AudioBean {
        /**
         * Primitive longs and an int, so unset values are 0 rather than null.
         */
        private long duration;
        private long id;
        private int state;
        private String url;

        public long getDuration() {
            return duration;
        }

        public long getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
