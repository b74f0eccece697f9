package com.tormeria;

/**
 * Posted by a module that must end the session; code tells the reason.
 */
public final class ModuleForceLogoutEvent {
    public final int code;

    public ModuleForceLogoutEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
