/*
 * Empty interface that declares nothing for its implementers.
 */
package app.core;

public interface MarkerInterface2 {
}
