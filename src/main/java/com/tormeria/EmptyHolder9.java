/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.tormeria;

public final class EmptyHolder9 {

}
