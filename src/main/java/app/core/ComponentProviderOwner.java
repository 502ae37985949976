package app.core;

/**
 * An application that makes the app's ComponentProvider itself (ComponentHolder asks it first).
 */
public interface ComponentProviderOwner {
    ComponentProvider getComponentProvider();
}
