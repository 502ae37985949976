/*
 * Holds a map from extension keys to ProtoMessage extensions and supplies one shared registry.
 * getInstance fills the volatile defaultInstance once, using double-checked locking. It takes the
 * result of a static getEmptyRegistry method on RegistryClassHolder.registryClass when that call
 * succeeds, and EMPTY otherwise. ExtensionKey matches its containing type by reference plus a
 * field number.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Container which stores extensions of
 * {@link ProtoMessage} protocol messages.
 */
public final class ProtoExtensionRegistry {


    /**
     * An empty registry, used when no other registry can be obtained.
     */
    public static final ProtoExtensionRegistry EMPTY;
    static {
        EMPTY = new ProtoExtensionRegistry(0);
    }

    public ProtoExtensionRegistry() {
        extensions = new HashMap<>();
    }

    public ProtoExtensionRegistry(int ignored) {
        extensions = Collections.emptyMap();
    }

    /**
     * Returns the shared registry. It is obtained reflectively via "getEmptyRegistry" from
     * {@link RegistryClassHolder#registryClass} if available, else {@link #EMPTY} is used.
     */
    public static ProtoExtensionRegistry getInstance() {
        // The volatile field is read once into a local, so after initialization each call costs
        // one read and no lock.
        ProtoExtensionRegistry local = defaultInstance;
        if (local == null)
            synchronized (ProtoExtensionRegistry.class) {
                // It is read again under the lock because another thread may have set it between
                // the first check and entering the block.
                local = defaultInstance;
                if (local == null) {
                    Class<?> registryClass = RegistryClassHolder.registryClass;
                    if (registryClass != null) {
                        try {
                            // Any exception from the reflective call leaves local null, which
                            // falls through to EMPTY below.
                            local = (ProtoExtensionRegistry) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                        }
                    }
                    if (local == null)
                        local = EMPTY;
                    // Published only after local is fully chosen; being volatile, it makes the
                    // finished registry visible to threads on the unlocked path.
                    defaultInstance = local;
                }
            }
        return local;
    }

    public final Map<ExtensionKey, ProtoMessage.Extension<?, ?>> extensions;

    public static volatile ProtoExtensionRegistry defaultInstance;

    public static final class ExtensionKey {

        public ExtensionKey(Object containingType, int number) {
            this.containingType = containingType;
            this.number = number;
        }

        public final Object containingType;
        public final int number;

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey))
                return false;
            ExtensionKey other = (ExtensionKey)obj;
            return containingType == other.containingType && number == other.number;
        }

        @Override
        public final int hashCode() {
            // The identity hash matches the reference comparison in equals, so keys that are equal
            // always hash alike.
            return System.identityHashCode(containingType) * 65535 + number;
        }
    }
}
