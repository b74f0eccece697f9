/*
 * Enum of five constants, MISSING, ERROR, BUFFER, DROP and LATEST, with no fields.
 */
package com.tormeria;

public enum  OverflowPolicy {
    MISSING,
    ERROR,
    BUFFER,
     DROP,
     LATEST;

    OverflowPolicy() {
    }

}
