package de.rendavia.mticket.database;

import de.rendavia.mticket.messages.MessageDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the MessageDao from the module's messageDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_MessageDaoFactory implements Factory<MessageDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_MessageDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_MessageDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_MessageDaoFactory(module, databaseProvider);
    }

    /**
     * Static so a caller that already holds a module and a database can get the DAO without
     * building a factory. The module's result goes through Preconditions.requireProvided before it
     * is returned.
     */
    public static MessageDao messageDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        MessageDao result = instance.messageDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public MessageDao get() {
        return messageDao(module, databaseProvider.get());
    }
}
