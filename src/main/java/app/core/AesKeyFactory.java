/*
 * Factory whose create method wraps the given key bytes and key type in a new AesCipher on each
 * call.
 */
package app.core;

import java.security.InvalidKeyException;

public final class AesKeyFactory extends CipherFactory {
    protected AesKeyFactory() {
        super(null);
    }

    @Override
    public final CipherPrimitive create(int keyType, byte[] keyBytes) throws InvalidKeyException {
        return new AesCipher(keyBytes, keyType);
    }
}
