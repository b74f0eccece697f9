/*
 * Method marker annotation; SOURCE retention drops it at compile time, so reflection never sees
 * it.
 */
package com.tormeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface OptimizedMethod {

}
