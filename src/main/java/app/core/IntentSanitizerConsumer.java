package app.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

/**
 * Consumer that casts each value to String and passes it to IntentSanitizer.b; a non-String value
 * throws.
 */
public final class IntentSanitizerConsumer<T> implements Consumer<T> {
    @Override
    public final void accept(T t) {
        String action = (String) t;
        IntentSanitizer.b(action);
    }
}
