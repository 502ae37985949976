/*
 * Tariff map entry on BaseNetworkMapAction with the tariff group filter key, no key, and
 * showGroupKey off.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object TariffMaps :
    BaseNetworkMapAction(
        "tarifmaps",
        R.string.haf_nav_title_tariff,
        R.drawable.haf_menu_netzplan,
        groupFilterKey = "NETWORKMAP_GROUP_FILTER_TARIFF",
        showGroupKey = false
    )
