package com.tormeria;

import androidx.annotation.Keep;

/**
 * One page of the users who follow someone: their user ids.
 */
@Keep
public class FollowFansBean {
    private Long[] fans = new Long[0];

    public Long[] getFans() {
        return fans;
    }
}
