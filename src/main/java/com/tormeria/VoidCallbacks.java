/*
 * Adapts untyped bridge calls to ExtendedMethodHandler methods by casting the single argument to
 * Void or dropping it, and passes the callback through unchanged so the handler reports the
 * result.
 */
package com.tormeria;

/**
 * Static adapters that forward Void arguments to an ExtendedMethodHandler.
 */
public final class VoidCallbacks {

    /**
     * The cast accepts null but throws ClassCastException for any non-null argument.
     */
    public static void invokeFirst(
            WebViewBridge.ExtendedMethodHandler handler,
            Object p1,
            WebViewBridge.ResultCallback callback
    ) {
        handler.handleVoidToVoid((Void) p1, callback);
    }

    public static void invokeSecond(
            WebViewBridge.ExtendedMethodHandler handler,
            Object p2,
            WebViewBridge.ResultCallback callback
    ) {
        handler.handleVoidToObject((Void) p2, callback);
    }

    /**
     * p1 is ignored; the handler's no-argument method is called with the callback alone.
     */
    public static void invokeVoidOnly(
            WebViewBridge.ExtendedMethodHandler handler,
            Void p1,
            WebViewBridge.ResultCallback callback
    ) {
        handler.handleNoArg(callback);
    }

    public static void noOpVoid(
            WebViewBridge.ExtendedMethodHandler handler,
            Void p1,
            WebViewBridge.ResultCallback callback
    ) {
        // 不执行任何操作
    }
}
