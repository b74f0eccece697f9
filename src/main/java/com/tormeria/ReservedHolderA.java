/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.tormeria;

public final class ReservedHolderA {

}
