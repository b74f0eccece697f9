package com.tormeria;

/**
 * Common parent of the serialization filters (ProxyInvoker, StringPredicate2): marks an object the
 * serializer consults while writing.
 */
public interface Interceptor {
}
