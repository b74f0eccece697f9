package com.tormeria;

import java.util.ArrayList;
import java.util.List;

/**
 * Told of every touch the user makes in the app (Activity.onUserInteraction); passes each one on
 * to its listeners.
 */
public abstract class InteractionWatcher {
    public final List<Runnable> listeners = new ArrayList<>();

    public abstract void refresh();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
