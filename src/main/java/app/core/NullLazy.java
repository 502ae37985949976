package app.core;

import java.io.Serializable;

/**
 * Lazy value that always reports itself as initialized and always yields null. toString therefore
 * returns the text "null".
 */
public final class NullLazy<T> implements LazyValue<T>, Serializable
{

    public final T defaultValue = null;

    @Override
    public final T getValue()
    {
        return defaultValue;
    }

    @Override
    public final boolean isInitialized()
    {
        return true;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(defaultValue);
    }

}
