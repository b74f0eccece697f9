/*
 * Shares one lazily created instance, without synchronization, whose refresh simply notifies
 * InteractionWatcher's listeners.
 */
package com.tormeria;

public class SingletonTaskRunner extends InteractionWatcher {
    public static SingletonTaskRunner instance;

    public static SingletonTaskRunner getInstance() {
        if (instance == null) {
            instance = new SingletonTaskRunner();
        }
        return instance;
    }

    @Override
    public void refresh() {
        this.notifyListeners();
    }
}
