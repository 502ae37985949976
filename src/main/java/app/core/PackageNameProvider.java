/*
 * Factory that reads the application package name from the provider's context on each get call,
 * throwing NullPointerException instead of returning null.
 */
package app.core;

import android.content.Context;

public final class PackageNameProvider implements Factory {
    public final ContextProvider<Context> contextProvider;

    public PackageNameProvider(ContextProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {

        Context c = this.contextProvider.get();
        String packageName = c.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }
}
