/*
 * Enum of six constants with no fields, methods or constructors.
 */
package com.tormeria;

public enum BackpressureMode {
    
    PASS_THROUGH,

    FULL,
    

    SPECIAL,
    

    UNBOUNDED_IN,
    

    ERROR,
    
    
    NONE;

}
