/*
 * Holds two shared NamedSymbol markers, each created once when the class loads.
 */
package app.core;

public final class TaskSentinels {

    /**
     * Sentinel value for removed tasks
     */
    public final static NamedSymbol removedTask = new NamedSymbol("REMOVED_TASK");

    public final static NamedSymbol closedEmpty = new NamedSymbol("CLOSED_EMPTY");
}
