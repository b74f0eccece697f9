package com.tormeria;

/**
 * Empty final class that declares no fields or methods.
 */
public final class Placeholder7 {
}
