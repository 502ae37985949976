/*
 * Fills the seven lateinit fields of SQLiteToRoomMigrationHelper from one Provider per field.
 * injectMembers pulls a value from each provider once per call and hands it to the matching static
 * setter. The setters are public so the component can also set a single field with a value it
 * already holds. The helper's init block asks the graph to inject it, so in Dagger's usual wiring
 * this runs inside the helper's constructor.
 */
package de.rendavia.mticket.database.migration;

import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.model.ticketuser.TicketUserRepository;
import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a SQLiteToRoomMigrationHelper that already exists; it does not construct it.
 */
public final class SQLiteToRoomMigrationHelper_MembersInjector implements MembersInjector<SQLiteToRoomMigrationHelper> {
    /**
     * Providers, not values, are stored, so nothing is resolved until injectMembers runs, and each
     * call may receive fresh objects depending on each binding's scope.
     */
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<LegacyMigrations> legacyMigrationsProvider;
    private final Provider<TicketUserRepository> ticketUserRepositoryProvider;
    private final Provider<StorageRepository> storageRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<TicketRepository> ticketRepositoryProvider;

    public SQLiteToRoomMigrationHelper_MembersInjector(Provider<CoDispatchers> coDispatchersProvider, Provider<LegacyMigrations> legacyMigrationsProvider, Provider<TicketUserRepository> ticketUserRepositoryProvider, Provider<StorageRepository> storageRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<TicketRepository> ticketRepositoryProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.legacyMigrationsProvider = legacyMigrationsProvider;
        this.ticketUserRepositoryProvider = ticketUserRepositoryProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
    }

    /**
     * Same as the constructor, but typed as MembersInjector so callers depend only on
     * injectMembers.
     */
    public static MembersInjector<SQLiteToRoomMigrationHelper> create(Provider<CoDispatchers> coDispatchersProvider, Provider<LegacyMigrations> legacyMigrationsProvider, Provider<TicketUserRepository> ticketUserRepositoryProvider, Provider<StorageRepository> storageRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<TicketRepository> ticketRepositoryProvider) {
        return new SQLiteToRoomMigrationHelper_MembersInjector(coDispatchersProvider, legacyMigrationsProvider, ticketUserRepositoryProvider, storageRepositoryProvider, favoriteRepositoryProvider, ticketMetaRepositoryProvider, ticketRepositoryProvider);
    }

    /**
     * Fields are set in declaration order. If a provider throws, the fields before it stay set and
     * the later ones remain uninitialized. Reading one of those later fields then throws
     * UninitializedPropertyAccessException.
     */
    @Override
    public void injectMembers(SQLiteToRoomMigrationHelper instance) {
        injectCoDispatchers(instance, coDispatchersProvider.get());
        injectLegacyMigrations(instance, legacyMigrationsProvider.get());
        injectTicketUserRepository(instance, ticketUserRepositoryProvider.get());
        injectStorageRepository(instance, storageRepositoryProvider.get());
        injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
        injectTicketMetaRepository(instance, ticketMetaRepositoryProvider.get());
        injectTicketRepository(instance, ticketRepositoryProvider.get());
    }

    /**
     * Writes the lateinit property's backing field directly; once set, reading coDispatchers no
     * longer throws, and a second call overwrites the earlier value.
     */
    public static void injectCoDispatchers(SQLiteToRoomMigrationHelper instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectLegacyMigrations(SQLiteToRoomMigrationHelper instance, LegacyMigrations legacyMigrations) {
        instance.legacyMigrations = legacyMigrations;
    }

    public static void injectTicketUserRepository(SQLiteToRoomMigrationHelper instance, TicketUserRepository ticketUserRepository) {
        instance.ticketUserRepository = ticketUserRepository;
    }

    public static void injectStorageRepository(SQLiteToRoomMigrationHelper instance, StorageRepository storageRepository) {
        instance.storageRepository = storageRepository;
    }

    public static void injectFavoriteRepository(SQLiteToRoomMigrationHelper instance, FavoriteRepository favoriteRepository) {
        instance.favoriteRepository = favoriteRepository;
    }

    public static void injectTicketMetaRepository(SQLiteToRoomMigrationHelper instance, TicketMetaRepository ticketMetaRepository) {
        instance.ticketMetaRepository = ticketMetaRepository;
    }

    public static void injectTicketRepository(SQLiteToRoomMigrationHelper instance, TicketRepository ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }
}
