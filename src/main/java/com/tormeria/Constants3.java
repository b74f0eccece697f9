/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.tormeria;

public final class Constants3 {
}
