package app.core;

import java.security.SecureRandom;

public final class SecureRandomBytes {
    public static final ThreadLocalSecureRandom RANDOM_HOLDER = new ThreadLocalSecureRandom();

    /**
     * Returns count bytes drawn from the calling thread's own generator.
     */
    public static byte[] nextBytes(int count) {
        byte[] bArr = new byte[count];
        ((SecureRandom) RANDOM_HOLDER.get()).nextBytes(bArr);
        return bArr;
    }
}
