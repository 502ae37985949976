/*
 * Pairs a RawCipher with a MAC: encrypt encrypts the plaintext and appends a tag, and decrypt
 * splits off the last tagLength bytes, checks the tag and then decrypts the rest. Both sides build
 * the authenticated input the same way and treat null associated data as empty.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Encrypt-then-MAC: the ciphertext is followed by a tag over the associated data, the ciphertext
 * and the bit length of the associated data.
 */
public final class TaggedCipher implements BinaryCipher {
    public final RawCipher prefixer;
    public final MacPrimitive mac;
    public final int tagLength;

    public TaggedCipher(RawCipher prefixer, MacPrimitive mac, int tagLength) {
        this.prefixer = prefixer;
        this.mac = mac;
        this.tagLength = tagLength;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] prefix = prefixer.encrypt(plaintext);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The length field is 8 bytes, big-endian, counting bits; 5 bytes of associated data give
        // 40.
        byte[] aad = ByteUtils.concatenate(associatedData, prefix, Arrays.copyOf(ByteBuffer.allocate(Long.BYTES).putLong(associatedData.length * 8L).array(), Long.BYTES));
        return ByteUtils.concatenate(prefix, mac.computeMac(aad));
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Input shorter than tagLength is rejected; otherwise the tag is always read from the end.
        if (ciphertext.length < tagLength)
            throw new GeneralSecurityException("ciphertext too short");
        byte[] prefix = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagLength);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - tagLength, ciphertext.length);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        byte[] aad = ByteUtils.concatenate(associatedData, prefix, Arrays.copyOf(ByteBuffer.allocate(Long.BYTES).putLong(associatedData.length * 8L).array(), Long.BYTES));
        // verifyMac runs before prefixer.decrypt sees any of the bytes.
        mac.verifyMac(tag, aad);
        return prefixer.decrypt(prefix);
    }
}
