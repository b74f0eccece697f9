/*
 * Sends a request with no parameters to the deadline path and parses the reply into
 * RechargeDeadlineBean.
 */
package com.tormeria;

/**
 * Static wrapper for the first-recharge deadline endpoint.
 */
public final class RechargeDeadlineApi {

    public static final String DEADLINE_PATH = "/api/user/account/recharge/deadline";

    public static Single2<RechargeDeadlineBean> fetchDeadline() {
        return ApiClient2.getInstance().request(DEADLINE_PATH).parse(RechargeDeadlineBean.class);
    }
}
