package com.tormeria;

import androidx.annotation.Keep;

/**
 * One page of the users someone follows: their user ids.
 */
@Keep
public class FollowFocusesBean {
    private Long[] focuses = new Long[0];

    public Long[] getFocuses() {
        return focuses;
    }
}
