/*
 * Empty final class with no state or behaviour.
 */
package com.tormeria;

public final class ReservedMarker {
}
