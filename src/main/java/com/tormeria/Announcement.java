package com.tormeria;

/**
 * One line of the announcement bar. The type picks the view and icon (see NoticeView); a higher
 * priority is shown first.
 */
public abstract class Announcement {
    public final int type;
    public final long priority;

    public Announcement(int type, long priority) {
        this.type = type;
        this.priority = priority;
    }

    public int getType() {
        return type;
    }

    public long getPriority() {
        return priority;
    }
}
