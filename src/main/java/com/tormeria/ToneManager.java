/*
 * Process-wide singleton that keeps the tone list and the opened flag under the instance lock.
 * After each change that takes effect, it posts an event on the BaseManager bus. Events are posted
 * after the lock is released. tones stays null until the first replace or add, which is what
 * isSyncing reports.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's ringtone list as the app holds it, and whether music plays; every change is told on
 * the manager's bus.
 */
public final class ToneManager extends BaseManager {

    public static volatile ToneManager instance;

    @Nullable
    public List<SelectableToneBean> tones;
    public boolean opened;

    /**
     * This is double-checked locking; the volatile field publishes the fully built instance to
     * threads that skip the lock.
     */
    public static ToneManager getInstance() {
        if (instance == null) {
            synchronized (ToneManager.class) {
                if (instance == null) {
                    instance = new ToneManager();
                }
            }
        }
        return instance;
    }

    /**
     * True until a tone list has been loaded.
     */
    public synchronized boolean isSyncing() {
        return tones == null;
    }

    public synchronized List<SelectableToneBean> getToneList() {
        // Callers get a copy, so they can iterate it while the list held here changes.
        return tones == null ? Collections.emptyList() : new ArrayList<>(tones);
    }

    /**
     * The selected tone, or null when none is.
     */
    @Nullable
    public synchronized SelectableToneBean getCurrentTone() {
        // If several tones are marked default, the first one wins.
        if (tones != null) {
            for (SelectableToneBean tone : tones) {
                if (tone.isDefault()) {
                    return tone;
                }
            }
        }
        return null;
    }

    public void replaceToneList(List<SelectableToneBean> list) {
        synchronized (this) {
            tones = new ArrayList<>(list);
        }
        // The event carries the caller's list, not the copy stored here.
        getEventBus().post(new ToneSettedEvent(list));
    }

    public void addTone(SelectableToneBean tone) {
        synchronized (this) {
            if (tones == null) {
                tones = new ArrayList<>();
            }
            tones.add(tone);
        }
        getEventBus().post(new ToneAddedEvent(tone));
    }

    public void removeTone(long id) {
        if (remove(id)) {
            getEventBus().post(new ToneRemovedEvent(id));
        }
    }

    /**
     * Drops a tone the server has deleted.
     */
    public void deleteLocalTone(long id) {
        removeTone(id);
    }

    /**
     * Removes only the first tone with the id. It returns false when none matched or nothing is
     * loaded, and then no event is posted.
     */
    private synchronized boolean remove(long id) {
        if (tones != null) {
            for (int i = 0; i < tones.size(); i++) {
                if (tones.get(i).getId() == id) {
                    tones.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    public void setOpened(boolean opened) {
        synchronized (this) {
            // Setting the same value again does nothing and posts no event.
            if (this.opened == opened) {
                return;
            }
            this.opened = opened;
        }
        getEventBus().post(new ToneOpenedChangedEvent(opened));
    }
}
