package app.core;

/**
 * Deprecated callback with a single no-argument method.
 */
@Deprecated
public interface ActionListener {

    /**
     * Callback to define what happens on an action
     */
    void onAction();

}
