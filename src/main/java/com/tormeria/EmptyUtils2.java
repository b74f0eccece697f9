/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.tormeria;

public final class EmptyUtils2 {
}
