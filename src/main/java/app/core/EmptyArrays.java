package app.core;

/**
 * Utility class; contains only static fields.
 */
public final class EmptyArrays {

    /**
     * Being zero-length, this one shared instance can serve every caller.
     */
    public static final Object[] EMPTY = new Object[0];

}
