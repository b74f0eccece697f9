/*
 * Five constants with no fields or behaviour; their meaning comes from the code that checks them.
 */
package com.tormeria;

public enum OverflowStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
