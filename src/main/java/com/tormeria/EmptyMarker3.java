/*
 * Declares a marker interface with no methods to implement.
 */
package com.tormeria;

public interface EmptyMarker3 {
}
