package com.tormeria;

/**
 * A step of ChatApp.onCfgSuccess: starts the call managers that hear the server's call and match
 * notices (nothing else registers them).
 */
public class LateInitializer {
    public static void init() {
        MoLiaoCallManager.getInstance().register();
        CallManager.getInstance().registerListeners();
        CallOrderManager.getInstance().registerListeners();
    }
}
