package app.core;

/**
 * Has no members; it exists only as a type.
 */
public final class Placeholder {}
