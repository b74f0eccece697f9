/*
 * Declares a final class with no members, so it has no behaviour.
 */
package com.tormeria;

public final class EmptyHolderD2 {
}
