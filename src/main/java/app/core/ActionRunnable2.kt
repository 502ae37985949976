package app.core

import de.talnolor.data.Location

/**
 * type 0 passes a Location to a StationSearchHandler; any other type treats source as a
 * SearchFragment and original as a nullable String.
 */
class ActionRunnable2(val type: Int, val source: Any, val original: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (source as StationSearchHandler).onLocationFound(original as Location)
            else -> {
                val searchFragment = source as SearchFragment
                val viewDescriptorOf = ViewDescriptor.create(
                    UrlParamBuilder.build(searchFragment.requireContext(), original as String?),
                    "",
                    "",
                    "",
                    null,
                    null,
                    false
                )
                // Throws a NullPointerException if create returned null.
                FragmentNavigation.getStackNavigator(searchFragment).show(viewDescriptorOf!!, null, 7)
            }
        }
    }
}
