package app.core;

/**
 * Marker interface that declares no members at all.
 */
public interface Tag{}
