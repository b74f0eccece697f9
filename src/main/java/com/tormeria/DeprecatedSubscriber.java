package com.tormeria;

@Deprecated
public final class DeprecatedSubscriber extends HttpException {

    public DeprecatedSubscriber(HttpResponse<?> s) {
        super(s);
    }

}
