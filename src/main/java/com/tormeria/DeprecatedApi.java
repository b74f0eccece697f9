package com.tormeria;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API kept for old callers; value says what to use instead.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DeprecatedApi {

    String value();
}
