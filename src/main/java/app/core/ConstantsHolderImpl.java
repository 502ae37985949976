/*
 * Implementation with no members, used as the type of the shared default instance.
 */
package app.core;

public final class ConstantsHolderImpl implements ConstantsHolder {
}
