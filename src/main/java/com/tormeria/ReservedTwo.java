/*
 * Another empty final class; it has no members to use.
 */
package com.tormeria;

public final class ReservedTwo {
}
