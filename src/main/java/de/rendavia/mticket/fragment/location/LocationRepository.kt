package de.rendavia.mticket.fragment.location

import de.rendavia.mticket.model.location.BaseLocation
import kotlinx.coroutines.flow.Flow

/** The locations the user picked in the shop (the location picker's history). */
interface LocationRepository {
    suspend fun addLocations(locations: List<BaseLocation>)

    suspend fun deleteAll()

    fun loadBaseLocations(): Flow<List<BaseLocation>>

    suspend fun removeLocation(location: BaseLocation)
}
