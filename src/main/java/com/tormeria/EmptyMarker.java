/*
 * Final class with no members, so it holds no state and has no behaviour.
 */
package com.tormeria;

public final class EmptyMarker {
}
