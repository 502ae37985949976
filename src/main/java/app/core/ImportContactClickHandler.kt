package app.core

import android.view.View

/** The favorite dialog's "from contacts" button: the location comes from a contact's address. */
class ImportContactClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dialogPresenter?.importContact()
    }
}
