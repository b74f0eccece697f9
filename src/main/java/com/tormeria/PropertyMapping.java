/*
 * Runtime-retained meta-annotation, placed only on annotation types, that pairs a class with a
 * list of property names.
 */
package com.tormeria;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyMapping {

    Class<?> clazz();

    String[] props();
}
