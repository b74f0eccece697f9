/*
 * Declares an element-free annotation; with default retention it is not visible at runtime.
 */
package com.tormeria;

public @interface MarkerAnnotation {
}
