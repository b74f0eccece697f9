/*
 * Declares a final class whose body is empty of members.
 */
package com.tormeria;

public final class EmptyHolderThree2 {}
