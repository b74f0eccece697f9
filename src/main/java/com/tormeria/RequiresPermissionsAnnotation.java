/*
 * A method annotation that carries permission strings. It is kept in class files but cannot be
 * read through reflection at runtime.
 */
package com.tormeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@Deprecated
public @interface RequiresPermissionsAnnotation {
    String[] value();
}
