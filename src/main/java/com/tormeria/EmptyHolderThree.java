/*
 * A final class that declares no members and holds no state.
 */
package com.tormeria;

public final class EmptyHolderThree {
}
