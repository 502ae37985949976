/*
 * Stateless shared handler whose provide ignores its input and always returns null.
 */
package app.core;

public final class NullResultProvider implements Handler2 {
    public static final NullResultProvider instance = new NullResultProvider();

    @Override 
    public final Object provide(Input input) {
        DefaultValue value = Defaults.value;
        return null;
    }
}
