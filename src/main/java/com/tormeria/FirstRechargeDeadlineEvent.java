package com.tormeria;

/**
 * Posted on {@link UserSessionManager}'s bus when the first-recharge offer's deadline changes.
 */
public final class FirstRechargeDeadlineEvent {
    public final long deadline;

    public FirstRechargeDeadlineEvent(long deadline) {
        this.deadline = deadline;
    }

    public long getDeadline() {
        return deadline;
    }
}
