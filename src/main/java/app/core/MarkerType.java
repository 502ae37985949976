package app.core;

/**
 * Declares no members; T serves only as a type tag.
 */
public interface MarkerType<T> {

}
