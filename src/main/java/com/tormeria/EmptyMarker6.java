/*
 * Final class with no members beyond the implicit public no-argument constructor.
 */
package com.tormeria;

public final class EmptyMarker6 {}
