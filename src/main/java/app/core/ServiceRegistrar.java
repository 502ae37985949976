/*
 * When the class loads, the static block registers a crypto wrapper and two key managers with
 * KeysetRegistry. A GeneralSecurityException from that registration becomes an
 * ExceptionInInitializerError, so the class then fails to initialize.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class ServiceRegistrar {
    static {
        new PrimaryKeyManager();
        new SecondaryKeyManager();
        final int config_NAME_FIELD_NUMBER = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            // never taken; lets the checked exception below be caught
            if (false) {
                throw (GeneralSecurityException) null;
            }
            ServiceRegistrar.registerDefaults();
        }
        catch (final GeneralSecurityException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * The wrapper is always registered, but the key managers only when CryptoPolicy.isRestricted
     * returns false.
     */
    public static void registerDefaults() {
        KeysetRegistry.registerWrapper(CryptoWrapper.instance);
        if (CryptoPolicy.isRestricted()) {
            return;
        }
        KeysetRegistry.registerKeyManager(new PrimaryKeyManager(), true);
        KeysetRegistry.registerKeyManager(new SecondaryKeyManager(), true);
    }
}
