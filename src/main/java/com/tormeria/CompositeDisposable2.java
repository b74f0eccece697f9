/*
 * Keeps a set of disposables under this object's lock and disposes them together. The volatile
 * disposed flag is checked once without the lock as a fast path, then again inside it. Adding
 * after dispose() disposes the newcomer at once and returns false. clear() empties the set but
 * stays open, while dispose() empties it for good. The contained disposables are always disposed
 * after the lock is left, through the static dispose(Set), which finishes the whole set before it
 * throws any collected error.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A set of disposables disposed together; after {@link #dispose()} every added one is disposed
 * at once.
 */
public class CompositeDisposable2 implements Disposable3, DisposableContainer {

    /**
     * Created on the first add, and set to null again by clear() and dispose(); it is only read or
     * changed while holding this object's lock.
     */
    Set<Disposable2> resources;

    /**
     * Volatile so the unlocked checks see a dispose() made on another thread; once true it never
     * goes back to false.
     */
    volatile boolean disposed;

    public CompositeDisposable2() {
    }

    /**
     * Keeps the given order through the LinkedHashSet; an element added twice is stored once.
     */
    public CompositeDisposable2(Disposable2... disposables) {
        resources = new LinkedHashSet<>();
        for (Disposable2 d : disposables) {
            resources.add(ObjectHelper.requireNonNull(d, "A Disposable in the disposables array is null"));
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        // The set is taken out under the lock and disposed after the lock is released, so dispose
        // calls into the elements never run while the lock is held.
        Set<Disposable2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set before the set is detached, so a concurrent add() that reaches the locked check
            // sees true and disposes its own item instead of storing it.
            disposed = true;
            set = resources;
            resources = null;
        }
        dispose(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Returns true when d was stored. Once this composite is disposed, d is disposed right away
     * and false is returned.
     */
    @Override
    public boolean add(Disposable2 d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    Set<Disposable2> set = resources;
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Either stores all of ds and returns true, or, when this composite is disposed, disposes each
     * of them and returns false.
     */
    public boolean addAll(Disposable2... ds) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    Set<Disposable2> set = resources;
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        resources = set;
                    }
                    for (Disposable2 d : ds) {
                        set.add(ObjectHelper.requireNonNull(d, "d is null"));
                    }
                    return true;
                }
            }
        }
        for (Disposable2 d : ds) {
            d.dispose();
        }
        return false;
    }

    /**
     * Only a disposable that was actually found in the set is disposed; anything else is left
     * untouched.
     */
    @Override
    public boolean remove(Disposable2 d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Detaches d without disposing it. Returns false when this composite is disposed, when nothing
     * was added yet, or when d is not in the set.
     */
    @Override
    public boolean delete(Disposable2 d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            Set<Disposable2> set = resources;
            return set != null && set.remove(d);
        }
    }

    /** Disposes the contained disposables but keeps accepting new ones. */
    public void clear() {
        if (disposed) {
            return;
        }
        Set<Disposable2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = resources;
            // disposed stays false, so a later add() starts a new set.
            resources = null;
        }
        dispose(set);
    }

    /**
     * Counts the currently held disposables; gives 0 once disposed or when nothing was added.
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            Set<Disposable2> set = resources;
            return set != null ? set.size() : 0;
        }
    }

    /**
     * Each element is disposed even if an earlier one throws. Errors that pass throwIfFatal are
     * collected; a single error is rethrown through wrapOrThrow, and two or more, say from 2 of 5
     * elements, are thrown together as one CompositeException.
     */
    static void dispose(Set<Disposable2> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable2 d : set) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionUtil.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
