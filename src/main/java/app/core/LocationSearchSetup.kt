package app.core

/** The location search screen and its settings under the names the station table options give them. */
typealias SearchPart = LocationSearchFragment

typealias LocationSearchConfiguration = LocationSelectionArgs

object LocationSearchSetup {
    /** Sets up [fragment] to search with [config] and to deliver its result under [requestKey] with [requestId]. */
    @JvmStatic
    fun prepare(fragment: LocationSearchFragment, config: LocationSelectionArgs, requestKey: String, requestId: Int) {
        fragment.putLocationSearchArguments(config, requestKey, requestId)
    }
}
