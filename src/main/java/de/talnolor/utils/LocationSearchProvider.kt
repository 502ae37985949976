/*
 * Resolves a LocationSearch value: each getValue call builds a new ViewNavigationLocationSearch
 * from the stored navigation and lifecycle owner, and ignores the context and arguments it is
 * passed.
 */
package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.core.TalnolorViewNavigation
import app.core.LocationSearch
import app.core.ValueResolver
import app.core.ViewNavigationLocationSearch

class LocationSearchProvider(
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner
) : ValueResolver<LocationSearch> {
    override fun getKey(): String = "HAF.KEY_LOCATION_SEARCH_PROVIDER"

    override suspend fun getValue(context: Context?, args: Bundle?): LocationSearch {
        // The key string passed here is the same one that getKey returns.
        return ViewNavigationLocationSearch(viewNavigation, lifecycleOwner, "HAF.KEY_LOCATION_SEARCH_PROVIDER")
    }
}
