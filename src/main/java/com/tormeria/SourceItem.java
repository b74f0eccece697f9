package com.tormeria;

/**
 * The type of an element of {@link SharedState#itemsOne}.
 * No code reads or writes its members, so it declares none.
 */
public final class SourceItem {
}
