/*
 * Exposes one KeyTypeHandler as a registry container. Supported primitives are the keys of its
 * primitiveFactories map, and each key-manager request wraps the handler with a primitive class,
 * using the handler's firstPrimitiveClass for the untyped request.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveWrapperFactory implements PrimitiveRegistry.KeyManagerContainer {
    public PrimitiveWrapperFactory(KeyTypeHandler keyset) {
        this.keyset = keyset;
    }

    @Override
    public final Class<?> getImplementingClass() {
        return this.keyset.getClass();
    }

    @Override
    public final Set<Class<?>> supportedPrimitives() {
        return this.keyset.primitiveFactories.keySet();
    }

    @Override
    public final KeyManagerWrapper getKeyManager(Class primitiveClass) throws GeneralSecurityException {
        try {
            KeyTypeHandler handler = this.keyset;
            return new KeyManagerWrapper<>(handler, primitiveClass);
        }
        catch(IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final KeyManagerWrapper untypedKeyManager() {
        KeyTypeHandler handler = this.keyset;
        return new KeyManagerWrapper<>(handler, handler.firstPrimitiveClass);
    }

    public final KeyTypeHandler keyset;
}
