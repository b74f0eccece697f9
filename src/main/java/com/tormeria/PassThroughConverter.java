/*
 * Returns each body unchanged from both pass-through methods, ignoring any supplied type, and
 * leaves the type support check to TypeUtils.supports.
 */
package com.tormeria;

import java.lang.reflect.Type;

public final class PassThroughConverter implements Converter, ConverterSupport {

  @Override public final Object passThrough(Object body) {
    return body;
  }

  @Override public final Object passThroughWithType(Object body, Type actualType) {
    return body;
  }

  @Override public final boolean supportsType(Class<?> type) {
    return TypeUtils.supports(type);
  }
}
