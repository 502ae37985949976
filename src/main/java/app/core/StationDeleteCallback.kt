package app.core

/** The delete button of a preferred station row drops that station from the candidate. */
class StationDeleteCallback(private val dialog: FavoriteLocationDialog) : (Int) -> Unit {
    override fun invoke(position: Int) {
        dialog.viewModel.removePreferredStation(position)
    }
}
