/*
 * Combines a scope owner with a send port of E, and exposes a SendPort through getChannel.
 */
package app.core;

public interface ChannelSource<E> extends ScopeOwner, SendPort<E> {
    SendPort<E> getChannel();
}
