/*
 * Lets an implementing type hand its FunctionDelegate to callers.
 */
package com.tormeria;

@SinceVersion(version = "1.4")
public interface HasFunctionDelegate {

    FunctionDelegate<?> getFunctionDelegate();
}
