/*
 * A plain holder of a list of user and extend-info pairs.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

/**
 * The users recommended once a day, each with its extend info.
 */
public class RecommendList {

    /**
     * Null until setItems is called; getItems returns the same reference that was stored.
     */
    private List<RecommendItem> items;

    public List<RecommendItem> getItems() {
        return items;
    }

    public void setItems(List<RecommendItem> items) {
        this.items = items;
    }

    /**
     * Static nested class, so items can be built without an enclosing RecommendList. Either field
     * may be null if it was never set.
     */
    public static class RecommendItem {
        private TUser user;
        private TUserExtendInfo extend;

        public TUser getUser() {
            return user;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        public TUserExtendInfo getExtend() {
            return extend;
        }

        public void setExtend(TUserExtendInfo extend) {
            this.extend = extend;
        }
    }
}
