package com.tormeria;

/**
 * Final class with no fields, constructors or methods declared.
 */
public final class EmptyHolder7 {}
