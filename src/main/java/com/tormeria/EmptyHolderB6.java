/*
 * Declares an empty final class with no fields or methods; it cannot be subclassed.
 */
package com.tormeria;

public final class EmptyHolderB6 {
}
