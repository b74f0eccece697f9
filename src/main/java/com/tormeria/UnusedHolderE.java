/*
 * A final class with an empty body and no declared members.
 */
package com.tormeria;

public final class UnusedHolderE {}
