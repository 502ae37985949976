/*
 * Shared protobuf helpers: the UTF-8 charset, a reusable empty byte array, interfaces for
 * initialization checks, mutable or frozen random-access lists and numbered enums, and a hash for
 * long values.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES = new byte[0];

    // looks up the other charsets and sets up an empty decoder once at class load
    static {
        Charset.forName("ISO-8859-1");
        Charset.forName("US-ASCII");
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInput.ArrayInput decoder = new CodedInput.ArrayInput(
                EMPTY_BYTES,
                0, 0, false);
        try {
            decoder.pushLimit(0);
        } catch (InvalidProtoException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface Initializable {
        boolean isInitialized();
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        void makeImmutable();
        boolean isMutable();
        ProtoList<E> mutableCopyWithCapacity(int size);
    }

    public interface EnumLite {
        int getNumber();
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does. For 0x100000001
        // the two halves are both 1, so the result is 0.
        return (int)(n ^ (n >>> 32));
    }
}
