/*
 * Empty final class declaring no members, so it has no state or behavior.
 */
package com.tormeria;

public final class ReservedHolderB {

}
