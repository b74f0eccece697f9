/*
 * Extends Interceptor with a call that takes the proxy, a method name and request info.
 */
package com.tormeria;

public interface ProxyInvoker extends Interceptor {
    Object invoke(Object proxy, String method, Object requestInfo);
}
