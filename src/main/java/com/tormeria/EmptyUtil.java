/*
 * Contains only an empty final class, without fields or methods.
 */
package com.tormeria;

public final class EmptyUtil {
}
