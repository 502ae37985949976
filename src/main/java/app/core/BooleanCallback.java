/*
 * Declares one callback that receives an on or off state.
 */
package app.core;

public interface BooleanCallback {
    void onToggle(boolean isEnabled);
}
