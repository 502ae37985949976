package app.core

import de.talnolor.data.Location

/**
 * Passes each location list, null included, straight to the adapter.
 */
class ListSubmitter(val adapter: FavoriteLocationDialog.PreferredStationsAdapter) : (List<Location>?) -> Unit { override fun invoke(list: List<Location>?) { adapter.submitList(list) } }
