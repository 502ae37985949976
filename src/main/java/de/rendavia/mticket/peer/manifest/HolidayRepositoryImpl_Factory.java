package de.rendavia.mticket.peer.manifest;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Each get() builds a new HolidayRepositoryImpl with a HolidayDao fetched from the provider at
 * that moment. Instances are not cached.
 */
public final class HolidayRepositoryImpl_Factory implements SuppliedFactory<HolidayRepositoryImpl> {
    private final ContextProvider<HolidayDao> holidayDaoProvider;

    public HolidayRepositoryImpl_Factory(ContextProvider<HolidayDao> contextProvider) {
        this.holidayDaoProvider = contextProvider;
    }

    public static HolidayRepositoryImpl_Factory create(ContextProvider<HolidayDao> contextProvider) {
        return new HolidayRepositoryImpl_Factory(contextProvider);
    }

    /**
     * This builds the repository directly from a DAO, without going through a provider.
     */
    public static HolidayRepositoryImpl newInstance(HolidayDao holidayDao) {
        return new HolidayRepositoryImpl(holidayDao);
    }

    @Override // app.core.SuppliedFactory
    public HolidayRepositoryImpl get() {
        return newInstance(this.holidayDaoProvider.get());
    }
}
