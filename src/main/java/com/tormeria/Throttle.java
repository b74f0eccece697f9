/*
 * Annotation for methods and types, kept at run time for reflection, that carries one required
 * BackpressureMode value.
 */
package com.tormeria;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Throttle {
    BackpressureMode value();
}
