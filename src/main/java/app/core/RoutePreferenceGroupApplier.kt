package app.core

/**
 * Applies the given request parameters to each selected group.
 */
public class RoutePreferenceGroupApplier(private val routePreferences: RequestParams) : (SelectedGroup) -> Unit {
    /**
     * The same routePreferences object is applied to every group.
     */
    override fun invoke(it: SelectedGroup) {
        it.applyRequestParams(routePreferences)
    }
}
