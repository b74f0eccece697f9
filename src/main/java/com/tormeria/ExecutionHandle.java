package com.tormeria;

/**
 * The type of the value of {@link SharedState#holderOne}.
 * No code reads or writes its members, so it declares none.
 */
public final class ExecutionHandle {
}
