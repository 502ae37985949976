/*
 * Extends Source without adding any members of its own.
 */
package app.core;

public interface ReadableResource extends Source {
}
