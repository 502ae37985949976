package app.core;

import java.util.Set;

/**
 * Builds the shop's exception handling UI component from the DI set of exception UI handlers.
 */
public final class ExceptionHandlersProvider implements Provider<LazySortedHandlers> {
    private final javax.inject.Provider<Set<ExceptionUiHandler>> handlers;

    public ExceptionHandlersProvider(javax.inject.Provider<Set<ExceptionUiHandler>> handlers) {
        this.handlers = handlers;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public LazySortedHandlers get() {
        return new LazySortedHandlers((javax.inject.Provider) handlers);
    }
}
