/*
 * Declares an empty interface with no methods, marked with MarkerAnnotation.
 */
package com.tormeria;

@MarkerAnnotation
public interface MarkerInterface2 {
}
