/*
 * Declares an empty, non-final class with no fields or methods.
 */
package com.tormeria;

public class MarkerF8 {
}
