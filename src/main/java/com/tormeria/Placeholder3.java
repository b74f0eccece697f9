/*
 * Declares an empty final class with no members or behaviour.
 */
package com.tormeria;

public final class Placeholder3 {
}
