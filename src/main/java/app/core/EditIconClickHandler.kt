package app.core

import android.view.View

/** The favorite dialog's "edit icon": the icon picker opens at the tapped view. */
class EditIconClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dialogPresenter?.editIcon(v)
    }
}
