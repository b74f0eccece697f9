/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.tormeria;

public final class SpareHolder {
}
