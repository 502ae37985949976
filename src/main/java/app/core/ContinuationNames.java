/*
 * Holds one constant: the qualified name of the experimental Kotlin coroutines Continuation class.
 */
package app.core;

public final class ContinuationNames {
    public static final FqName CONTINUATION_CLASS_NAME = new FqName("kotlin.coroutines.experimental.Continuation");

}
