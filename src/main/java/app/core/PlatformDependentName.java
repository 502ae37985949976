/*
 * Holds the fully qualified name kotlin.internal.PlatformDependent as a constant built once at
 * class load.
 */
package app.core;

public final class PlatformDependentName {
    public static final FqName NAME = new FqName("kotlin.internal.PlatformDependent");
}
