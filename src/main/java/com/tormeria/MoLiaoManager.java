package com.tormeria;

/**
 * {@link ApiManager} under the name the screens use: the one instance of it.
 */
public class MoLiaoManager extends ApiManager {

    public static MoLiaoManager getInstance() {
        return (MoLiaoManager) ApiManager.getInstance();
    }

    public EventBus eventBus() {
        return getEventBus();
    }
}
