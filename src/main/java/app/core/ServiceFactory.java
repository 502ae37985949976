/*
 * Factory whose get pulls an executor, a named lookup, a clock, a location database and a runner
 * from its providers, then builds a new DefaultService from them on each call.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory {
    public final ContextProvider<Executor> executor;
    public final ContextProvider<NamedLookup> ioDispatcher;
    public final ContextProvider<Clock2> clock;
    public final ContextProvider<LocationDatabase> store;
    public final ContextProvider<Runner> logger;

    /**
     * Arguments map by position: the first to executor, the second to ioDispatcher, the module
     * provider to clock, then store and logger.
     */
    public ServiceFactory(ContextProvider contextProvider, ContextProvider contextProvider2, ModuleProvider moduleProvider, ContextProvider contextProvider3, ContextProvider contextProvider4) {
        this.executor = contextProvider;
        this.ioDispatcher = contextProvider2;
        this.clock = moduleProvider;
        this.store = contextProvider3;
        this.logger = contextProvider4;
    }

    @Override 
    public final Object get() {
        Executor executor = this.executor.get();
        NamedLookup ioDispatcher = this.ioDispatcher.get();
        Clock2 clock = this.clock.get();
        LocationDatabase store = this.store.get();
        Runner logger = this.logger.get();
        return new DefaultService(executor, ioDispatcher, clock, store, logger);
    }
}
