package app.core

/** Loads the departures or arrivals of a station (a station board) for a request. */
interface StationTableRepository {
    /** Switching between the online and an offline timetable; null where there is no offline timetable. */
    fun getOfflineSupport(): StationTableOfflineSupport? = null

    suspend fun loadStationTable(request: StationBoardRequest): Result<JourneyStops>
}

/** The offline side of a [StationTableRepository]. */
interface StationTableOfflineSupport {
    fun setOfflineMode(offline: Boolean)

    fun isOfflineActive(): Boolean

    fun requiresOffline(request: StationBoardRequest): Boolean

    fun supportsOffline(request: StationBoardRequest): Boolean
}

/** The repository the station table screens use: the journey planner server. */
object StationTableRepositoryFactory {
    @JvmStatic
    fun createRepository(context: android.content.Context): StationTableRepository = OnlineStationTableRepository(context)
}
