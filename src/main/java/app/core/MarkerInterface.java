/*
 * Interface that adds no members of its own to MarkerBase.
 */
package app.core;

public interface MarkerInterface extends MarkerBase {
}
