/*
 * Plain data holder pairing a user id with an intimacy score, a time value and a set of group
 * names. The values are exposed both as public fields and through getters and setters that do no
 * validation.
 */
package com.tormeria;

import java.util.Set;

public class UserIntimacy {
    public long userId;//用户
    public double intimacy;//亲密度
    public long time;//时间
    /**
     * The setter stores the given set by reference and the getter returns that same set, so
     * changes made through either are shared; null is accepted.
     */
    public Set<String> groupNames;

    public Set<String> getGroupNames() {
        return groupNames;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public void setGroupNames(Set<String> groupNames) {
        this.groupNames = groupNames;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
