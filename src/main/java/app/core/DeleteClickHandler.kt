package app.core

import android.view.View

/** The favorite dialog's delete button: asks, then deletes the favorite. */
class DeleteClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dialogPresenter?.askAndDelete()
    }
}
