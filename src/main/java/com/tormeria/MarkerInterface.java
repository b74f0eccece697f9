/*
 * Declares an empty interface, annotated with NonnullByDefault, that has no members.
 */
package com.tormeria;

@NonnullByDefault
public interface MarkerInterface {
}
