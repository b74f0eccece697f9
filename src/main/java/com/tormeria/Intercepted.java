/*
 * Declares marker annotations that are recorded in class files but not kept for runtime
 * reflection: Intercepted for types, plus the nested Exclude and NoIntercept.
 */
package com.tormeria;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Intercepted {
    @Target({ElementType.TYPE, ElementType.METHOD})
    @Retention(RetentionPolicy.CLASS)
    @interface Exclude {
        // Lists annotation types and defaults to none.
        Class<? extends Annotation>[] exclude() default {};
    }

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.CLASS)
    @interface NoIntercept {}
}
