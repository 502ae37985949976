/*
 * Consumer that passes each accepted string to IntentSanitizer.a. A non-string input fails the
 * cast.
 */
package app.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class SanitizedStringConsumer implements Consumer {
    @Override
    public final void accept(Object input) {
        IntentSanitizer.a((String) input);
    }
}
