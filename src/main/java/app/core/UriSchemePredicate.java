/*
 * Predicate over Uri values that delegates to the intent sanitizer builder's helper with the
 * stored scheme; non-Uri input fails the cast.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemePredicate implements Predicate {
    public final String scheme;

    public UriSchemePredicate(String scheme) {
        this.scheme = scheme;
    }

    @Override 
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.c((Uri) obj, this.scheme);
    }
}
