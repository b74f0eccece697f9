/*
 * Holds a list of user entries, each pairing a TUser with an on-mic flag.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

public class UserListHolder2 {

    public List<UserItem> users;

    public List<UserItem> getUsers() {
        return users;
    }
    public void setUsers(List<UserItem> users) {
        this.users = users;
    }
    public static class UserItem implements Comparable<UserItem> {
        public boolean onMic;
        public TUser user;

        @Override
        public int compareTo(UserItem o) {
            if (onMic == o.onMic) {
                return 0;
            }
            return onMic ? -1 : 1;
        }

        public boolean isOnMic() {
            return onMic;
        }

        public TUser getUser() {
            return user;
        }

        public void setOnMic(boolean onMic) {
            this.onMic = onMic;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
