/*
 * Marks an item as trackable without adding any methods of its own.
 */
package app.core;

public interface TrackedItem extends Trackable {}
