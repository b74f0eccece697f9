/*
 * Plain data holder for a list of Like entries, each with an id, a time value and a TUser. The
 * fields are public and are also exposed through getters and setters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

public class LikeListResponse {

    public List<Like> likes;

    public List<Like> getLikes() {
        return likes;

    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    /**
     * Static nested class, so instances can be created without a LikeListResponse.
     */
    public static class Like {
        public long id;
        public long time;
        public TUser user;

        public long getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public TUser getUser() {
            return user;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

    }
}
