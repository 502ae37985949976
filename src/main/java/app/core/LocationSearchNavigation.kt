package app.core

/**
 * Opens the location search; the picked location comes back under [requestKey] with [resultId]
 * (FragmentResultManager, "LocationSearch.ResultId"). [requestFilter] goes to the server search,
 * [name] fills the search field, [mode] [LocationSearchFragment.LOCATION_SEARCH_MODE_TARIFF]
 * offers no current position.
 */
fun StackNavigator.showLocationSearchWithResult(
    requestFilter: String?,
    stationsOnly: Boolean,
    name: String?,
    mode: Int,
    title: String?,
    resultId: Int,
    requestKey: String
) {
    val args = LocationSelectionArgs().apply {
        // the search sends the scope as its location filter (LocationSourceManager, BaseLocationSearchLoader)
        requestScope = requestFilter
        setStationsOnly(stationsOnly)
        this.name = name
        this.title = title
        returnToCaller = true
        if (mode == LocationSearchFragment.LOCATION_SEARCH_MODE_TARIFF) allowCurrentPosition = false
    }
    val fragment = LocationSearchFragment()
    fragment.putLocationSearchArguments(args, requestKey, resultId)
    fragment.title = title
    navigateTo(fragment, 7)
}
