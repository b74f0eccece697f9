package com.tormeria;

/**
 * Declares an empty final class holding no members.
 */
public final class Spacer {
}
