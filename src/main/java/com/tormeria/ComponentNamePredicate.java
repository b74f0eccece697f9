/*
 * Wraps a stored name as an androidx Predicate. test casts its argument to ComponentName and
 * passes both to IntentSanitizer.Builder.c, while and, or and negate build combined predicates
 * through PredicateCombinators.
 */
package com.tormeria;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    public final String allowedName;

    public ComponentNamePredicate(String allowedName) {
        this.allowedName = allowedName;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a ComponentName fails the cast with ClassCastException.
        return IntentSanitizer.Builder.c(this.allowedName, (ComponentName) obj);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }
}
