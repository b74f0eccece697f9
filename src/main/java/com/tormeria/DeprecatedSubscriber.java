/*
 * Deprecated retrofit2 HttpException subclass built from an HTTP Response.
 */
package com.tormeria;

import retrofit2.HttpException;
import retrofit2.Response;

@Deprecated
public final class DeprecatedSubscriber extends HttpException {

    public DeprecatedSubscriber(Response<?> s) {
        super(s);
    }

}
