package app.core

import android.widget.RadioGroup
import de.talnolor.tariff.filters.config.TariffFilter

/** Selects the option of a switch filter whose radio button was checked. */
class FilterSwitchChangeListener(private val binder: TariffFilterBinder, private val filter: TariffFilter) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binder.select(filter, TariffFilterBinder.RADIO_BUTTON_IDS.indexOf(checkedId))
    }
}
