package app.core;

import java.security.SecureRandom;
import java.util.Random;

/**
 * One SecureRandom per thread, so threads never share a generator.
 */
public final class ThreadLocalSecureRandom extends ThreadLocal<Random> {
    @Override // java.lang.ThreadLocal
    public final Random initialValue() {
        Random secureRandom = new SecureRandom();
        // draw once so the generator seeds itself before first use
        secureRandom.nextLong();
        return secureRandom;
    }
}
