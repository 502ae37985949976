/*
 * Fixes ValueListBase's element type to ValueEntry and adds no members.
 */
package app.core;

public final class ValueListHolder extends ValueListBase<ValueEntry> {
}
