package com.tormeria;

/**
 * Rethrows the errors that must never be swallowed by an operator.
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static RuntimeException propagate(Throwable t) {
        throw ExceptionUtil.wrapOrThrow(t);
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
