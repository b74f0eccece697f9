/*
 * Declares an empty final class that has no declared members.
 */
package com.tormeria;

public final class PlaceholderOne5 {
}
