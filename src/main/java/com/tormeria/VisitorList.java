/*
 * Plain mutable bean with no logic; the list stays null until it is set.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

/**
 * One page of the users who visited the self user's home, each with their profile, extended
 * info, last visit time and number of visits.
 */
public class VisitorList {
    /**
     * Held as given, so later changes to the caller's list show through here.
     */
    private List<VisitorItem> items;

    public List<VisitorItem> getItems() {
        return items;
    }

    public void setItems(List<VisitorItem> items) {
        this.items = items;
    }

    /**
     * Item fields start at null and 0 until their setters run.
     */
    public static class VisitorItem {
        private TUser user;
        private TUserExtendInfo extend;
        private long lastVisitTime;
        private int visitCount;

        public TUser getUser() {
            return user;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        /**
         * Returns the value stored by setExtend, under a different name.
         */
        public TUserExtendInfo getExtendInfo() {
            return extend;
        }

        public void setExtend(TUserExtendInfo extend) {
            this.extend = extend;
        }

        /**
         * Returns the value stored by setLastVisitTime.
         */
        public long getVisitTime() {
            return lastVisitTime;
        }

        public void setLastVisitTime(long lastVisitTime) {
            this.lastVisitTime = lastVisitTime;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }
    }
}
