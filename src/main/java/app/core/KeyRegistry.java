/*
 * Keeps an atomically replaced RegistrySnapshot. Lookups read the current snapshot without
 * locking. Each registration copies the snapshot into a builder, adds one entry and publishes a
 * new snapshot. getPrimitive wraps a key in LegacyKeyWrapper when no parser is registered for its
 * type, and otherwise uses the matching parser.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Holds the current registry snapshot; every registration replaces it with an extended copy. */
public final class KeyRegistry {

    /**
     * Replaced only inside the synchronized register methods, so readers never see a half-built
     * snapshot.
     */
    public final AtomicReference<RegistrySnapshot> registry;

    // Singleton
    public static final KeyRegistry instance = new KeyRegistry();

    public KeyRegistry() {
        // Starts with a snapshot made from an empty builder.
        registry = new AtomicReference<RegistrySnapshot>(new RegistrySnapshot(new RegistrySnapshot.Builder()));
    }

    public final unnamed.Primitive getPrimitive(Key protoKey)
            throws GeneralSecurityException {
        RegistrySnapshot registrySnapshot = registry.get();
        RegistrySnapshot.KeyId identifier = new RegistrySnapshot.KeyId(Key.class, protoKey.typeId);

        // The parser key combines the Key class with the key's typeId, so two keys with the same
        // typeId map to the same parser.
        if (!registrySnapshot.parsers.containsKey(identifier)) {
            // In this case, we should use the LegacyKeyWrapper
            try {
                return new LegacyKeyWrapper(protoKey);
            } catch (GeneralSecurityException e) {
                throw new KeyOperationException("Creating a LegacyProtoKey failed", e);
            }
        }

        // Reads the snapshot again, so a registration made after the first check is seen. If the
        // parser is now missing, the exception below is thrown.
        registrySnapshot = registry.get();
        identifier = new RegistrySnapshot.KeyId(Key.class, protoKey.typeId);
        HashMap<RegistrySnapshot.KeyId, KeyParser> parsers = registrySnapshot.parsers;
        if (!parsers.containsKey(identifier)) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + identifier + " available");
        }
        KeyParser parser = parsers.get(identifier);
        return parser.parse(protoKey);
    }

    /**
     * Synchronizing copy-and-set keeps concurrent registrations from overwriting each other's
     * additions.
     */
    public synchronized void registerKeyManager(KeyTemplateFactory factory) {
        final RegistrySnapshot.Builder builder = new RegistrySnapshot.Builder(registry.get());
        builder.registerKeyManager(factory);
        registry.set(new RegistrySnapshot(builder));
    }

    public synchronized void registerCatalogue(ModelLoaderFactoryEntry catalogue) {
        final RegistrySnapshot.Builder builder = new RegistrySnapshot.Builder(registry.get());
        builder.registerCatalogue(catalogue);
        registry.set(new RegistrySnapshot(builder));
    }

    public synchronized void registerPrimitiveWrapper(ValueListHolder wrapper) {
        final RegistrySnapshot.Builder builder = new RegistrySnapshot.Builder(registry.get());
        builder.registerPrimitiveWrapper(wrapper);
        registry.set(new RegistrySnapshot(builder));
    }

    public synchronized void registerKeyParser(KeyManagerEntry keyParserEntry) {
        final RegistrySnapshot.Builder builder = new RegistrySnapshot.Builder(registry.get());
        builder.registerKeyParser(keyParserEntry);
        registry.set(new RegistrySnapshot(builder));
    }
}
