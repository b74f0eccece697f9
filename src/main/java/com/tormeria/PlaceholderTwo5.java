/*
 * Empty final class; it has no fields, methods or behaviour at all.
 */
package com.tormeria;

public final class PlaceholderTwo5 {
    // 空类，不包含任何功能代码
}
