/*
 * Abstract base that gives subclasses a public, mutable Route field and declares an empty Callback
 * interface.
 */
package app.core;

public abstract class AbstractRouteSupport {
    public Route route;

    public interface Callback {}
}
