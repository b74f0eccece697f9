/*
 * A list of entries, each pairing two primitive user ids, userId1 and userId2, with a boxed double
 * intimacy that may be null. The ids read 0 when absent.
 */
package ai.whisper.center.http.modules.business.moliao.user.intimacy.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RankListBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private Double intimacy;
        private long userId1;
        private long userId2;

        public Double getIntimacy() {
            return intimacy;
        }

        public long getUserId1() {
            return userId1;
        }

        public long getUserId2() {
            return userId2;
        }
    }
}
