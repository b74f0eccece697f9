package com.tormeria;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer that is a list of user ids, such as the fate picks or the world's users.
 */
@Keep
public class UserIdListBean {
    private List<Long> users = new ArrayList<>();

    public List<Long> getUsers() {
        return users;
    }
}
