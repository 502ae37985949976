/*
 * Single query telling whether the state is currently enabled.
 */
package app.core;

public interface ValidatableState {
    boolean isEnabled();
}
