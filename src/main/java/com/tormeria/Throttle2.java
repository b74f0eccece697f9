/*
 * Documented marker annotation for constructors and methods; with no Retention given, Java keeps
 * it in class files only.
 */
package com.tormeria;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface Throttle2 {}
