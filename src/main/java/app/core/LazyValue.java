package app.core;

public interface LazyValue<T> {
    /**
     * Returns whether the value has been initialized.
     */
    public abstract boolean isInitialized();

    /**
     * Returns the value.
     */
    public abstract T getValue();
}
