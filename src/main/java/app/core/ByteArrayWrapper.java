/*
 * Wraps a byte array so that equality, hashing and text follow its content rather than its
 * identity, which lets it work as a map key or set element.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    /**
     * Copies bArr[0..i) into a new array, so later changes to bArr do not reach this wrapper. An i
     * larger than bArr.length makes arraycopy throw.
     */
    public ByteArrayWrapper(byte[] bArr, int i) {
        byte[] bArr2 = new byte[i];
        this.bytes = bArr2;
        System.arraycopy(bArr, 0, bArr2, 0, i);
    }

    public static ByteArrayWrapper wrap(byte[] bArr) {
        if (bArr == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = bArr.length;
        return new ByteArrayWrapper(bArr, length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ByteArrayWrapper) {
            return Arrays.equals(((ByteArrayWrapper) obj).bytes, this.bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + HexUtils.encode(this.bytes) + ")";
    }
}
