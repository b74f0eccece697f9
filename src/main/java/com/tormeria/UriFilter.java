/*
 * Uri predicate whose test result comes only from IntentSanitizer.Builder.m. and, negate and or
 * just call the Predicate interface defaults.
 */
package com.tormeria;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriFilter implements Predicate<Uri> {

    public UriFilter() {
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Uri uri) {
        return IntentSanitizer.Builder.m(uri);
    }
}
