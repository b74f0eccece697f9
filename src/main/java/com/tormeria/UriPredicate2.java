/*
 * A Predicate on Uri values whose test defers to IntentSanitizer.Builder.l; and, or and negate are
 * built by PredicateCombinators.
 */
package com.tormeria;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate2 implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // An argument that is not a Uri fails this cast with ClassCastException.
        return IntentSanitizer.Builder.l((Uri) obj);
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
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }
}
