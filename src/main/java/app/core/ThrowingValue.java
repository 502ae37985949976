package app.core;

/**
 * A {@link ValueProvider} that throws when asked for its value.
 */
public final class ThrowingValue implements ValueProvider<Object> {
    public final String message;

    public ThrowingValue(String message) {
        this.message = message;
    }

    @Override
    public final Object get() {
        // Every call throws, with message passed on unchanged.
        throw new ProviderException(message);
    }
}
