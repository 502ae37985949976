package app.core

import android.view.View
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/** Opens the selection of the taxi booking's start ([field] 1) or target location; the screen's request actions take the result. */
class LocationInputClickListener(private val fragment: TaxiBookingFragment, private val field: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val navigation = FragmentNavigation.getNavigation(fragment)
        val request = fragment.viewModel2.conReqParams.value
        if (field == 1) navigateToStartSelection(v.context, navigation, request) else navigateToTargetSelection(v.context, navigation, request)
    }
}
