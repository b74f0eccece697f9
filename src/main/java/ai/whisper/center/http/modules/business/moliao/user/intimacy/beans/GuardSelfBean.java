/*
 * A list of user entries, each with an int days, a boxed double intimacy, a long payout and a
 * boxed user id. GuardOthersBean extends this class unchanged, so any change here alters both.
 */
package ai.whisper.center.http.modules.business.moliao.user.intimacy.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GuardSelfBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private int days;
        private Double intimacy;
        private long payout;
        private Long userId;

        public int getDays() {
            return days;
        }

        public Double getIntimacy() {
            return intimacy;
        }

        public long getPayout() {
            return payout;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
