/*
 * Predicate over ClipData: test casts each object and returns IntentSanitizer.Builder.q for it, so
 * a non-ClipData argument throws ClassCastException; and, or and negate build combined predicates
 * through PredicateCombinators.
 */
package com.tormeria;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataFilter implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object pair) {
        return IntentSanitizer.Builder.q((ClipData) pair);
    }
}
