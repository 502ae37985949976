/*
 * Creates the stream cipher for an AEAD construction as a KeyedStreamCipher over the given key,
 * starting at the given counter.
 */
package app.core;

import java.security.InvalidKeyException;

public final class KeyStreamFactory extends StreamCipherAeadBase {
    @Override
    public final StreamCipherCore newCipher(int counter, byte[] key) throws InvalidKeyException {
        return new KeyedStreamCipher(key, counter);
    }

    protected KeyStreamFactory() {
        super(null);
    }
}
