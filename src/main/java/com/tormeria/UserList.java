/*
 * Mutable holder for a list of users, with a plain getter and setter and no default list.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

public class UserList {

    public List<TUser> users;

    public List<TUser> getUsers() {
        return users;
    }

    public void setUsers(List<TUser> users) {
        this.users = users;
    }
}
