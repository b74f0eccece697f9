/*
 * Empty final class declaring no fields, methods or constructors.
 */
package com.tormeria;

public final class AutoGreetStub {

}
