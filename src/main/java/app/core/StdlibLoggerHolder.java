/*
 * Holds one shared TypedName key for a ClassFinder, named StdlibClassFinder.
 */
package app.core;

public final class StdlibLoggerHolder {
    public static final TypedName<ClassFinder> logger = new TypedName<>("StdlibClassFinder");
}
