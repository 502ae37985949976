/*
 * Implements a BinaryCipher that, on every encrypt call, creates a new key from the key template
 * through KeyRegistry, seals the key's serialized bytes with dataCipher, and encrypts the payload
 * with the primitive built from those bytes. decrypt reads the same layout back in the same order:
 * unseal the key, rebuild the primitive, decrypt the rest.
 */
package app.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Envelope encryption: a fresh key is created for each message, encrypted with the wrapped cipher
 * and written length-prefixed in front of the data ciphertext.
 */
public final class HybridAeadCipher implements BinaryCipher {

    /**
     * Used as associated data both when sealing and when unsealing the key, so both sides must
     * keep passing the same empty array.
     */
    public static final byte[] EMPTY = new byte[0];
    public final KeyTemplate keyTemplate;
    public final BinaryCipher dataCipher;

    public HybridAeadCipher(KeyTemplate keyTemplate, BinaryCipher dataCipher) {
        this.keyTemplate = keyTemplate;
        this.dataCipher = dataCipher;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        ProtoMessage keyData;
        // Key creation runs while holding the KeyRegistry class lock, so the manager lookup, the
        // permission check and key generation happen as one step.
        synchronized (KeyRegistry.class) {
            String keyType = keyTemplate.getKeyType();
            KeyManagerImpl keyManager = KeyRegistry.keyManagerRegistry.get().getContainer(keyType).getKeyManager();
            if (!(Boolean) KeyRegistry.newKeyAllowed.get(keyTemplate.getKeyType())) {
                throw new GeneralSecurityException("newKey-operation not permitted for key type " + keyTemplate.getKeyType());
            }
            ProtoBytes keyFormatBytes = keyTemplate.getValue();
            try {
                KeyTypeManager.KeyFactory factory = keyManager.typeManager.keyFactory();
                // The format is parsed, then validated, and only then used to create the key; only
                // parse failures are wrapped into GeneralSecurityException here.
                ProtoMessage keyFormat = factory.parseFormat(keyFormatBytes);
                factory.validateFormat(keyFormat);
                keyData = factory.createKey(keyFormat);
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("Failures parsing proto of type "
                        .concat(keyManager.typeManager.keyFactory().formatClass.getName()), e);
            }
        }
        byte[] symmetricKeyBytes = keyData.toByteArray();
        byte[] encryptedSymmetricKeyBytes = dataCipher.encrypt(symmetricKeyBytes, EMPTY);
        byte[] ciphertext = ((BinaryCipher) KeyRegistry.getPrimitive(keyTemplate.getKeyType(), symmetricKeyBytes)).encrypt(plaintext, associatedData);
        // A 4-byte big-endian length leads the output; for example a 40-byte sealed key and 100
        // bytes of ciphertext give a 144-byte array starting with the int 40.
        return ByteBuffer.allocate(4 + encryptedSymmetricKeyBytes.length + ciphertext.length)
            .putInt(encryptedSymmetricKeyBytes.length)
            .put(encryptedSymmetricKeyBytes)
            .put(ciphertext)
            .array();
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int length = buffer.getInt();
            // The length must leave room after the 4-byte prefix; with 144 input bytes it must lie
            // between 1 and 140.
            if (length <= 0 || length > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedSymmetricKey = new byte[length];
            buffer.get(encryptedSymmetricKey, 0, length);
            // Everything after the sealed key is taken as the payload ciphertext, which may be
            // empty.
            byte[] rest = new byte[buffer.remaining()];
            buffer.get(rest, 0, buffer.remaining());
            byte[] symmetricKeyBytes = dataCipher.decrypt(encryptedSymmetricKey, EMPTY);
            return ((BinaryCipher) KeyRegistry.getPrimitive(keyTemplate.getKeyType(), symmetricKeyBytes))
                .decrypt(rest, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
