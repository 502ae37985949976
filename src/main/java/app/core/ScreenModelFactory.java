/*
 * Factory that assembles a new EventCountSink on each get. The two Clock providers and the config
 * provider are fixed singleton factories, while the settings and name providers come from the
 * caller.
 */
package app.core;

public final class ScreenModelFactory implements Factory {
    public final ContextProvider<Clock> clientProvider;
    public final ContextProvider<Clock> sessionProvider;
    public final ContextProvider<EventStoreConfigBase> configProvider;
    public final ContextProvider<StoreSettings> settingsProvider;
    public final ContextProvider<String> nameProvider;

    /**
     * The arguments are raw ContextProviders and get casts what they return, so a provider of the
     * wrong type fails only when get runs.
     */
    public ScreenModelFactory(ContextProvider settingsProvider, ContextProvider nameProvider) {
        ClientFactory clientFactory = ClientFactory.InstanceHolder.INSTANCE;
        SessionFactory sessionFactory = SessionFactory.InstanceHolder.INSTANCE;
        EventStoreConfigFactory configFactory = EventStoreConfigFactory.InstanceHolder.INSTANCE;
        this.clientProvider = clientFactory;
        this.sessionProvider = sessionFactory;
        this.configProvider = configFactory;
        this.settingsProvider = settingsProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves the clocks, config and settings afresh. The name provider itself is
        // handed over unresolved.
        Clock client = this.clientProvider.get();
        Clock session = this.sessionProvider.get();
        return new EventCountSink(client, session, (EventStoreConfigBase) this.configProvider.get(), (StoreSettings) this.settingsProvider.get(), this.nameProvider);
    }
}
