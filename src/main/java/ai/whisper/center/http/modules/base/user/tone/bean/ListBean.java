/*
 * Holds a list of ToneBean entries, each with an int duration, a long id, an in-use flag, a name
 * and a url. Unlike most types here, ToneBean has a setter for every field, so callers can build
 * or change entries. The music ListBean reuses ToneBean for its tones list.
 */
package ai.whisper.center.http.modules.base.user.tone.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<ToneBean> tones;

    public List<ToneBean> getTones() {
        return tones;
    }

    @Keep
    public static class ToneBean {
        private int duration;
        private long id;
        private boolean isInUse;
        private String name;
        private String url;

        public int getDuration() {
            return duration;
        }

        public long getId() {
            return id;
        }

        public boolean getIsInUse() {
            return isInUse;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Each setter writes its field directly with no checks, so a negative duration or a null
         * name is stored as given.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsInUse(boolean isInUse) {
            this.isInUse = isInUse;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
