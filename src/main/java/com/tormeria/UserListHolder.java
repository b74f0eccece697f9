/*
 * Mutable bean holding a list of user entries, each pairing a TUser with a blacklisted flag;
 * getters return the stored list and objects themselves, and nothing checks for null.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

public class UserListHolder {
    public List<UserItem> users;

    public List<UserItem> getUsers() {
        return users;
    }

    public void setUsers(List<UserItem> users) {
        this.users = users;
    }

    /**
     * 用户列表项
     * 用于存储用户信息，并标记是否被拉黑
     */
    public static class UserItem {
        public TUser user;

        /**
         * False until setBlacklisted(true) is called.
         */
        public boolean blacklisted;

        public boolean isBlacklisted() {
            return blacklisted;
        }

        public TUser getUser() {
            return user;
        }

        public void setBlacklisted(boolean blacklisted) {
            this.blacklisted = blacklisted;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
