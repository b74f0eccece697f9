package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the recharge-deadline request: when the first-recharge offer ends.
 */
@Keep
public class RechargeDeadlineBean {
    private long deadline;

    public long getDeadline() {
        return deadline;
    }
}
