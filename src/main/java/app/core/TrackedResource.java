/*
 * Marker interface that adds no members to BaseResource.
 */
package app.core;

public interface TrackedResource extends BaseResource {
}
