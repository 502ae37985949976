/*
 * Adapts the location DAO to the repository interface by converting between the BaseLocation model
 * and the BaseLocationEntity row in both directions. Inserts map each model through toEntity,
 * reads map every emitted list through toModel, and single deletes go by id.
 */
package de.rendavia.mticket.fragment.location

import de.rendavia.mticket.dao.LocationDao
import de.rendavia.mticket.model.location.BaseLocation
import de.rendavia.mticket.model.location.BaseLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LocationRepositoryImpl @Inject constructor(
    private val locationDao: LocationDao,
) : LocationRepository {

    override suspend fun addLocations(locations: List<BaseLocation>) {
        locationDao.insertAll(locations.map { model ->
            model.toEntity()
        })
    }

    override suspend fun deleteAll() {
        locationDao.deleteAll()
    }

    override fun loadBaseLocations(): Flow<List<BaseLocation>> =
        locationDao.getAll().map { list ->
            list.map { entity ->
                entity.toModel()
            }
        }

    override suspend fun removeLocation(location: BaseLocation) {
        // Only the id reaches the DAO, so the other fields of the given location have no effect on
        // which row is deleted.
        locationDao.delete(location.id)
    }


    /**
     * The latitude and longitude fields are renamed to lat and lon, and all other fields are
     * copied under the same names.
     */
    private fun BaseLocation.toEntity() = BaseLocationEntity(
        id = id,
        type = type,
        name = name,
        region = region,
        completeName = completeName,
        lat = latitude,
        lon = longitude,
        time = time
    )

    /**
     * The arguments are positional, with type first and id second, so they depend on the order of
     * the BaseLocation constructor parameters.
     */
    private fun BaseLocationEntity.toModel() = BaseLocation(
        type,
        id,
        name,
        region,
        completeName,
        lat,
        lon,
        time
    )

}
