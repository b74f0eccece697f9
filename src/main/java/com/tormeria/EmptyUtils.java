/*
 * Final class that declares no members, so it carries no state or behaviour.
 */
package com.tormeria;

public final class EmptyUtils {
}
