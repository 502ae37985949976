package app.core

import android.view.View

/** The favorite dialog's close button closes it without saving. */
class CloseClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
