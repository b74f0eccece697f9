package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the intimacy payout request: what the user has spent on the other user.
 */
@Keep
public class IntimacyPayoutBean {
    private long payout;

    public long getPayout() {
        return payout;
    }
}
