/*
 * Abstract base whose nested Releasable holds a volatile released flag; checkNotReleased throws
 * IllegalStateException once that flag is set.
 */
package app.core;

public abstract class ReleasableResource {
    public static final class Releasable extends ReleasableResource {

        // permit visibility across threads
        public volatile boolean released;

        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

}
