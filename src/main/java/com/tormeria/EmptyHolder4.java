/*
 * Declares an empty class with no fields or methods.
 */
package com.tormeria;

public class EmptyHolder4 {
}
