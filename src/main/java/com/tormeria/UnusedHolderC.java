/*
 * Final class with no fields or methods; it carries no state or behavior.
 */
package com.tormeria;

public final class UnusedHolderC {
}
