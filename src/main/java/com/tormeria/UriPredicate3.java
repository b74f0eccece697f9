/*
 * Predicate that casts its argument to Uri and returns the result of IntentSanitizer.Builder.n for
 * that Uri and the stored scheme; and, or and negate delegate to PredicateDefaults.
 */
package com.tormeria;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate3 implements Predicate {
    public final String expectedScheme;
    public UriPredicate3(String expectedScheme) {
        this.expectedScheme = expectedScheme;
    }
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }
    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }
    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
    @Override
    public final boolean test(Object uri) {
        // An argument that is not a Uri fails here with ClassCastException.
        return IntentSanitizer.Builder.n(expectedScheme, (Uri) uri);
    }
}
