/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.tormeria;

public final class PlaceholderHolder3 {}
