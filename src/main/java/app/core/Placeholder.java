package app.core;

/**
 * Empty class with no members and no behaviour.
 * Has no members; it exists only as a type.
 */
public final class Placeholder{
}
