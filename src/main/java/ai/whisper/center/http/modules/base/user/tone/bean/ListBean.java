package ai.whisper.center.http.modules.base.user.tone.bean;

import androidx.annotation.Keep;

@Keep
public class ListBean {
    @Keep
    public static class ToneBean {
        private long duration;
        private long id;
        private boolean isInUse;
        private String name;
        private String url;

        public long getDuration() {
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
    }
}
