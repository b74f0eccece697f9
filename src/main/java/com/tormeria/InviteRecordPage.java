package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One page of the users the self user invited, each with its record id (the paging cursor) and
 * the time of the invitation.
 */
public class InviteRecordPage {

    private List<RecordEntry> items;

    public List<RecordEntry> getItems() {
        return items;
    }

    public void setItems(List<RecordEntry> items) {
        this.items = items;
    }

    public static class RecordEntry {
        private long id;
        private TUser user;
        @Nullable
        private Long createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public TUser getUser() {
            return user;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        @Nullable
        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(@Nullable Long createTime) {
            this.createTime = createTime;
        }
    }
}
