/*
 * Adapts the holiday DAO to Date values. Each Date is stored as its epoch milliseconds and read
 * back by building a Date from the stored timestamp, so a round trip keeps the exact instant. The
 * three calls pass straight to the DAO after mapping.
 */
package de.rendavia.mticket.peer.manifest

import de.rendavia.mticket.model.manifest.HolidayEntity

import java.util.Date
import javax.inject.Inject

class HolidayRepositoryImpl
@Inject
constructor(private val holidayDao: HolidayDao) : HolidayRepository {

    override suspend fun insertAll(holidays: List<Date>) {
        return holidayDao.insertAll(holidays.map { it.toEntity() })
    }

    override suspend fun getAll(): List<Date> {
        return holidayDao.getAll().map { it.toModel() }
    }

    override suspend fun deleteAll() {
        return holidayDao.deleteAll()
    }

    private fun Date.toEntity(): HolidayEntity {
        // For example, a Date at 86400000 ms becomes HolidayEntity(86400000).
        return HolidayEntity(time)
    }

    private fun HolidayEntity.toModel(): Date {
        return Date(timestamp)
    }
}
