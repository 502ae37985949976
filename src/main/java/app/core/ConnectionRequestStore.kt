/*
 * Holds the single current connection request in a shared store and writes it to preferences
 * through the base class. On first use, the init block reads any saved request and picks a
 * starting request based on the persist option: the saved one, the current profile's settings, or
 * a fresh empty one. Start, destination and date from a saved request carry over even when the
 * saved request itself is not used. `persist` writes only requests without a journey. `reset`
 * clears the locations and vias.
 */
package app.core

/**
 * Keeps track of the current [AboParams] connection request and persists it.
 */
object ConnectionRequestStore :
    RequestStore<AboParams>(
        AboParams(null, null, null),
        { AboParams(it) },
        "ConnectionRequest",
    ) {
    @JvmStatic
    val request: AboParams
        get() = get()

    @JvmStatic
    fun setRequest(request: AboParams) {
        set(request)
    }

    override fun reset(request: AboParams) {
        request.locations = emptyList()
        // This is built from the list just emptied, so the vias always end up as an empty array.
        request.viaLocations = request.locations.toTypedArray()
    }

    override fun persist(request: AboParams) {
        // A request that carries a journey is not written, so the previously stored value stays.
        if (request.journey == null) {
            // serialization flags depend on the persist option
            val handling =
                when (
                    config().getString(
                        "CONNECTION_REQUEST_OPTIONS_PERSIST",
                        "OFF",
                    )
                ) {
                    "ALL" -> 8200
                    else -> 8216
                }
            // Only "ALL" selects the first flag set. Any other value, including the default "OFF",
            // selects the second.
            preferences[key] = request.serialize(handling)
        }
    }

    init {
        val saved =
            preferences[key]?.let {
                RequestOptions.deserializeAs(
                    it, AboParams::class.java,
                )
            }

        val request =
            when (
                config().getString(
                    "CONNECTION_REQUEST_OPTIONS_PERSIST",
                    "OFF",
                )
            ) {
                "WITHOUT_VIAS", "ALL" -> saved
                else ->
                    if (config().getBoolean("CONN_OPTIONS_PROFILES", false)) {
                        ProfileRepositoryProvider.getProfileStore().currentProfile?.settings
                    } else {
                        null
                    }
            } ?: AboParams(null, null, null)

        // The identity check is true only when the saved request was not chosen. Its start,
        // destination and date are then copied into the profile or fresh request.
        if (saved != null && saved !== request) {
            request.startLocation = saved.startLocation
            request.destination = saved.destination
            request.setRequestDate(saved.requestDate, false)
        }
        // This runs after the copy, so every start-up request is a departure request, whichever
        // source it came from.
        request.departure = true
        if (config().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            // This is on by default and clears any date copied from the saved request.
            request.setRequestDate(null, false)
        }
        setRequest(request)
    }
}
