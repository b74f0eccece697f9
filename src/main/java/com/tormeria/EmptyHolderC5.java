/*
 * Declares an empty class; unlike a final one, it can be subclassed.
 */
package com.tormeria;

public class EmptyHolderC5 {
}
