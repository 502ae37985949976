/*
 * Builds a HolidayRepositoryImpl for dependency injection. Each call to get() asks the provider
 * for a HolidayDao and passes it to newInstance, so every call returns a new repository.
 */
package de.rendavia.mticket.peer.manifest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolidayRepositoryImpl_Factory implements Factory<HolidayRepositoryImpl> {
    private final Provider<HolidayDao> holidayDaoProvider;

    public HolidayRepositoryImpl_Factory(Provider<HolidayDao> contextProvider) {
        this.holidayDaoProvider = contextProvider;
    }

    public static HolidayRepositoryImpl_Factory create(Provider<HolidayDao> contextProvider) {
        return new HolidayRepositoryImpl_Factory(contextProvider);
    }

    /**
     * Lets a caller that already holds a HolidayDao build the repository without going through a
     * provider.
     */
    public static HolidayRepositoryImpl newInstance(HolidayDao holidayDao) {
        return new HolidayRepositoryImpl(holidayDao);
    }

    @Override // app.core.Factory
    public HolidayRepositoryImpl get() {
        return newInstance(this.holidayDaoProvider.get());
    }
}
