package app.core

import android.view.View

/** A tap on the favorite's location name picks another location. */
class LocationNameClickHandler(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dialogPresenter?.pickLocation()
    }
}
