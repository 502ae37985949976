/*
 * Supplies a Boolean on demand; NullBooleanProvider.INSTANCE is a shared provider whose get always
 * returns null.
 */
package app.core;

public interface BooleanProvider {
    Boolean get();

    final class NullBooleanProvider implements BooleanProvider {
        public static final NullBooleanProvider INSTANCE = new NullBooleanProvider();

        @Override
        public final Boolean get() {
            return null;
        }
    }
}
