package com.tormeria;

/**
 * A final class with no members: no state, no behaviour, no subclasses.
 */
public final class EmptyMarker {
}
