package app.core

import de.talnolor.data.Location

/** The candidate's preferred stations go into the dialog's station list. */
class StationListSubmitter(private val adapter: FavoriteLocationDialog.PreferredStationsAdapter) : (List<Location>) -> Unit {
    override fun invoke(stations: List<Location>) {
        adapter.submitList(stations)
    }
}
