package app.core

import android.view.View

/** The favorite dialog's "add" button saves the candidate as a favorite; the dialog closes once it is saved. */
class AddClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.viewModel.saveAsFavorite()
    }
}
