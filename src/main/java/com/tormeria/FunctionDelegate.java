package com.tormeria;

/**
 * The delegate a HasFunctionDelegate exposes; T is the type it works for.
 */
public interface FunctionDelegate<T> {
}
