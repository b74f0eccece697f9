package com.tormeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a class is written to and read from JSON: the name written under typeKey, the order of its
 * fields, and, on a base class, the subclasses that typeKey selects between.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonType {

    String typeName() default "";

    String[] orders() default {};

    Class<?>[] seeAlso() default {};

    String typeKey() default "";
}
