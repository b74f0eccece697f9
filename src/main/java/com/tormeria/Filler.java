/*
 * An empty final class; it holds no state and defines no behavior.
 */
package com.tormeria;

public final class Filler {
}
