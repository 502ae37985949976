/*
 * Lazily resolves one process-wide ComponentProvider and forwards typed component lookups to it.
 * The provider comes from the application context when that implements ComponentProviderOwner,
 * otherwise from ComponentProviderFactory. It is cached in a static field so later calls skip the
 * lock.
 */
package app.core;

import android.content.Context;

public final class ComponentHolder {
    public static ComponentProvider cachedComponent;
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    public static ComponentHolder from(Context context) {
        return INSTANCE;
    }

    public final <T> T getComponent(Context context, Class<T> type) {
        return getSharedComponent(context).getComponent(context, type);
    }

    public static final ComponentProvider getSharedComponent(Context context) {
        ComponentProvider provider = ComponentHolder.cachedComponent;
        if (provider == null) {
            synchronized (INSTANCE) {
                // Re-read under the lock so that threads racing past the first null check build
                // only one provider.
                provider = ComponentHolder.cachedComponent;
                if (provider == null) {
                    Context applicationContext = context.getApplicationContext();
                    ComponentProviderOwner owner = null;
                    if (applicationContext instanceof ComponentProviderOwner) {
                        owner = (ComponentProviderOwner)applicationContext;
                    }
                    provider = owner == null ? ComponentProviderFactory.create(context) : owner.getComponentProvider();
                    ComponentHolder.cachedComponent = provider;
                }
            }
        }
        return provider;
    }
}
