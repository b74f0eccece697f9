/*
 * Adapts IntentSanitizer.Builder.o to an androidx Predicate of Object: test delegates to it, and
 * and, or and negate are built by PredicateCombinators with this instance as one operand.
 */
package com.tormeria;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ObjectPredicate implements Predicate<Object> {

    @Override // androidx.core.util.Predicate
    public Predicate<Object> and(Predicate<? super Object> predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate<Object> negate() {
        return PredicateCombinators.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate<Object> or(Predicate<? super Object> predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object t) {
        return IntentSanitizer.Builder.o(t);
    }
}
