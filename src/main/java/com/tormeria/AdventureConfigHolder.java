package com.tormeria;

/**
 * Event bus of the adventure (dare) config; GiftManager listens on it for
 * AdventureConfigChangedEvent.
 */
public class AdventureConfigHolder extends ObservableSubclassHolder {
    public static volatile AdventureConfigHolder instance;

    public static AdventureConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdventureConfigHolder.class) {
                if (instance == null) {
                    instance = new AdventureConfigHolder();
                }
            }
        }
        return instance;
    }
}
