package com.tormeria;

/**
 * Reports the result of the TUIKit logout to the waiting Single in the same way as {@link ImLoginCallback}: true on
 * success, an ImException with the IM error code on failure.
 */
public final class ImLogoutCallback extends ImLoginCallback {

    public ImLogoutCallback(ImSessionManager manager, SingleEmitter<Boolean> emitter) {
        super(manager, emitter);
    }
}
