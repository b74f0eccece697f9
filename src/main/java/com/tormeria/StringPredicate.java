/*
 * A Predicate whose test casts the value to String and returns IntentSanitizer.Builder.b for it;
 * and, negate and or build combined predicates through PredicateCombinators.
 */
package com.tormeria;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {

    @Override
    public final boolean test(Object value) {
        // A non-String value throws ClassCastException at this cast.
        return IntentSanitizer.Builder.b((String) value);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateCombinators.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateCombinators.or(this, other);
    }
}
