/*
 * Declares a final class with an empty body and no members.
 */
package com.tormeria;

public final class EmptyHolder7 {}
