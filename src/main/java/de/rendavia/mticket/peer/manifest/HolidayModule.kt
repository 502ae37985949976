/*
 * Dagger module binding HolidayRepositoryImpl wherever HolidayRepository is requested.
 */
package de.rendavia.mticket.peer.manifest

import dagger.Binds
import dagger.Module

@Module
interface HolidayModule {

    @Binds
    fun holidayRepository(holiday: HolidayRepositoryImpl): HolidayRepository
}
