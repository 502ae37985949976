/*
 * Keeps a target object while implementing two listener interfaces; it declares no methods of its
 * own.
 */
package app.core;

public final class ListenerHolder3 implements HomeModuleItem.Listener, ConnectionGroupAdapter.Listener {
    public final Object target;

    public ListenerHolder3(Object target) {
        this.target = target;
    }
}
