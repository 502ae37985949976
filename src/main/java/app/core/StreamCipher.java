/*
 * Wraps file streams for encryption on write and decryption on read, each keyed by a per-file
 * secret. Only wrapping for writing declares checked exceptions.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface StreamCipher {
    OutputStream wrapEncryptingStream(FileOutputStream rawStream, byte[] fileSecret)
            throws IOException, GeneralSecurityException;

    InputStream wrapDecryptingStream(InputStream encryptedStream, byte[] fileSecret);
}
