/*
 * Sequence that can be split by a count into a leading part through takeFirst and the remainder
 * through dropFirst.
 */
package app.core;

public interface SplittableSeries<T> extends Sequence<T> {

    Sequence<T> dropFirst(int count);

    Sequence<T> takeFirst(int count);
}
