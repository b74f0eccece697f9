/*
 * Empty final class with no members; nothing in it runs.
 */
package com.tormeria;

public final class ExtraStub {
}
