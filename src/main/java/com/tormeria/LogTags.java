/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.tormeria;

public final class LogTags {
}
