/*
 * Implements ListenerHost.Listener without declaring any members, so it keeps only the interface's
 * own behavior.
 */
package app.core;

public final class EmptyListenerImpl implements ListenerHost.Listener {
}
