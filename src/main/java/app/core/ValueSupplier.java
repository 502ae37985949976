/*
 * Declares a supplier whose get returns a ResourceProvider.
 */
package app.core;

public interface ValueSupplier {
    ResourceProvider get();
}
