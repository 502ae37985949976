/*
 * Stack menu entry whose screen is a TariffSearchFragment preset with a filter from settings.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.AppSettings
import app.core.MenuActionFragment
import app.core.TariffFilterString
import app.core.TariffSearchFragment

object TariffSearch :
    StackNavigationAction("tariffsearch", R.string.haf_nav_title_tariffsearch, R.drawable.haf_menu_tickets) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        return TariffSearchFragment().also {
            // The filter is applied before the fragment is returned. The setting defaults to null,
            // so TariffFilterString gets null when it is unset.
            it.updateFilter(
                TariffFilterString(
                    AppSettings.instance.getString("TARIFF_SEARCH_DEFAULT_FILTERSTRING", null)
                )
            )
        }
    }
}
