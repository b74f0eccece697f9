package com.tormeria;

/**
 * This class has no members and offers nothing to call.
 */
public final class PlaceholderStub2 {}
