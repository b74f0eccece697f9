/*
 * A list of user entries, each with a double amount, a nickname and a portrait string. There is no
 * user id field, so entries are identified only by these display values.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RewardRankListBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private double amount;
        private String nickname;
        private String portrait;

        public double getAmount() {
            return amount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
