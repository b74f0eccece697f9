package com.tormeria;

/**
 * A part of the app that joins the user session: it loads its configs with the app's, logs in
 * after the user logs in and logs out with the user.
 */
public abstract class ModuleComponent extends BaseManager {

    public abstract Single2<Boolean> loadInitialConfigs();

    public abstract Single2<Boolean> loginIm();

    public abstract Single2<Boolean> logoutIm();
}
