/*
 * Declares an empty final class with no members.
 */
package com.tormeria;

public final class UtilityHolder {
}
