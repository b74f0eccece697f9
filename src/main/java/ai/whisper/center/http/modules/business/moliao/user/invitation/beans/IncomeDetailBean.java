/*
 * A list of user entries, each with an int amount and a boxed user id. The amount reads 0 when
 * absent, while userId may be null.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class IncomeDetailBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private int amount;
        private Long userId;

        public int getAmount() {
            return amount;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
