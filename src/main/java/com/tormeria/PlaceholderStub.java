/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.tormeria;

public final class PlaceholderStub {}
