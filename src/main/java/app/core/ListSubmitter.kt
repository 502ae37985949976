package app.core

/**
 * Passes the list, including null, to submitList without copying or filtering.
 */
class ListSubmitter(val adapter: FavoriteLocationDialog.PreferredStationsAdapter) : (List<Any?>?) -> Unit { override fun invoke(list: List<Any?>?) { adapter.submitList(list) } }
