/*
 * Singleton visibility kind named protected_static. Its display name is protected followed by a
 * marker comment, and it unwraps to the plain Protected kind.
 */
package app.core;

public final class ProtectedStaticModifier extends VisibilityKind {
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier();

    public ProtectedStaticModifier() {
        super("protected_static", true);
    }

    @Override
    public final String getName() {
        return "protected/*protected static*/";
    }

    @Override
    public final VisibilityKind unwrap() {
        return VisibilityOrders.Protected.INSTANCE;
    }
}
