package ai.whisper.center.http.modules.business.moliao.user.video.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    @Keep
    public static class UserBean {
        private long duration;
        private String url;
        private Long userId;

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
