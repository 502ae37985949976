package app.core

import de.talnolor.android.TariffSearchActivity
import de.talnolor.app.menu.navigationactions.TariffSearch

/** Opens the tariff search on its stack with the filter another app sent (ACTION_TARIFFSEARCH). */
class TariffSearchStartTask(
    private val activity: TariffSearchActivity,
    private val filter: TariffFilterString
) : Runnable {
    override fun run() {
        val screen = TariffSearchFragment()
        screen.updateFilter(filter)
        activity.viewNavigation!!.show(screen, TariffSearch, 12)
    }
}
