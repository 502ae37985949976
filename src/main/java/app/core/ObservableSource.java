/*
 * Subtype of Source that declares no members of its own.
 */
package app.core;

public interface ObservableSource extends Source {
}
