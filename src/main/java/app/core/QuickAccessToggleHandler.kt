package app.core

/** The favorite dialog's quick-access switch sets the candidate's quick access. */
class QuickAccessToggleHandler(private val dialog: FavoriteLocationDialog) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        dialog.viewModel.setQuickAccess(enabled)
    }
}
