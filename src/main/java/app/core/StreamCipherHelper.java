/*
 * Stream cipher that delegates to a set of cipher primitives. Construction throws
 * GeneralSecurityException unless the set has a primary entry, which the encrypting wrapper
 * depends on.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public final class StreamCipherHelper implements StreamCipher {
    public final CipherPrimitiveSet<StreamCipher> primitiveSet;

    public StreamCipherHelper(CipherPrimitiveSet<StreamCipher> primitiveSet) throws GeneralSecurityException {
        if (primitiveSet.primary == null) {
            throw new GeneralSecurityException("Missing primary primitive.");
        }
        this.primitiveSet = primitiveSet;
    }

    // Encryption always uses the primary primitive; decryption tries the whole set.
    @Override
    public final OutputStream wrapEncryptingStream(FileOutputStream ciphertextDestination, byte[] associatedData) throws IOException, GeneralSecurityException {
        return ((StreamCipher) primitiveSet.primary.primitive).wrapEncryptingStream(ciphertextDestination, associatedData);
    }

    @Override
    public final InputStream wrapDecryptingStream(InputStream ciphertextDestination, byte[] associatedData) {
        // The decrypting stream receives the full set and the associated data; no primitive is
        // chosen here.
        return new DecryptingInputStream(primitiveSet, ciphertextDestination, associatedData);
    }
}
