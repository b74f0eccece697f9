/*
 * Declares a type-level annotation that holds one enum class and is kept in class files but not at
 * runtime.
 */
package com.tormeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface EnumSource {
  Class<? extends Enum<?>> value();
}
