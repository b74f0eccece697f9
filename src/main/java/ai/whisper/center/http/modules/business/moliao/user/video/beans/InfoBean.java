/*
 * Carries a list of users, each with a url, a primitive duration that defaults to zero and a boxed
 * user id; the list itself is null unless set.
 */
package ai.whisper.center.http.modules.business.moliao.user.video.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private long duration;
        private String url;
        /**
         * Boxed, so an absent id stays null rather than 0, and unboxing it unchecked throws.
         */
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
