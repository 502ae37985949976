package app.core

/** The "add preferred station" row picks a stop through the location search. */
class StationAddCallback(private val dialog: FavoriteLocationDialog) : (Int) -> Unit {
    override fun invoke(position: Int) {
        dialog.dialogPresenter?.pickPreferredStation()
    }
}
