/*
 * Interface with no members, so an implementing class has nothing to implement.
 */
package com.tormeria;

public interface Marker3 {
}
