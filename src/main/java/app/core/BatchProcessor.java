package app.core;

/**
 * Hands every pending item of its {@link #source} to its {@link #handler}; {@link #dispatcher} runs the task
 * that does so (the refresh dispatches an {@link EmergencyMenuActionHandler} for it).
 */
public class BatchProcessor {

    /** Gives the items that are still to be handled. */
    public interface Source {
        Iterable<?> pending();
    }

    /** Handles one item with a result code. */
    public interface Handler {
        void handle(Object item, int code);
    }

    /** Runs a task. */
    public interface Dispatcher {
        void dispatch(Runner.Task<?> task);
    }

    public final Dispatcher dispatcher;
    public final Source source;
    public final Handler handler;

    public BatchProcessor(Dispatcher dispatcher, Source source, Handler handler) {
        this.dispatcher = dispatcher;
        this.source = source;
        this.handler = handler;
    }
}
