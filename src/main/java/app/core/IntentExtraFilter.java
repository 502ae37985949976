/*
 * Predicate that hands each tested object to IntentSanitizer.Builder.l and returns its answer.
 */
package app.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentExtraFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.l(obj);
    }
}
