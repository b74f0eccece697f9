/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.tormeria;

public class Placeholder2 {
}
