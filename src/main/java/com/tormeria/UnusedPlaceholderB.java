/*
 * Empty final class that declares no fields, constructors or methods of its own.
 */
package com.tormeria;

public final class UnusedPlaceholderB {
}
