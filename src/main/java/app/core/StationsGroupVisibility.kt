package app.core

import android.view.View
import androidx.constraintlayout.widget.Group

/** The preferred stations' group of the favorite dialog shows only while the candidate can have them. */
class StationsGroupVisibility(
    @Suppress("UNUSED_PARAMETER") view: View,
    private val group: Group?
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        group?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
