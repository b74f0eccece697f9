package com.tormeria;

/**
 * Final class with no members; it holds no state.
 */
public final class EmptyMarker {}
