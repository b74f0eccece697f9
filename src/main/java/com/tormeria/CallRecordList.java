/*
 * Holds a list of call records as plain mutable data. Each record carries a time, a rank, a user
 * and an optional voice clip with its duration and URL. Fields are public and also have getters
 * and setters, so either route reads or writes the same value, and nothing is validated.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.List;

public class CallRecordList {
    /**
     * Null until set; setRecords stores the given list reference itself.
     */
    public List<CallRecord> records;

    public List<CallRecord> getRecords() {
        return records;
    }

    public void setRecords(List<CallRecord> records) {
        this.records = records;
    }

    public static class CallRecord {

        public long time;

        public int rank;

        public TUser user;

        /**
         * Null when the record has no voice clip, so callers must check it before reading duration
         * or url.
         */
        @Nullable
        public Voice voice;

        public long getTime() {
            return time;
        }

        public int getRank() {
            return rank;
        }

        public TUser getUser() {
            return user;
        }

        @Nullable
        public Voice getVoice() {
            return voice;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        public void setVoice(@Nullable Voice voice) {
            this.voice = voice;
        }

        public static class Voice {

            public long duration;

            public String url;

            public long getDuration() {
                return duration;
            }

            public String getUrl() {
                return url;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
