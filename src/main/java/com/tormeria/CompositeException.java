/*
 * Bundles several throwables into one runtime exception whose message gives their count and whose
 * cause is the first element. Null elements are replaced by a NullPointerException in the stored
 * list, and every element after the first is added as suppressed. Because the iterable is walked
 * three times, it must give the same elements on each pass.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Carries several errors that happened together; the first one is the cause.
 */
public class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        // A null array becomes an empty list, giving the message "0 exceptions occurred. " and a
        // null cause.
        this(errors == null ? Collections.<Throwable>emptyList() : Arrays.asList(errors));
    }

    public CompositeException(Iterable<? extends Throwable> errors) {
        // For (a, null, c) the message is "3 exceptions occurred. " and the cause is a. The stored
        // list is [a, NPE, c], and the NPE and c become suppressed.
        super(message(errors), first(errors));
        List<Throwable> list = new ArrayList<>();
        if (errors != null) {
            for (Throwable t : errors) {
                list.add(t != null ? t : new NullPointerException("Throwable was null!"));
            }
        }
        this.exceptions = Collections.unmodifiableList(list);
        for (int i = 1; i < list.size(); i++) {
            addSuppressed(list.get(i));
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    public int size() {
        return exceptions.size();
    }

    /**
     * Also counts null elements, so the number matches the size of the stored list.
     */
    private static String message(Iterable<? extends Throwable> errors) {
        int n = 0;
        if (errors != null) {
            for (Throwable ignored : errors) {
                n++;
            }
        }
        return n + " exceptions occurred. ";
    }

    /**
     * Returns the first element even when it is null, so the cause can be null.
     */
    private static Throwable first(Iterable<? extends Throwable> errors) {
        if (errors != null) {
            for (Throwable t : errors) {
                return t;
            }
        }
        return null;
    }
}
