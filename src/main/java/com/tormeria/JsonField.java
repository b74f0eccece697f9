package com.tormeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter left out of writing (serialize = false) or a setter left out of reading
 * (deserialize = false).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface JsonField {

    boolean serialize() default true;

    boolean deserialize() default true;
}
