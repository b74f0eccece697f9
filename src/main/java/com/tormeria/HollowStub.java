/*
 * Declares an empty final class with no declared fields, constructors or methods.
 */
package com.tormeria;

public final class HollowStub {
}
