/*
 * Lazily built singleton that holds the new-visitor count and one listener. fetchVisitorCount
 * stores the count from each visit-info reply through setNewVisitorCount, which calls the listener
 * only when the value differs.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's new-visitor count from the visit info call and tells its listener when the
 * count changes.
 */
public final class VisitorCountManager {

    public interface Listener {
        /**
         * Called on the thread that changed the count; for fetchVisitorCount, that is whichever
         * thread runs its map.
         */
        void onVisitorCountChanged(VisitorCountManager source, int count);
    }

    /** The visit info as the callers read it: the visitors' ids, most recent first, and the count. */
    public static final class VisitorCount {
        private final List<Long> users;
        private final int count;

        public VisitorCount(List<Long> users, int count) {
            this.users = users;
            this.count = count;
        }

        public List<Long> getUsers() {
            return users;
        }

        public int getCount() {
            return count;
        }
    }

    public static volatile VisitorCountManager instance;

    public static VisitorCountManager getInstance() {
        if (instance == null) {
            synchronized (VisitorCountManager.class) {
                if (instance == null) {
                    instance = new VisitorCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null removes it.
     */
    @Nullable
    private volatile Listener listener;
    private volatile int newVisitorCount;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public int getNewVisitorCount() {
        return newVisitorCount;
    }

    public void setNewVisitorCount(int count) {
        // For example, with the count at 3, setting 3 again does nothing, while setting 5 stores 5
        // and reports 5.
        if (newVisitorCount != count) {
            newVisitorCount = count;
            // Read once into a local, so a concurrent setListener(null) cannot null it between the
            // check and the call.
            Listener l = listener;
            if (l != null) {
                l.onVisitorCountChanged(this, count);
            }
        }
    }

    /**
     * Fetches the visit info and keeps its count.
     */
    public Single2<VisitorCount> fetchVisitorCount() {
        return VisitorApi.getInfo().map(info -> {
            List<Long> ids = new ArrayList<>();
            // A reply without users gives an empty id list but still updates the count.
            if (info.getUsers() != null) {
                for (TUser user : info.getUsers()) {
                    ids.add(user.getUserId());
                }
            }
            setNewVisitorCount(info.getVisitedCount());
            return new VisitorCount(ids, info.getVisitedCount());
        });
    }
}
