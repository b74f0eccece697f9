package com.tormeria;

/**
 * Declares no members; only the implicit constructor and Object methods exist.
 */
public final class EmptyShell {
}
