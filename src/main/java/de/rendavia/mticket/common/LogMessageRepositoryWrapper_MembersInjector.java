/*
 * Fills the two injected fields of a LogMessageRepositoryWrapper that already exists: the log
 * message repository and the coroutine dispatchers. injectMembers asks each provider at the moment
 * it is called and hands the value to a static setter. The setters write the fields directly, so
 * they can also be called alone, and they need the fields to be reachable from this package. A
 * repeated call overwrites both fields with whatever the providers return then.
 */
package de.rendavia.mticket.common;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a LogMessageRepositoryWrapper that already exists; it does not construct it.
 */
public final class LogMessageRepositoryWrapper_MembersInjector implements MembersInjector<LogMessageRepositoryWrapper> {
    private final Provider<LogMessageRepository> logMessageRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    /**
     * Stores the providers only; nothing is fetched until injectMembers runs.
     */
    public LogMessageRepositoryWrapper_MembersInjector(Provider<LogMessageRepository> logMessageRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.logMessageRepositoryProvider = logMessageRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MembersInjector<LogMessageRepositoryWrapper> create(Provider<LogMessageRepository> logMessageRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new LogMessageRepositoryWrapper_MembersInjector(logMessageRepositoryProvider, coDispatchersProvider);
    }

    @Override
    public void injectMembers(LogMessageRepositoryWrapper instance) {
        // The repository is set before the dispatchers. Each call asks both providers again.
        injectLogMessageRepository(instance, logMessageRepositoryProvider.get());
        injectCoDispatchers(instance, coDispatchersProvider.get());
    }

    public static void injectLogMessageRepository(LogMessageRepositoryWrapper instance, LogMessageRepository logMessageRepository) {
        // Plain field write with no check, so a null argument is stored as null.
        instance.logMessageRepository = logMessageRepository;
    }

    public static void injectCoDispatchers(LogMessageRepositoryWrapper instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }
}
