/*
 * Empty marker interface that declares no methods of its own.
 */
package com.tormeria;

public interface Marker2 {
}
