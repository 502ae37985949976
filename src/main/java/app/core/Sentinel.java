package app.core;

/**
 * Two distinct singleton markers; compare them by identity with INSTANCE.
 */
public interface Sentinel {

    final class EmptyA implements Sentinel {

        public static final EmptyA INSTANCE = new EmptyA();

    }

    final class EmptyB implements Sentinel {

        public static final EmptyB INSTANCE = new EmptyB();

    }

}
