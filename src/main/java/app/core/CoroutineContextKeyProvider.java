package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Supplies the coroutine context that the ticket screens' computations (barcode rendering) run in:
 * the default dispatcher.
 */
public final class CoroutineContextKeyProvider implements ContextProvider<CoroutineContext> {

    @Override
    public CoroutineContext get() {
        return Dispatchers.getDefault();
    }

    public static final class InstanceHolder {
        public static final CoroutineContextKeyProvider INSTANCE = new CoroutineContextKeyProvider();
    }
}
