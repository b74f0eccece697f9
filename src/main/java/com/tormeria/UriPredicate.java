/*
 * Adapts a fixed expected string into an androidx Predicate over Uri values: test casts its
 * argument to Uri and passes it, with expected, to IntentSanitizer.Builder.d. The and, negate and
 * or combinators are built by PredicateCombinators.
 */
package com.tormeria;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {

    public final String expected;

    public UriPredicate(String expected) {
        this.expected = expected;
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

    @Override
    public final boolean test(Object o) {
        // An argument that is not a Uri fails here with ClassCastException.
        return IntentSanitizer.Builder.d(expected, (Uri) o);
    }
}
