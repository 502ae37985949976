/*
 * Fills a via list view from AboParams: for each of the maxViaCount slots, a set via shows its
 * title, a visible delete button and an enabled duration field with the stored duration, while an
 * unset via gets null text, a gone delete button, a disabled field and zero. A null value leaves
 * the view unchanged.
 */
package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.ViaListView

public class ViaListObserver(private val owner: ViaListOwner, private val viaList: ViaListView) : Observer<AboParams?> {
    override fun onChanged(t: AboParams?) {
        val abo = t
        if(abo == null) { return }

        // load abo values into ui

        val viaCount = AppSettings.instance.maxViaCount()

        for ( i in 0..viaCount - 1) {
            val location = abo.viaLocations[i]?.asSmart()
            val isViaSet = (location != null)

            val viaTextIfApplicable = if(isViaSet) { location?.title } else { null }

            viaList.setViaInputText(i, viaTextIfApplicable)
            viaList.setViaDeleteVisibility(i, if(isViaSet) { View.VISIBLE } else { View.GONE })

            viaList.setDurationEnabled(i, isViaSet)
            viaList.setDurationValue(i, if(isViaSet) { abo.viaDurations[i] } else { 0 })
        }


    }
}
