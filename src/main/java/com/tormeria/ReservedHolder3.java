/*
 * An empty final class that declares no fields or methods.
 */
package com.tormeria;

public final class ReservedHolder3 {
}
