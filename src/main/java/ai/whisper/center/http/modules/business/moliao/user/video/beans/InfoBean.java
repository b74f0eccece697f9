package ai.whisper.center.http.modules.business.moliao.user.video.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    @Keep
    public static class UserBean {
        private int duration;
        private String url;
        private Long userId;

        public int getDuration() {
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
