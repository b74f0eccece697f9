/*
 * Holds an array of UserBean, each giving an int duration, a url and a boxed userId that may be
 * null; nothing in it has a setter.
 */
package ai.whisper.center.http.modules.base.user.voice.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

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
