/*
 * Final class with no members; carries no state or behaviour.
 */
package com.tormeria;

public final class ReservedHolder {
}
