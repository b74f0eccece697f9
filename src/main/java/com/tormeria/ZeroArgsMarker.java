package com.tormeria;

/**
 * Empty final class; it declares no fields, constructors or methods.
 */
public final class ZeroArgsMarker {

}
