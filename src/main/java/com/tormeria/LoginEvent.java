package com.tormeria;

/**
 * Posted when a login has completed; code tells how the user logged in (see
 * {@link UserSessionManager2#loginCode}).
 */
public final class LoginEvent {
    public final int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
