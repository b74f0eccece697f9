/*
 * Read-only nesting of users to dresses, where each dress is an item id with an end time; both
 * lists may be null.
 */
package ai.whisper.center.http.modules.base.user.dress.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    /**
     * UserBean holds no user id, so entries can be told apart only by their position in the users
     * list.
     */
    @Keep
    public static class UserBean {
        private List<DressBean> dresses;

        public List<DressBean> getDresses() {
            return dresses;
        }

        @Keep
        public static class DressBean {
            private long endTime;
            private long itemId;

            public long getEndTime() {
                return endTime;
            }

            public long getItemId() {
                return itemId;
            }
        }
    }
}
