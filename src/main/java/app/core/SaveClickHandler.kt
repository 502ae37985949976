package app.core

import android.view.View

/** The favorite dialog's "save" button saves the candidate as a favorite; the dialog closes once it is saved. */
class SaveClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.viewModel.saveAsFavorite()
    }
}
